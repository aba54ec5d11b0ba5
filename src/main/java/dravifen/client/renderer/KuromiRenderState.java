/*
 * Holds Kuromi's sitting and attacking flags, copied in by KuromiRenderer.
 */
package dravifen.client.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class KuromiRenderState extends LivingEntityRenderState {
    public boolean sitting;
    public boolean attacking;
}
