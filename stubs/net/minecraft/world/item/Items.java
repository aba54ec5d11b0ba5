// Stand-in for Minecraft (net.minecraft), not the real library: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Registers each vanilla item under the default namespace with only an id and a stack limit, so
 * food, durability, equipment and the other components Minecraft gives them are absent. Items that
 * are block items in Minecraft, such as the wools, cherry log, obsidian and hay block, are plain
 * items here and are not tied to any block.
 */
public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item ALLIUM = register("allium", 64);
    public static final Item AMETHYST_SHARD = register("amethyst_shard", 64);
    public static final Item APPLE = register("apple", 64);
    public static final Item BAKED_POTATO = register("baked_potato", 64);
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", 64);
    public static final Item BLACK_DYE = register("black_dye", 64);
    public static final Item BLACK_WOOL = register("black_wool", 64);
    public static final Item BONE = register("bone", 64);
    public static final Item BREAD = register("bread", 64);
    public static final Item CAKE = register("cake", 1);
    public static final Item CHERRY_LOG = register("cherry_log", 64);
    public static final Item CHERRY_SAPLING = register("cherry_sapling", 64);
    public static final Item COAL = register("coal", 64);
    public static final Item COBWEB = register("cobweb", 64);
    public static final Item COMPASS = register("compass", 64);
    public static final Item COOKIE = register("cookie", 64);
    public static final Item ECHO_SHARD = register("echo_shard", 64);
    public static final Item EGG = register("egg", 16);
    public static final Item ELYTRA = register("elytra", 1);
    public static final Item EMERALD = register("emerald", 64);
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", 64);
    public static final Item FEATHER = register("feather", 64);
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye", 64);
    public static final Item FIRE_CHARGE = register("fire_charge", 64);
    public static final Item FLOWERING_AZALEA = register("flowering_azalea", 64);
    public static final Item GLISTERING_MELON_SLICE = register("glistering_melon_slice", 64);
    public static final Item GLOW_BERRIES = register("glow_berries", 64);
    public static final Item GOLDEN_APPLE = register("golden_apple", 64);
    public static final Item GOLDEN_CARROT = register("golden_carrot", 64);
    public static final Item GOLD_NUGGET = register("gold_nugget", 64);
    public static final Item GUNPOWDER = register("gunpowder", 64);
    public static final Item HAY_BLOCK = register("hay_block", 64);
    public static final Item HONEY_BOTTLE = register("honey_bottle", 16);
    public static final Item INK_SAC = register("ink_sac", 64);
    public static final Item LILY_OF_THE_VALLEY = register("lily_of_the_valley", 64);
    public static final Item MAP = register("map", 64);
    public static final Item MELON_SEEDS = register("melon_seeds", 64);
    public static final Item MELON_SLICE = register("melon_slice", 64);
    public static final Item NAME_TAG = register("name_tag", 64);
    public static final Item NETHERITE_INGOT = register("netherite_ingot", 64);
    public static final Item OBSIDIAN = register("obsidian", 64);
    public static final Item PAPER = register("paper", 64);
    public static final Item PEONY = register("peony", 64);
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", 64);
    public static final Item PINK_DYE = register("pink_dye", 64);
    public static final Item PINK_PETALS = register("pink_petals", 64);
    public static final Item PINK_TULIP = register("pink_tulip", 64);
    public static final Item PINK_WOOL = register("pink_wool", 64);
    public static final Item POISONOUS_POTATO = register("poisonous_potato", 64);
    public static final Item POTATO = register("potato", 64);
    public static final Item PUFFERFISH = register("pufferfish", 64);
    public static final Item PUMPKIN_PIE = register("pumpkin_pie", 64);
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", 64);
    public static final Item PURPLE_DYE = register("purple_dye", 64);
    public static final Item REDSTONE = register("redstone", 64);
    public static final Item ROTTEN_FLESH = register("rotten_flesh", 64);
    public static final Item SLIME_BALL = register("slime_ball", 64);
    public static final Item SNOWBALL = register("snowball", 16);
    public static final Item SPIDER_EYE = register("spider_eye", 64);
    public static final Item STRING = register("string", 64);
    public static final Item SUGAR = register("sugar", 64);
    public static final Item SWEET_BERRIES = register("sweet_berries", 64);
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", 1);
    public static final Item TRIPWIRE_HOOK = register("tripwire_hook", 64);
    public static final Item WHEAT = register("wheat", 64);
    public static final Item WHEAT_SEEDS = register("wheat_seeds", 64);
    public static final Item WHITE_WOOL = register("white_wool", 64);
    public static final Item YELLOW_DYE = register("yellow_dye", 64);

    private Items() {
    }

    private static Item register(String name, int maxStackSize) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id,
                new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(maxStackSize)));
    }
}
