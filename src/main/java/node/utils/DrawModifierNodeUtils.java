/*
 * invalidateDraw receives a node and returns without touching it; the body is empty.
 */
package node.utils;

import androidx.compose.ui.node.DrawModifierNode;

public abstract class DrawModifierNodeUtils {
    public static void invalidateDraw(DrawModifierNode drawModifierNode) {
    }
}
