// Stand-in for Minecraft (net.minecraft), not the real library: the status effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> HASTE = Holder.direct(new MobEffect("haste"));
    public static final Holder<MobEffect> RESISTANCE = Holder.direct(new MobEffect("resistance"));
    public static final Holder<MobEffect> SPEED = Holder.direct(new MobEffect("speed"));
    public static final Holder<MobEffect> STRENGTH = Holder.direct(new MobEffect("strength"));

    private MobEffects() {
    }
}
