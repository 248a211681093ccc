/*
 * Both checks return false for any node, including null, because the argument is never read.
 */
package node.utils;

import androidx.compose.ui.node.SemanticsModifierNode;

public abstract class SemanticsNodeUtils {
    public static boolean isSemanticsMerging(SemanticsModifierNode semanticsModifierNode) {
        return false;
    }

    public static boolean isClearingSemantics(SemanticsModifierNode semanticsModifierNode) {
        return false;
    }
}
