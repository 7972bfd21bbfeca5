// Host stand-in.
package net.minecraft.client.renderer.entity.state;

import java.util.*;
import net.minecraft.network.chat.Component;

public class EntityRenderState {
    public float boundingBoxHeight;
    public int outlineColor;
    public Component nameTag;
    public final List<Object> shadowPieces = new ArrayList<>();
}
