// Stand-in for the host (Minecraft): numeric ids handed out in the order of adding.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class IdMapper<T> {
    private final List<T> values = new ArrayList<>();

    public void add(T value) { values.add(value); }
}
