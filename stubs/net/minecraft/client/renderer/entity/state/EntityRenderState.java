// Host stand-in.
package net.minecraft.client.renderer.entity.state;

import java.util.*;
import net.minecraft.network.chat.Component;

public class EntityRenderState {
    public double x, y, z;
    public float boundingBoxHeight;
    public int outlineColor;
    public Component nameTag;
    public final List<Object> shadowPieces = new ArrayList<>();
}
