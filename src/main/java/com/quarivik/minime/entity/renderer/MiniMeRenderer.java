/*
 * Draws the MiniMe with the player model. Each frame, extractRenderState copies the usual humanoid
 * state, looks up the skin for the entity's profile in the client skin cache and sets half scale,
 * and getTextureLocation then returns that skin's body texture.
 */
package com.quarivik.minime.entity.renderer;

import com.quarivik.minime.entity.MiniMeEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;

/**
 * Draws the MiniMe as a half-size player in its owner's skin. Without an owner the profile holds
 * the nil UUID, which gives a default skin.
 */
public class MiniMeRenderer extends HumanoidMobRenderer<MiniMeEntity, AvatarRenderState, PlayerModel> {

    private static final float SCALE = 0.5F;

    public MiniMeRenderer(EntityRendererProvider.Context context) {
        // 0.25 is the shadow radius, half of a player's, to match the half scale; false selects
        // the wide-arm model.
        super(context, new PlayerModel(context.bakeLayer(ModelLayers.PLAYER), false), 0.25F);
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(MiniMeEntity entity, AvatarRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.skin = Minecraft.getInstance().playerSkinRenderCache().getOrDefault(entity.getProfile()).playerSkin();
        // Scales the whole model to half size, which matches the 0.3 by 0.9 hitbox registered in
        // MMEntities.
        state.scale = SCALE;
    }

    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        return state.skin.body().texturePath();
    }
}
