/*
 * A one-entry SparseArray maps key 0 to "_all", and lookups for any other key find nothing.
 */
package app;

import android.util.SparseArray;

public abstract class SearchScopeLabels {
    public static final SparseArray scopeLabels;

    static {
        scopeLabels = new SparseArray(1);
        scopeLabels.put(0, "_all");
    }
}
