/*
 * Armor piece that, while worn in its own slot, keeps Resistance II and Speed II topped up and
 * lets the wearer fly, and takes flight away once no melody armor is worn. The constructors pass
 * settings through applyArmorProperties, which sets durability, repair, enchantability and
 * attributes from MelodyArmorMaterial and may add an EQUIPPABLE component. use() equips through
 * that component when it is present and otherwise places a single item in the slot itself.
 * inventoryTick runs the buff and flight logic on each tick the stack sits in an inventory.
 */
package dravifen.item.custom;

import dravifen.item.MelodyArmorMaterial;
import dravifen.item.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

public class MelodyArmorItem extends Item {

    /**
     * Buff length in ticks; at 20 ticks per second, 220 is 11 seconds.
     */
    private static final int EFFECT_DURATION = 220;
    /**
     * Buffs are reapplied only once fewer than 60 ticks remain, so worn armor renews them about
     * every 160 ticks rather than every tick.
     */
    private static final int REFRESH_BELOW = 60;

    /**
     * Decides which equipment slot counts as worn, and scales durability and attributes.
     */
    private final ArmorType armorType;

    public MelodyArmorItem(ArmorType armorType, Properties settings) {
        this(armorType, settings, true);
    }

    protected MelodyArmorItem(ArmorType armorType, Properties settings, boolean renderAsArmor) {
        this(armorType, settings, renderAsArmor, false);
    }

    protected MelodyArmorItem(
        ArmorType armorType,
        Properties settings,
        boolean renderAsArmor,
        boolean equipWithoutArmorAsset
    ) {
        super(applyArmorProperties(settings, armorType, renderAsArmor, equipWithoutArmorAsset));
        this.armorType = armorType;
    }

    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        ItemStack held = user.getItemInHand(hand);
        Equippable equippable = held.get(DataComponents.EQUIPPABLE);
        if (equippable != null) {
            return equippable.swapWithEquipmentSlot(held, user);
        }

        // Fallback for stacks without an EQUIPPABLE component, as when both flags were false:
        // equip straight into the armor type's slot, and refuse if that slot is occupied.
        EquipmentSlot slot = armorType.getSlot();
        ItemStack equipped = user.getItemBySlot(slot);
        if (!equipped.isEmpty()) {
            return InteractionResult.FAIL;
        }

        // Only the server changes slots and counts; the client still reaches the SUCCESS below.
        if (world instanceof ServerLevel) {
            // A one-item copy goes into the slot, so a stack of 3 leaves 2 in hand, or stays at 3
            // in creative mode, where instabuild skips the shrink.
            ItemStack toEquip = held.copy();
            toEquip.setCount(1);
            user.setItemSlot(slot, toEquip);

            if (!user.getAbilities().instabuild) {
                held.shrink(1);
            }
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (entity instanceof Player player) {
            // Identity check: the stack must be the very object in the armor slot, not merely an
            // equal item, so a second copy carried in the inventory does not count.
            boolean wearing =
                slot == armorType.getSlot() &&
                player.getItemBySlot(slot) == stack;

            if (wearing) {
                applyBuffs(player);
                if (!player.getAbilities().mayfly) {
                    player.getAbilities().mayfly = true;
                    player.onUpdateAbilities();
                }
            } else if (
                // Revoke flight once no melody armor piece is worn anymore
                !ModItems.isWearingMelodyArmor(player) &&
                !player.getAbilities().instabuild &&
                !player.isSpectator() &&
                player.getAbilities().mayfly
            ) {
                // Creative and spectator players are excluded above because their flight comes
                // from their game mode.
                player.getAbilities().flying = false;
                player.getAbilities().mayfly = false;
                player.onUpdateAbilities();
            }
        }

        super.inventoryTick(stack, world, entity, slot);
    }

    private static Properties applyArmorProperties(
        Properties settings,
        ArmorType armorType,
        boolean renderAsArmor,
        boolean equipWithoutArmorAsset
    ) {
        settings = settings
            .durability(armorType.getDurability(MelodyArmorMaterial.INSTANCE.durability()))
            .repairable(MelodyArmorMaterial.REPAIRS_MELODY_ARMOR)
            .enchantable(MelodyArmorMaterial.INSTANCE.enchantmentValue())
            .attributes(MelodyArmorMaterial.INSTANCE.createAttributes(armorType));

        // renderAsArmor takes precedence over equipWithoutArmorAsset; with neither set, no
        // EQUIPPABLE component is added and use() takes its manual branch.
        if (renderAsArmor) {
            settings = settings.component(DataComponents.EQUIPPABLE, Equippable.builder(armorType.getSlot())
                .setEquipSound(MelodyArmorMaterial.INSTANCE.equipSound())
                .setAsset(MelodyArmorMaterial.INSTANCE.assetId())
                .setDamageOnHurt(true)
                .build()
            );
        } else if (equipWithoutArmorAsset) {
            settings = settings.component(DataComponents.EQUIPPABLE, Equippable.builder(armorType.getSlot())
                .setEquipSound(MelodyArmorMaterial.INSTANCE.equipSound())
                .setDamageOnHurt(true)
                .build()
            );
        }

        return settings;
    }

    private static void applyBuffs(Player player) {
        applyEffectIfLow(player, MobEffects.RESISTANCE, 1);
        applyEffectIfLow(player, MobEffects.SPEED, 1);
    }

    private static void applyEffectIfLow(
        Player player,
        Holder<MobEffect> effect,
        int amplifier
    ) {
        MobEffectInstance current = player.getEffect(effect);
        // A missing effect, one with under 60 ticks left, or one at another amplifier is replaced
        // with a fresh 220-tick instance; the flags make it ambient, with no particles but with an
        // icon.
        if (
            current == null ||
            current.getDuration() < REFRESH_BELOW ||
            current.getAmplifier() != amplifier
        ) {
            player.addEffect(new MobEffectInstance(
                effect,
                EFFECT_DURATION,
                amplifier,
                true,
                false,
                true
            ));
        }
    }
}
