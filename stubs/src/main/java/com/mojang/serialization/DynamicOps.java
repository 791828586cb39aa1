// Stand-in for DataFixerUpper's DynamicOps: plain Java values to a format and back.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T create(Object value);

    Object read(T input);
}
