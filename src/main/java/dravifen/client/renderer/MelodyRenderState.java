/*
 * Holds Melody's sitting flag, copied in by MelodyRenderer.
 */
package dravifen.client.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class MelodyRenderState extends LivingEntityRenderState {
    public boolean sitting;
}
