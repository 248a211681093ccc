/*
 * Calling prepare() runs nothing itself, but as a static call it forces the class's static
 * initializer, which reads ComposeUiNode.Companion once.
 */
package node.utils;

import androidx.compose.ui.node.ComposeUiNode;

public abstract class ComposeUiNodeHolder {
    static {
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
    }

    public static void prepare() {
    }
}
