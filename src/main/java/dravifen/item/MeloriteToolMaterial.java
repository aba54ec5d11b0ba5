/*
 * Exposes the Melorite tool material, which reuses the vanilla netherite tool stats unchanged.
 */
package dravifen.item;

import net.minecraft.world.item.ToolMaterial;

public final class MeloriteToolMaterial {
	public static final ToolMaterial INSTANCE = ToolMaterial.NETHERITE;

	private MeloriteToolMaterial() {
	}
}
