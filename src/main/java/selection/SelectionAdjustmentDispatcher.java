package selection;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

/**
 * SelectionAdjustment that forwards adjust to one of the SelectionAdjustment.Companion functions,
 * chosen by an int type fixed at construction. Types 0, 1, 2 and 3 map to c, a, e and b. Any other
 * value, negative included, falls through to d, so an unknown type never throws.
 */
public final class SelectionAdjustmentDispatcher implements SelectionAdjustment {
    public final int type;

    public SelectionAdjustmentDispatcher(int i) {
        this.type = i;
    }

    @Override // androidx.compose.foundation.text.selection.SelectionAdjustment
    public final Selection adjust(SelectionLayout selectionLayout) {
        // The order of the cases does not follow the alphabetical order of the targets: 2 goes to
        // e and 3 goes to b, so a changed mapping must be checked case by case.
        switch (this.type) {
            case 0:
                return SelectionAdjustment.Companion.c(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.a(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.e(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.b(selectionLayout);
            default:
                return SelectionAdjustment.Companion.d(selectionLayout);
        }
    }
}
