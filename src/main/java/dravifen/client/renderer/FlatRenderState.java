/*
 * Holds Flat's sitting and attacking flags, copied in by FlatRenderer.
 */
package dravifen.client.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class FlatRenderState extends LivingEntityRenderState {
    public boolean sitting;
    public boolean attacking;
}
