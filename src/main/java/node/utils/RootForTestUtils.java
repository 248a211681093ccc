/*
 * All four static methods have empty bodies; each call leaves the RootForTest and its constraints
 * untouched.
 */
package node.utils;

import androidx.compose.ui.node.RootForTest;

public abstract class RootForTestUtils {
    public static void setRootFlag(RootForTest rootForTest, boolean z) {
    }

    public static void notifyRootChanged(RootForTest rootForTest) {
    }

    public static void setRootConstraints(RootForTest rootForTest, long constraints) {
    }

    public static void reset() {
    }
}
