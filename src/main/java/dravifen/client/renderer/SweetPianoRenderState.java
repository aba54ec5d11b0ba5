/*
 * Holds the sitting and attacking flags copied in by SweetPianoRenderer.
 */
package dravifen.client.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class SweetPianoRenderState extends LivingEntityRenderState {
    public boolean sitting;
    public boolean attacking;
}
