/*
 * Common entry point that runs once when the mod loads and calls each setup step in a fixed order:
 * item groups, items, blocks, networking, events, the five companion command trees, entities,
 * sounds and world generation.
 */
package dravifen;

import dravifen.block.ModBlocks;
import dravifen.item.ModItemGroups;
import dravifen.item.ModItems;
import dravifen.network.ModNetworking;
import dravifen.worldgen.ModWorldGeneration;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DraviFen implements ModInitializer {
	/**
	 * Namespace placed in front of every block and item path in ModBlocks, and the name of the
	 * shared logger.
	 */
	public static final String MOD_ID = "dravifen";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModItemGroups.registerItemGroups();
		ModItems.registerModItems();
		// The blocks are registered by the static field initializers in ModBlocks, which run when
		// this call first loads that class; the method itself only logs.
		ModBlocks.registerModBlocks();
		ModNetworking.registerCommon();
		DraviFenEvents.register();
		MelodyInteractionCommands.register();
		KuromiInteractionCommands.register();
		FlatInteractionCommands.register();
		BakuInteractionCommands.register();
		SweetPianoInteractionCommands.register();
		ModEntities.register();
		ModSounds.register();
		ModWorldGeneration.generateWorldGen();
	}
}
