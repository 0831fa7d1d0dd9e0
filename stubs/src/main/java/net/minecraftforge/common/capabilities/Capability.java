// Stand-in for Forge 47.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.*;

public class Capability<T> {
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }
}
