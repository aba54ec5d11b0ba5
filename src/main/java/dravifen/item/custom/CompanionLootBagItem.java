/*
 * Implements a consumable loot bag item whose contents depend on which of five characters it was
 * built for. On use, the server rolls five rewards. Each one picks a rarity tier, then that
 * character's table for the tier, then either a random count or an enchanted melorite tool. A set
 * of item types already handed out is shared across the five rolls, so repeats are re-rolled a
 * bounded number of times. Each reward goes into the inventory with any overflow dropped, and then
 * one bag is consumed unless the player has the instabuild ability, and a pitched sound and a chat
 * message follow.
 */
package dravifen.item.custom;

import java.util.HashSet;
import java.util.Set;

import dravifen.item.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class CompanionLootBagItem extends Item {

    /**
     * Each constant pairs the name used in the open message with the pitch of the opening sound.
     * Adding a constant means adding a case to each of the three switches in rollReward: they are
     * exhaustive switch expressions with no default, so a missing case fails to compile.
     */
    public enum Character {
        MELODY("Melody", 1.25F),
        KUROMI("Kuromi", 0.8F),
        FLAT("Flat", 1.45F),
        BAKU("Baku", 0.75F),
        SWEET_PIANO("My Sweet Piano", 1.35F);

        private final String displayName;
        private final float soundPitch;

        Character(String displayName, float soundPitch) {
            this.displayName = displayName;
            this.soundPitch = soundPitch;
        }
    }

    /**
     * Set once at construction and never changed; it selects the loot tables, the sound pitch and
     * the message text.
     */
    private final Character character;

    public CompanionLootBagItem(Character character, Item.Properties properties) {
        super(properties);
        this.character = character;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack bag = player.getItemInHand(hand);

        // Rolling, granting and consuming happen only on the server; the client skips straight to
        // returning SUCCESS, so the use still registers on both sides.
        if (!level.isClientSide()) {
            // Tracks item types, not stacks, given by this one opening. It starts empty on every
            // use, so two bags opened in a row can repeat items.
            Set<Item> grantedTypes = new HashSet<>();
            // The loop index is passed as the slot number; only slots 3 and 4, the last two of
            // five, can reach the rare tier.
            for (int i = 0; i < 5; i++) {
                ItemStack reward = rollUniqueReward(level, player.getRandom(), grantedTypes, i);
                // Added only after the roll, so each reward blocks its type for later slots. If
                // the re-roll budget ran out, the type may already be present, and adding it again
                // changes nothing.
                grantedTypes.add(reward.getItem());
                giveOrDrop(player, reward);
            }

            // One bag leaves the held stack per opening, however many rewards fit in the
            // inventory.
            if (!player.getAbilities().instabuild) {
                bag.shrink(1);
            }
            // Each character has its own pitch, so the same bundle sound is played higher or
            // lower, for example 1.45 for Flat and 0.75 for Baku. No player is left out, so the
            // opener hears it too.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 0.9F, character.soundPitch);
            // Goes to the opener only, for example "My Sweet Piano loot bag opened!" for
            // SWEET_PIANO.
            player.sendSystemMessage(Component.literal(character.displayName + " loot bag opened!"));
        }

        return InteractionResult.SUCCESS;
    }

    // Re-rolls a limited number of times to avoid handing out an item type already granted
    private ItemStack rollUniqueReward(Level level, RandomSource random, Set<Item> grantedTypes, int slot) {
        ItemStack reward;
        int guard = 0;
        // The guard counts rolls, so the body runs at most 12 times: guard becomes 1 after the
        // first roll, and the loop ends at 12 or on a new type. A rejected roll also redraws the
        // rarity tier, so a duplicate can be replaced from another tier, and after 12 duplicates
        // the last roll is returned anyway.
        do {
            reward = rollReward(level, random, slot);
        } while (++guard < 12 && grantedTypes.contains(reward.getItem()));
        return reward;
    }

    private ItemStack rollReward(Level level, RandomSource random, int slot) {
        // One draw in 0..99 picks the tier. For slots 3 and 4, 78..99 is rare (22 percent), 48..77
        // uncommon (30 percent) and 0..47 common (48 percent). For slots 0 to 2 the rare branch is
        // skipped, so 48..99 is uncommon (52 percent).
        int rarityRoll = random.nextInt(100);
        if (slot >= 3 && rarityRoll >= 78) {
            // Only rare tables take the level, because their enchanted tools need the enchantment
            // registry; the other tables need just the random source.
            return switch (character) {
                case MELODY -> rollMelodyRare(level, random);
                case KUROMI -> rollKuromiRare(level, random);
                case FLAT -> rollFlatRare(level, random);
                case BAKU -> rollBakuRare(level, random);
                case SWEET_PIANO -> rollSweetPianoRare(level, random);
            };
        }
        if (rarityRoll >= 48) {
            return switch (character) {
                case MELODY -> rollMelodyUncommon(random);
                case KUROMI -> rollKuromiUncommon(random);
                case FLAT -> rollFlatUncommon(random);
                case BAKU -> rollBakuUncommon(random);
                case SWEET_PIANO -> rollSweetPianoUncommon(random);
            };
        }
        return switch (character) {
            case MELODY -> rollMelodyCommon(random);
            case KUROMI -> rollKuromiCommon(random);
            case FLAT -> rollFlatCommon(random);
            case BAKU -> rollBakuCommon(random);
            case SWEET_PIANO -> rollSweetPianoCommon(random);
        };
    }

    /**
     * Each table draws an index below its bound, lists cases up to bound minus two, and gives the
     * last index to default, so every entry has equal chance: one in ten here. Counts come from
     * stack with inclusive bounds.
     */
    private ItemStack rollMelodyCommon(RandomSource random) {
        return switch (random.nextInt(10)) {
            case 0 -> stack(Items.COOKIE, random, 8, 20);
            case 1 -> stack(Items.WHEAT, random, 8, 18);
            case 2 -> stack(Items.SUGAR, random, 6, 16);
            case 3 -> stack(Items.EGG, random, 3, 8);
            case 4 -> stack(Items.SWEET_BERRIES, random, 8, 18);
            case 5 -> stack(Items.HONEY_BOTTLE, random, 1, 3);
            case 6 -> stack(Items.BREAD, random, 4, 10);
            case 7 -> stack(Items.PINK_PETALS, random, 6, 16);
            case 8 -> stack(Items.CHERRY_LOG, random, 8, 18);
            default -> stack(Items.APPLE, random, 3, 8);
        };
    }

    /**
     * Nine entries, one in nine each; cake, name tag and golden apple are fixed single stacks.
     * Honey bottle is also in the common table, so once either is granted the other counts as a
     * duplicate for the rest of that opening.
     */
    private ItemStack rollMelodyUncommon(RandomSource random) {
        return switch (random.nextInt(9)) {
            case 0 -> stack(Items.CAKE, 1);
            case 1 -> stack(Items.PUMPKIN_PIE, random, 3, 8);
            case 2 -> stack(Items.GOLDEN_CARROT, random, 2, 6);
            case 3 -> stack(Items.EXPERIENCE_BOTTLE, random, 4, 10);
            case 4 -> stack(Items.EMERALD, random, 2, 7);
            case 5 -> stack(ModItems.RAW_MELORITE, random, 2, 5);
            case 6 -> stack(Items.NAME_TAG, 1);
            case 7 -> stack(Items.GOLDEN_APPLE, 1);
            default -> stack(Items.HONEY_BOTTLE, random, 2, 5);
        };
    }

    /**
     * Tool entries add two enchantments, and each level may drop by one, so this sword gets
     * Sharpness 3 or 4 and Unbreaking 2 or 3.
     */
    private ItemStack rollMelodyRare(Level level, RandomSource random) {
        return switch (random.nextInt(7)) {
            case 0 -> stack(ModItems.MELORITE, random, 2, 5);
            case 1 -> enchanted(level, ModItems.MELORITE_SWORD, random, Enchantments.SHARPNESS, 4, Enchantments.UNBREAKING, 3);
            case 2 -> enchanted(level, ModItems.MELORITE_PICKAXE, random, Enchantments.EFFICIENCY, 4, Enchantments.FORTUNE, 2);
            case 3 -> enchanted(level, ModItems.MELORITE_AXE, random, Enchantments.EFFICIENCY, 4, Enchantments.SHARPNESS, 3);
            case 4 -> stack(ModItems.MELODY_HOOD, 1);
            case 5 -> stack(Items.ENCHANTED_GOLDEN_APPLE, 1);
            default -> stack(Items.TOTEM_OF_UNDYING, 1);
        };
    }

    /**
     * Eleven entries, one in eleven each; index 10 falls to the coal default.
     */
    private ItemStack rollKuromiCommon(RandomSource random) {
        return switch (random.nextInt(11)) {
            case 0 -> stack(Items.SPIDER_EYE, random, 5, 14);
            case 1 -> stack(Items.ROTTEN_FLESH, random, 8, 20);
            case 2 -> stack(Items.BLACK_DYE, random, 8, 20);
            case 3 -> stack(Items.GUNPOWDER, random, 5, 14);
            case 4 -> stack(Items.BONE, random, 8, 18);
            case 5 -> stack(Items.STRING, random, 8, 20);
            case 6 -> stack(Items.BLACK_WOOL, random, 8, 24);
            case 7 -> stack(Items.COBWEB, random, 2, 6);
            case 8 -> stack(Items.REDSTONE, random, 8, 20);
            case 9 -> stack(Items.SNOWBALL, random, 8, 16);
            default -> stack(Items.COAL, random, 6, 16);
        };
    }

    /**
     * Eleven entries; the name tag is the default at index 10 and the only fixed-count entry.
     */
    private ItemStack rollKuromiUncommon(RandomSource random) {
        return switch (random.nextInt(11)) {
            case 0 -> stack(Items.FERMENTED_SPIDER_EYE, random, 2, 6);
            case 1 -> stack(Items.AMETHYST_SHARD, random, 4, 10);
            case 2 -> stack(Items.EXPERIENCE_BOTTLE, random, 4, 10);
            case 3 -> stack(Items.ENDER_PEARL, random, 1, 4);
            case 4 -> stack(Items.OBSIDIAN, random, 4, 10);
            case 5 -> stack(Items.ECHO_SHARD, random, 1, 3);
            case 6 -> stack(ModItems.RAW_MELORITE, random, 2, 5);
            case 7 -> stack(Items.TRIPWIRE_HOOK, random, 2, 5);
            case 8 -> stack(Items.SLIME_BALL, random, 4, 10);
            case 9 -> stack(Items.FIRE_CHARGE, random, 4, 10);
            default -> stack(Items.NAME_TAG, 1);
        };
    }

    /**
     * The sword rolls Sharpness 4 or 5 and Looting 2 or 3. Silk Touch 1 always stays 1, because
     * the reduced value 0 is raised back to 1.
     */
    private ItemStack rollKuromiRare(Level level, RandomSource random) {
        return switch (random.nextInt(7)) {
            case 0 -> stack(ModItems.MELORITE, random, 2, 5);
            case 1 -> enchanted(level, ModItems.MELORITE_SWORD, random, Enchantments.SHARPNESS, 5, Enchantments.LOOTING, 3);
            case 2 -> enchanted(level, ModItems.MELORITE_PICKAXE, random, Enchantments.EFFICIENCY, 5, Enchantments.SILK_TOUCH, 1);
            case 3 -> enchanted(level, ModItems.MELORITE_AXE, random, Enchantments.SHARPNESS, 4, Enchantments.UNBREAKING, 3);
            case 4 -> enchanted(level, ModItems.MELORITE_HOE, random, Enchantments.EFFICIENCY, 5, Enchantments.UNBREAKING, 3);
            case 5 -> stack(Items.NETHERITE_INGOT, 1);
            default -> stack(Items.ENCHANTED_GOLDEN_APPLE, 1);
        };
    }

    /**
     * Wheat seeds give 10 to 24 inclusive, drawn as 10 plus a value in 0..14.
     */
    private ItemStack rollFlatCommon(RandomSource random) {
        return switch (random.nextInt(10)) {
            case 0 -> stack(Items.WHEAT_SEEDS, random, 10, 24);
            case 1 -> stack(Items.PUMPKIN_SEEDS, random, 8, 18);
            case 2 -> stack(Items.MELON_SEEDS, random, 8, 18);
            case 3 -> stack(Items.COOKIE, random, 4, 12);
            case 4 -> stack(Items.BREAD, random, 3, 8);
            case 5 -> stack(Items.SWEET_BERRIES, random, 8, 18);
            case 6 -> stack(Items.STRING, random, 8, 20);
            case 7 -> stack(Items.PAPER, random, 8, 18);
            case 8 -> stack(Items.YELLOW_DYE, random, 4, 12);
            default -> stack(Items.FEATHER, random, 4, 12);
        };
    }

    /**
     * Map and compass are fixed single stacks, and the compass is the default at index 8.
     */
    private ItemStack rollFlatUncommon(RandomSource random) {
        return switch (random.nextInt(9)) {
            case 0 -> stack(Items.NAME_TAG, 1);
            case 1 -> stack(Items.EXPERIENCE_BOTTLE, random, 4, 10);
            case 2 -> stack(Items.EMERALD, random, 2, 6);
            case 3 -> stack(Items.GOLDEN_CARROT, random, 2, 6);
            case 4 -> stack(Items.HONEY_BOTTLE, random, 1, 4);
            case 5 -> stack(ModItems.RAW_MELORITE, random, 2, 5);
            case 6 -> stack(Items.AMETHYST_SHARD, random, 3, 8);
            case 7 -> stack(Items.MAP, 1);
            default -> stack(Items.COMPASS, 1);
        };
    }

    /**
     * The melorite stack here tops out at 4, not 5 as for Melody. Elytra replaces the hood, and
     * the shovel rolls Efficiency 3 or 4 and Unbreaking 2 or 3.
     */
    private ItemStack rollFlatRare(Level level, RandomSource random) {
        return switch (random.nextInt(7)) {
            case 0 -> stack(ModItems.MELORITE, random, 2, 4);
            case 1 -> enchanted(level, ModItems.MELORITE_PICKAXE, random, Enchantments.EFFICIENCY, 4, Enchantments.UNBREAKING, 3);
            case 2 -> enchanted(level, ModItems.MELORITE_SHOVEL, random, Enchantments.EFFICIENCY, 4, Enchantments.UNBREAKING, 3);
            case 3 -> enchanted(level, ModItems.MELORITE_SWORD, random, Enchantments.SHARPNESS, 4, Enchantments.UNBREAKING, 3);
            case 4 -> stack(Items.ELYTRA, 1);
            case 5 -> stack(Items.ENCHANTED_GOLDEN_APPLE, 1);
            default -> stack(Items.TOTEM_OF_UNDYING, 1);
        };
    }

    /**
     * Amethyst shard and phantom membrane also appear in Baku's uncommon table, so granting either
     * from one tier blocks it in the other for that opening.
     */
    private ItemStack rollBakuCommon(RandomSource random) {
        return switch (random.nextInt(10)) {
            case 0 -> stack(Items.PURPLE_DYE, random, 8, 20);
            case 1 -> stack(Items.BAKED_POTATO, random, 4, 12);
            case 2 -> stack(Items.POTATO, random, 8, 18);
            case 3 -> stack(Items.SPIDER_EYE, random, 4, 10);
            case 4 -> stack(Items.FEATHER, random, 6, 16);
            case 5 -> stack(Items.STRING, random, 8, 18);
            case 6 -> stack(Items.PAPER, random, 6, 14);
            case 7 -> stack(Items.AMETHYST_SHARD, random, 3, 8);
            case 8 -> stack(Items.PHANTOM_MEMBRANE, random, 1, 3);
            default -> stack(Items.GLOW_BERRIES, random, 4, 10);
        };
    }

    /**
     * Nine entries; obsidian is the default at index 8.
     */
    private ItemStack rollBakuUncommon(RandomSource random) {
        return switch (random.nextInt(9)) {
            case 0 -> stack(Items.FERMENTED_SPIDER_EYE, random, 1, 4);
            case 1 -> stack(Items.EXPERIENCE_BOTTLE, random, 4, 10);
            case 2 -> stack(Items.ENDER_PEARL, random, 1, 4);
            case 3 -> stack(Items.PHANTOM_MEMBRANE, random, 2, 5);
            case 4 -> stack(Items.NAME_TAG, 1);
            case 5 -> stack(ModItems.RAW_MELORITE, random, 2, 5);
            case 6 -> stack(Items.AMETHYST_SHARD, random, 5, 12);
            case 7 -> stack(Items.GOLDEN_CARROT, random, 2, 6);
            default -> stack(Items.OBSIDIAN, random, 3, 8);
        };
    }

    /**
     * The axe rolls Sharpness 2 or 3 and Unbreaking 2 or 3; the other tool levels match Melody's
     * sword and pickaxe.
     */
    private ItemStack rollBakuRare(Level level, RandomSource random) {
        return switch (random.nextInt(7)) {
            case 0 -> stack(ModItems.MELORITE, random, 2, 4);
            case 1 -> enchanted(level, ModItems.MELORITE_SWORD, random, Enchantments.SHARPNESS, 4, Enchantments.UNBREAKING, 3);
            case 2 -> enchanted(level, ModItems.MELORITE_PICKAXE, random, Enchantments.EFFICIENCY, 4, Enchantments.FORTUNE, 2);
            case 3 -> enchanted(level, ModItems.MELORITE_AXE, random, Enchantments.SHARPNESS, 3, Enchantments.UNBREAKING, 3);
            case 4 -> stack(Items.ELYTRA, 1);
            case 5 -> stack(Items.ENCHANTED_GOLDEN_APPLE, 1);
            default -> stack(Items.TOTEM_OF_UNDYING, 1);
        };
    }

    /**
     * Ten entries; cherry log is the default at index 9.
     */
    private ItemStack rollSweetPianoCommon(RandomSource random) {
        return switch (random.nextInt(10)) {
            case 0 -> stack(Items.COOKIE, random, 6, 16);
            case 1 -> stack(Items.SUGAR, random, 6, 16);
            case 2 -> stack(Items.EGG, random, 3, 8);
            case 3 -> stack(Items.WHITE_WOOL, random, 8, 20);
            case 4 -> stack(Items.PINK_PETALS, random, 8, 18);
            case 5 -> stack(Items.WHEAT, random, 8, 18);
            case 6 -> stack(Items.HONEY_BOTTLE, random, 1, 4);
            case 7 -> stack(Items.PINK_DYE, random, 4, 10);
            case 8 -> stack(Items.PINK_TULIP, random, 4, 10);
            default -> stack(Items.CHERRY_LOG, random, 6, 14);
        };
    }

    /**
     * Honey bottle appears here with 2 to 5 and in the common table with 1 to 4; both share one
     * item type for the duplicate check.
     */
    private ItemStack rollSweetPianoUncommon(RandomSource random) {
        return switch (random.nextInt(9)) {
            case 0 -> stack(Items.CAKE, 1);
            case 1 -> stack(Items.PUMPKIN_PIE, random, 3, 8);
            case 2 -> stack(Items.GOLDEN_CARROT, random, 2, 6);
            case 3 -> stack(Items.EXPERIENCE_BOTTLE, random, 4, 10);
            case 4 -> stack(Items.EMERALD, random, 2, 7);
            case 5 -> stack(ModItems.RAW_MELORITE, random, 2, 5);
            case 6 -> stack(Items.NAME_TAG, 1);
            case 7 -> stack(Items.FLOWERING_AZALEA, random, 2, 5);
            default -> stack(Items.HONEY_BOTTLE, random, 2, 5);
        };
    }

    /**
     * The only rare table with no fixed-count default among its consumables; the netherite ingot
     * takes index 6.
     */
    private ItemStack rollSweetPianoRare(Level level, RandomSource random) {
        return switch (random.nextInt(7)) {
            case 0 -> stack(ModItems.MELORITE, random, 2, 5);
            case 1 -> enchanted(level, ModItems.MELORITE_SWORD, random, Enchantments.SHARPNESS, 4, Enchantments.UNBREAKING, 3);
            case 2 -> enchanted(level, ModItems.MELORITE_PICKAXE, random, Enchantments.EFFICIENCY, 4, Enchantments.FORTUNE, 2);
            case 3 -> enchanted(level, ModItems.MELORITE_SHOVEL, random, Enchantments.EFFICIENCY, 4, Enchantments.UNBREAKING, 3);
            case 4 -> stack(Items.ENCHANTED_GOLDEN_APPLE, 1);
            case 5 -> stack(Items.TOTEM_OF_UNDYING, 1);
            default -> stack(Items.NETHERITE_INGOT, 1);
        };
    }

    /**
     * Builds one unenchanted stack, then applies two enchantments in order. Each level is the
     * given level minus 0 or 1, floored at 1: a level of 4 becomes 3 or 4, and 1 always stays 1.
     * This takes two more random draws after the table index draw.
     */
    private ItemStack enchanted(Level level, Item item, RandomSource random, ResourceKey<Enchantment> first, int firstLevel, ResourceKey<Enchantment> second, int secondLevel) {
        ItemStack stack = new ItemStack(item);
        enchant(level, stack, first, Math.max(1, firstLevel - random.nextInt(2)));
        enchant(level, stack, second, Math.max(1, secondLevel - random.nextInt(2)));
        return stack;
    }

    /**
     * The enchantment is looked up through the level's registry access, so the key must resolve in
     * that world's enchantment registry. lookupOrThrow and getOrThrow throw rather than return
     * empty when the registry or entry is absent, and the result is applied directly to the stack
     * passed in.
     */
    private void enchant(Level level, ItemStack stack, ResourceKey<Enchantment> enchantment, int levelValue) {
        Holder<Enchantment> holder = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(enchantment);
        stack.enchant(holder, levelValue);
    }

    private ItemStack stack(Item item, RandomSource random, int min, int max) {
        // The count is uniform over min..max inclusive: nextInt(max - min + 1) yields 0..(max -
        // min), so 8 and 20 give 0..12 plus 8. Callers must pass max >= min so the bound stays
        // positive.
        return new ItemStack(item, min + random.nextInt(max - min + 1));
    }

    private ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    private void giveOrDrop(Player player, ItemStack reward) {
        // addItem moves as much of the stack as fits into the inventory and shrinks the stack by
        // that amount, so what remains afterwards is the overflow. Working on a copy leaves the
        // caller's reward stack at its rolled count.
        ItemStack remaining = reward.copy();
        player.addItem(remaining);
        // A non-empty remainder means the inventory could not take everything, so the rest is
        // dropped into the world from the player instead of being lost.
        if (!remaining.isEmpty()) {
            player.drop(remaining, false);
        }
    }
}
