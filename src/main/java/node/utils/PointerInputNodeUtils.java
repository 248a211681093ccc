/*
 * Two query methods return false for any node, and two cancel methods each forward once to the
 * node's onCancelPointerInput. Because the queries never dereference their argument, they accept
 * null. The cancel methods throw NullPointerException on null.
 */
package node.utils;

import androidx.compose.ui.node.PointerInputModifierNode;

public abstract class PointerInputNodeUtils {
    public static boolean isHitTestEnabled(PointerInputModifierNode pointerInputModifierNode) {
        return false;
    }

    public static void cancelPointerInput(PointerInputModifierNode pointerInputModifierNode) {
        pointerInputModifierNode.onCancelPointerInput();
    }

    public static void cancelPointerInputAll(PointerInputModifierNode pointerInputModifierNode) {
        // Behaves exactly like cancelPointerInput: it makes one onCancelPointerInput call on the
        // given node.
        pointerInputModifierNode.onCancelPointerInput();
    }

    public static boolean isPointerInputCaptured(PointerInputModifierNode pointerInputModifierNode) {
        return false;
    }
}
