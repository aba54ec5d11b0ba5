/*
 * Shared effect logic for melorite tools: applyHaste and applyStrength fix the amplifiers, and
 * applyIfLow keeps each effect running without re-adding it every tick.
 */
package dravifen.item.custom;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MeloriteEffectHelper {

    private MeloriteEffectHelper() {}

    /**
     * 200 ticks is 10 seconds; with the 60-tick threshold below, a held tool renews its effect
     * roughly every 140 ticks.
     */
    private static final int DURATION_TICKS = 200;
    private static final int REFRESH_WHEN_BELOW = 60;

    /**
     * Reference comparison, so an identical stack elsewhere in the inventory returns false.
     */
    public static boolean isHeldInMainHand(Player player, ItemStack stack) {
        return player.getMainHandItem() == stack;
    }

    private static void applyIfLow(
            Level world,
            LivingEntity entity,
            Holder<MobEffect> effect,
            int amplifier) {
        // Effects are only added on the server side.
        if (world.isClientSide()) {
            return;
        }

        MobEffectInstance current = entity.getEffect(effect);
        if (current == null
                || current.getDuration() < REFRESH_WHEN_BELOW
                || current.getAmplifier() != amplifier) {
            entity.addEffect(new MobEffectInstance(effect, DURATION_TICKS, amplifier, true, false, true));
        }
    }

    public static void applyHaste(Level world, LivingEntity entity) {
        // Amplifier 2 is Haste III.
        applyIfLow(world, entity, MobEffects.HASTE, 2);
    }

    public static void applyStrength(Level world, LivingEntity entity) {
        // Amplifier 1 is Strength II.
        applyIfLow(world, entity, MobEffects.STRENGTH, 1);
    }
}
