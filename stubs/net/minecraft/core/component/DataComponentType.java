// Stand-in for Minecraft (net.minecraft), not the real library: the type of one data component an item carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
