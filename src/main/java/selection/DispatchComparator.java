/*
 * Comparator that delegates each comparison based on a type chosen at construction. Type 0 calls
 * SelectionRegistrarImpl.a with the adapter as an e, and any other type calls h7.c.z with the
 * adapter as an ff.c array.
 */
package selection;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import ff.e;

import java.io.Serializable;
import java.util.Comparator;

public final class DispatchComparator implements Comparator {
    public final Object adapter;
    public final int type;

    public DispatchComparator(Serializable obj, int i) {
        this.type = i;
        this.adapter = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.type;
        // The adapter is cast on every compare, so an adapter that does not match the type throws
        // ClassCastException during sorting, not at construction.
        Object obj3 = this.adapter;
        switch (i) {
            case 0:
                return SelectionRegistrarImpl.a((e) obj3, obj, obj2);
            default:
                return h7.c.z(obj, obj2, (ff.c[]) obj3);
        }
    }
}
