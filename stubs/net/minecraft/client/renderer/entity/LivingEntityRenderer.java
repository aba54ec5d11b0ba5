// Stand-in for Minecraft (net.minecraft), not the real library: a renderer with a model, filling the living-entity state fields.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> {
    protected M model;

    // Shadows are not drawn here, so the radius is not kept.
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return this.model;
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Angles ignore partialTick here; Minecraft blends them between the last two ticks.
        state.xRot = entity.getXRot();
        // Head yaw relative to the body, wrapped into [-180, 180).
        float yaw = (entity.getYHeadRot() - entity.getYBodyRot()) % 360.0F;
        state.yRot = yaw >= 180.0F ? yaw - 360.0F : yaw < -180.0F ? yaw + 360.0F : yaw;
        state.walkAnimationPos = entity.walkAnimation.position();
        state.walkAnimationSpeed = entity.walkAnimation.speed();
    }

    // Host/test hook: extracts a state from the entity and poses the model from it, as one frame does before drawing.
    public S pose(T entity, float partialTick) {
        S state = this.extract(entity, partialTick);
        this.model.setupAnim(state);
        return state;
    }
}
