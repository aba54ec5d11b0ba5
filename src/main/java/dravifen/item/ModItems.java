/*
 * Creates the mod's items and registers each one in the game's item registry: materials, companion
 * loot bags, the Melody hood and armor, spawn eggs for five companion entities, and Melorite
 * tools. Each field builds its properties through itemProperties and registers through
 * registerItem under the same name, and this happens in declaration order when the class is first
 * initialized. The two helper methods at the end test a player's worn equipment against the five
 * Melody wearables.
 */
package dravifen.item;

import dravifen.ModEntities;
import dravifen.DraviFen;
import dravifen.item.custom.CompanionLootBagItem;
import dravifen.item.custom.MelodyArmorItem;
import dravifen.item.custom.MelodyHoodItem;
import dravifen.item.custom.MeloriteAxeItem;
import dravifen.item.custom.MeloriteHoeItem;
import dravifen.item.custom.MeloritePickaxeItem;
import dravifen.item.custom.MeloriteShovelItem;
import dravifen.item.custom.MeloriteSwordItem;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.equipment.ArmorType;

public class ModItems {
    /**
     * Static initializers run top to bottom on the first use of the class, so reading any field
     * here triggers all of these registrations.
     */
    public static final Item MELORITE = registerItem("melorite", new Item(itemProperties("melorite")));
    public static final Item RAW_MELORITE = registerItem("raw_melorite", new Item(itemProperties("raw_melorite")));
    /**
     * Each bag is bound to one Character constant, which is the only difference between the five
     * bags apart from the id, and bags stack to 16 instead of the default 64.
     */
    public static final Item MELODY_LOOT_BAG = registerItem("melody_loot_bag",
            new CompanionLootBagItem(CompanionLootBagItem.Character.MELODY, itemProperties("melody_loot_bag").stacksTo(16)));
    public static final Item KUROMI_LOOT_BAG = registerItem("kuromi_loot_bag",
            new CompanionLootBagItem(CompanionLootBagItem.Character.KUROMI, itemProperties("kuromi_loot_bag").stacksTo(16)));
    public static final Item FLAT_LOOT_BAG = registerItem("flat_loot_bag",
            new CompanionLootBagItem(CompanionLootBagItem.Character.FLAT, itemProperties("flat_loot_bag").stacksTo(16)));
    public static final Item BAKU_LOOT_BAG = registerItem("baku_loot_bag",
            new CompanionLootBagItem(CompanionLootBagItem.Character.BAKU, itemProperties("baku_loot_bag").stacksTo(16)));
    public static final Item SWEET_PIANO_LOOT_BAG = registerItem("sweet_piano_loot_bag",
            new CompanionLootBagItem(CompanionLootBagItem.Character.SWEET_PIANO, itemProperties("sweet_piano_loot_bag").stacksTo(16)));

