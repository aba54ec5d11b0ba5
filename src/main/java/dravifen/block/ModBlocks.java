/*
 * Declares four blocks as static fields. Loading the class runs their initializers, and each one
 * registers the block plus a matching BlockItem under the same dravifen path. Each block's
 * properties get their registry key through blockProperties before the block is built, and the
 * item properties get the item key through itemProperties. registerModBlocks only logs; calling it
 * is what forces the class to load.
 */
package dravifen.block;

import dravifen.DraviFen;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    /**
     * Copies every property of the diamond block, then overrides the sound and makes drops depend
     * on using the correct tool.
     */
    public static final Block MELORITE_BLOCK = registerBlock("melorite_block",
            new Block(ModBlocks.blockProperties("melorite_block",
                                                BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_BLOCK)
                                                          .sound(SoundType.AMETHYST)
                                                          .requiresCorrectToolForDrops())));

    /**
     * Raw variant with exactly the same properties as the refined block; only the id differs.
     */
    public static final Block RAW_MELORITE_BLOCK = registerBlock("raw_melorite_block",
            new Block(ModBlocks.blockProperties("raw_melorite_block",
                                                BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_BLOCK)
                                                          .sound(SoundType.AMETHYST)
                                                          .requiresCorrectToolForDrops())));

    /**
     * Drops between 5 and 10 experience, inclusive, chosen uniformly by UniformInt, with hardness
     * set to 3.0 on top of the copied stone properties.
     */
    public static final Block MELORITE_ORE = registerBlock("melorite_ore",
            new DropExperienceBlock(UniformInt.of(5, 10),
                    ModBlocks.blockProperties("melorite_ore",
                                              BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                                                        .strength(3.0F)
                                                        .requiresCorrectToolForDrops())));

    /**
     * Deepslate variant: a higher experience range of 10 to 15 and strength 4.0 in place of 3.0,
     * on top of properties copied from deepslate.
     */
    public static final Block DEEPSLATE_MELORITE_ORE = registerBlock("deepslate_melorite_ore",
            new DropExperienceBlock(UniformInt.of(10, 15),
                    ModBlocks.blockProperties("deepslate_melorite_ore",
                                              BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE)
                                                        .strength(4.0F)
                                                        .requiresCorrectToolForDrops())));

    /**
     * Registers the item first, then the block, with the same id in both registries. For example,
     * melorite_ore becomes dravifen:melorite_ore as both block and item. The registered block is
     * returned and stored in the static field.
     */
    private static Block registerBlock(String name, Block block) {
        registerBlockItem(name, block);
        return Registry.register(BuiltInRegistries.BLOCK,
                Identifier.fromNamespaceAndPath(DraviFen.MOD_ID, name), block);
    }

    private static Item registerBlockItem(String name, Block block) {
        return Registry.register(BuiltInRegistries.ITEM,
                Identifier.fromNamespaceAndPath(DraviFen.MOD_ID, name),
                new BlockItem(block, ModBlocks.itemProperties(name)));
    }

    /**
     * Stamps the block's resource key onto the properties. Every field passes the same name here
     * and to registerBlock, which keeps the key equal to the registry id.
     */
    private static BlockBehaviour.Properties blockProperties(String name, BlockBehaviour.Properties properties) {
        return properties.setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(DraviFen.MOD_ID, name)));
    }

    /**
     * Builds fresh item properties carrying the item key for the same name, so each BlockItem's
     * key matches its registry id.
     */
    private static Item.Properties itemProperties(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(DraviFen.MOD_ID, name)));
    }

    /**
     * Has no registration logic of its own; its only effect besides the log line is to trigger
     * class loading.
     */
    public static void registerModBlocks() {
        DraviFen.LOGGER.info("Registering ModBlocks for " + DraviFen.MOD_ID);
    }
}
