/*
 * Head piece that can be equipped but sets no armor asset, so no armor model is shown.
 */
package dravifen.item.custom;

import net.minecraft.world.item.equipment.ArmorType;

public class MelodyHoodItem extends MelodyArmorItem {

    public MelodyHoodItem(Properties settings) {
        super(ArmorType.HELMET, settings, false, true);
    }
}
