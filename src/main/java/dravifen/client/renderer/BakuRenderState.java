/*
 * Holds Baku's sitting, attacking and flying flags, copied in by BakuRenderer.
 */
package dravifen.client.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class BakuRenderState extends LivingEntityRenderState {
    public boolean sitting;
    public boolean attacking;
    public boolean flying;
}
