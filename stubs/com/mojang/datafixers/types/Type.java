// Stand-in for DataFixerUpper's data type marker (not the real library); block entity types are built with none.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
