/*
 * Both static hooks have empty bodies. They accept a node plus either LayoutCoordinates or a long
 * size and return with no effect.
 */
package node.utils;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.LayoutAwareModifierNode;

public abstract class LayoutAwareNodeUtils {
    public static void onLayoutChanged(LayoutAwareModifierNode layoutAwareModifierNode, LayoutCoordinates layoutCoordinates) {
    }

    public static void onRemeasured(LayoutAwareModifierNode layoutAwareModifierNode, long size) {
    }
}
