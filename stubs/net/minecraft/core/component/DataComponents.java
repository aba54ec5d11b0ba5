// Stand-in for Minecraft (net.minecraft), not the real library: the data components the mod sets on items.
package net.minecraft.core.component;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA = new DataComponentType<>("entity_data");
    public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>("equippable");

    private DataComponents() {
    }
}
