/*
 * Holds the long returned by Constraints.Companion.fixed_JhjzzOo(0, 0), computed once at class
 * initialization, next to an int ZERO.
 */
package unit.constraints;

import androidx.compose.ui.unit.Constraints;

public abstract class ConstraintsConstants {
    public static final long FIXED_ZERO_CONSTRAINTS = Constraints.Companion.fixed_JhjzzOo(0, 0);
    public static final int ZERO = 0;
}
