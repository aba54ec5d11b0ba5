// Stand-in for Minecraft (net.minecraft), not the real library: the entity kind (and data) a spawn egg carries.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class TypedEntityData<IdType> {
    private final IdType type;
    private final CompoundTag data;

    private TypedEntityData(IdType type, CompoundTag data) {
        this.type = type;
        this.data = data;
    }

    public static <T> TypedEntityData<T> of(T type, CompoundTag data) {
        return new TypedEntityData<>(type, data);
    }

    public IdType type() {
        return type;
    }
}
