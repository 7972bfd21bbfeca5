// Host stand-in: save data here keeps the values themselves.
package com.mojang.serialization;

public interface Codec<A> {
}
