// Host stand-in: nothing is drawn here; texts and entities are recorded.
package net.minecraft.client.gui;

import java.util.*;
import org.joml.*;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();
    public final List<EntityRenderState> entities = new ArrayList<>();
    /**
     * blit and fill are empty here; text keeps only the string and entity only the state, drawing
     * nothing.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {}
    public void fill(int x0, int y0, int x1, int y1, int color) {}
    public void text(Font font, String text, int x, int y, int color, boolean dropShadow) { texts.add(text); }
    public void entity(EntityRenderState state, int size, Vector3f translation, Quaternionf rotation,
                       Quaternionf overrideCameraAngle, int x0, int y0, int x1, int y1) { entities.add(state); }
}