    /**
     * Wearables stack to 1. The hood uses its own item class, while the four armor pieces share
     * MelodyArmorItem and differ only by ArmorType.
     */
    public static final Item MELODY_HOOD = registerItem("melody_hood",
            new MelodyHoodItem(itemProperties("melody_hood").stacksTo(1)));
    public static final Item MELODY_HELMET = registerItem("melody_helmet",
            new MelodyArmorItem(ArmorType.HELMET, itemProperties("melody_helmet").stacksTo(1)));
    public static final Item MELODY_CHESTPLATE = registerItem("melody_chestplate",
            new MelodyArmorItem(ArmorType.CHESTPLATE, itemProperties("melody_chestplate").stacksTo(1)));
    public static final Item MELODY_LEGGINGS = registerItem("melody_leggings",
            new MelodyArmorItem(ArmorType.LEGGINGS, itemProperties("melody_leggings").stacksTo(1)));
    public static final Item MELODY_BOOTS = registerItem("melody_boots",
            new MelodyArmorItem(ArmorType.BOOTS, itemProperties("melody_boots").stacksTo(1)));
    /**
     * The ENTITY_DATA component names the entity type the egg spawns. The empty CompoundTag adds
     * no extra saved data, and referencing ModEntities here initializes that class first if it is
     * not yet loaded.
     */
    public static final Item MELODY_SPAWN_EGG = registerItem("melody_spawn_egg",
            new SpawnEggItem(itemProperties("melody_spawn_egg")
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntities.MELODY, new CompoundTag()))));
    public static final Item KUROMI_SPAWN_EGG = registerItem("kuromi_spawn_egg",
            new SpawnEggItem(itemProperties("kuromi_spawn_egg")
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntities.KUROMI, new CompoundTag()))));
    public static final Item FLAT_SPAWN_EGG = registerItem("flat_spawn_egg",
            new SpawnEggItem(itemProperties("flat_spawn_egg")
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntities.FLAT, new CompoundTag()))));
    public static final Item BAKU_SPAWN_EGG = registerItem("baku_spawn_egg",
            new SpawnEggItem(itemProperties("baku_spawn_egg")
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntities.BAKU, new CompoundTag()))));
    public static final Item SWEET_PIANO_SPAWN_EGG = registerItem("sweet_piano_spawn_egg",
            new SpawnEggItem(itemProperties("sweet_piano_spawn_egg")
                    .component(DataComponents.ENTITY_DATA,
                            TypedEntityData.of(ModEntities.SWEET_PIANO, new CompoundTag()))));

    /**
     * All five tools share the netherite-derived material for durability, mining tier and
     * enchantability, and each custom tool class interprets its own pair of numbers.
     */
    public static final Item MELORITE_SWORD = registerItem("melorite_sword",
            new MeloriteSwordItem(MeloriteToolMaterial.INSTANCE, 19, -2.4F, itemProperties("melorite_sword")));
    public static final Item MELORITE_PICKAXE = registerItem("melorite_pickaxe",
            new MeloritePickaxeItem(MeloriteToolMaterial.INSTANCE, 9, -2.8F, itemProperties("melorite_pickaxe")));
    public static final Item MELORITE_AXE = registerItem("melorite_axe",
            new MeloriteAxeItem(MeloriteToolMaterial.INSTANCE, 24.0F, -3.1F, itemProperties("melorite_axe")));
    public static final Item MELORITE_SHOVEL = registerItem("melorite_shovel",
            new MeloriteShovelItem(MeloriteToolMaterial.INSTANCE, 9.0F, -3.0F, itemProperties("melorite_shovel")));
    public static final Item MELORITE_HOE = registerItem("melorite_hoe",
            new MeloriteHoeItem(MeloriteToolMaterial.INSTANCE, 9, 0.0F, itemProperties("melorite_hoe")));

    /**
     * The name becomes the path under the "dravifen" namespace and must match the one given to
     * itemProperties, or the item id and registry key disagree.
     */
    private static Item registerItem(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("dravifen", name), item);
    }

    /**
     * A fresh Properties object is built on each call, so settings such as stacksTo never leak
     * between items. The registry key travels with it into the Item constructor, which needs it
     * before registration.
     */
    private static Item.Properties itemProperties(String name) {
        return new Item.Properties()
                .setId(ResourceKey.create(
                    Registries.ITEM,
                    Identifier.fromNamespaceAndPath("dravifen", name)
                ));
    }

    /**
     * This only logs. Calling it during mod setup forces initialization of the static fields
     * above.
     */
    public static void registerModItems() {
        DraviFen.LOGGER.info("Registering Mod Items for dravifen");
    }

    /**
     * Returns true if any single armor slot holds a Melody piece, so one item is enough: wearing
     * only Melody boots gives false, false, false, true, and the result is true. Hand slots are
     * not checked, and an empty slot's stack matches none of the five.
     */
    public static boolean isWearingMelodyArmor(Player player) {
        return isMelodyArmor(player.getItemBySlot(EquipmentSlot.HEAD).getItem())
                || isMelodyArmor(player.getItemBySlot(EquipmentSlot.CHEST).getItem())
                || isMelodyArmor(player.getItemBySlot(EquipmentSlot.LEGS).getItem())
                || isMelodyArmor(player.getItemBySlot(EquipmentSlot.FEET).getItem());
    }

    /**
     * Compares by reference against the registered instances, which works because each item is
     * built and registered once. The hood counts as Melody armor even though it is a different
     * class.
     */
    public static boolean isMelodyArmor(Item item) {
        return item == MELODY_HOOD
                || item == MELODY_HELMET
                || item == MELODY_CHESTPLATE
                || item == MELODY_LEGGINGS
                || item == MELODY_BOOTS;
    }
}
