// Stand-in for Mojang DataFixerUpper (not the real library): marker type standing in for a higher-kinded application F<A>.
package com.mojang.serialization;

public interface App<F, A> {
}
