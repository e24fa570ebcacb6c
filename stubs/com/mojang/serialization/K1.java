// Stand-in for Mojang DataFixerUpper (not the real library): marker type for a one-argument type constructor witness.
package com.mojang.serialization;

public interface K1 {
}
