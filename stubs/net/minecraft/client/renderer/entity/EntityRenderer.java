// Stand-in for Minecraft (net.minecraft), not the real library: turns an entity into a render state (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        // Only the age is set; Minecraft also fills position, size and more.
        state.ageInTicks = entity.tickCount + partialTick;
    }

    // Host/test hook: a fresh state filled from the entity, as one frame would make it.
    public S extract(T entity, float partialTick) {
        S state = this.createRenderState();
        this.extractRenderState(entity, state, partialTick);
        return state;
    }
}
