/*
 * Registers one creative-mode tab under dravifen:melorite that lists the mod's materials, loot
 * bags, blocks, tools, armor and spawn eggs. Registration happens in the static initializer, so it
 * runs when the class is first loaded, and registerItemGroups exists to trigger that load and log
 * it.
 */
package dravifen.item;

import dravifen.DraviFen;
import dravifen.block.ModBlocks;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModItemGroups {
	public static final CreativeModeTab MELORITE_GROUP = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("dravifen","melorite"), FabricCreativeModeTab.builder()
			.title(Component.translatable("itemgroup.melorite"))
			.icon(() -> new ItemStack(ModItems.MELORITE))
			.displayItems((itemDisplayParameters, output) -> {
				// Entries appear in the tab in the order accepted here. The lambda runs when the
				// tab contents are built, so the ModItems and ModBlocks fields it reads must
				// already be initialized by then.
				output.accept(ModItems.MELORITE);
				output.accept(ModItems.RAW_MELORITE);
				output.accept(ModItems.MELODY_LOOT_BAG);
				output.accept(ModItems.KUROMI_LOOT_BAG);
				output.accept(ModItems.FLAT_LOOT_BAG);
				output.accept(ModItems.BAKU_LOOT_BAG);
				output.accept(ModItems.SWEET_PIANO_LOOT_BAG);

				output.accept(ModBlocks.MELORITE_BLOCK);
				output.accept(ModBlocks.RAW_MELORITE_BLOCK);
				output.accept(ModBlocks.MELORITE_ORE);
				output.accept(ModBlocks.DEEPSLATE_MELORITE_ORE);

				output.accept(ModItems.MELORITE_SWORD);
				output.accept(ModItems.MELORITE_PICKAXE);
				output.accept(ModItems.MELORITE_AXE);
				output.accept(ModItems.MELORITE_SHOVEL);
				output.accept(ModItems.MELORITE_HOE);

				output.accept(ModItems.MELODY_HOOD);
				output.accept(ModItems.MELODY_HELMET);
				output.accept(ModItems.MELODY_CHESTPLATE);
				output.accept(ModItems.MELODY_LEGGINGS);
				output.accept(ModItems.MELODY_BOOTS);

				output.accept(ModItems.MELODY_SPAWN_EGG);
				output.accept(ModItems.KUROMI_SPAWN_EGG);
				output.accept(ModItems.FLAT_SPAWN_EGG);
				output.accept(ModItems.BAKU_SPAWN_EGG);
				output.accept(ModItems.SWEET_PIANO_SPAWN_EGG);
			}).build());
	/**
	 * The body only logs. Calling it forces class initialization, which runs the registration of
	 * MELORITE_GROUP above.
	 */
	public static void registerItemGroups() {
		DraviFen.LOGGER.info("Registering Item Groups for dravifen");
	}
}
