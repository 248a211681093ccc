/*
 * Orders MediaStoreData items for sorting by modification date or by size, depending on the type
 * fixed at construction.
 */
package node.utils;

import app.mediastore.MediaStoreCompanion;
import app.mediastore.MediaStoreQuery;

import com.cyladex.quickdlbrowser.bean.MediaStoreData;
import java.util.Comparator;

/**
 * Type picks the ordering at construction: 2 newest first, 3 largest first; any other type throws.
 */
public final class SortComparator implements Comparator {
    /**
     * Fixed at construction, so one instance always applies the same ordering.
     */
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 2:
                // newest modification date first
                MediaStoreData mediaStoreData = (MediaStoreData) obj;
                MediaStoreData mediaStoreData2 = (MediaStoreData) obj2;
                MediaStoreCompanion companion = MediaStoreQuery.Companion;
                // The operands are read swapped, b first and then a, which reverses natural order.
                // For example, a dated 100 and b dated 200 give 200 < 100 false and then differ,
                // returning 1, so a sorts after the newer b.
                long dateModified = mediaStoreData2.getDateModified();
                long dateModified2 = mediaStoreData.getDateModified();
                // Uses < and != rather than subtracting the longs, so large values cannot overflow
                // and flip the sign.
                if (dateModified < dateModified2) {
                    return -1;
                }
                return dateModified != dateModified2 ? 1 : 0;
            case 3:
                // largest size first
                MediaStoreData mediaStoreData3 = (MediaStoreData) obj;
                MediaStoreData mediaStoreData4 = (MediaStoreData) obj2;
                MediaStoreCompanion companion2 = MediaStoreQuery.Companion;
                // The swap works as for dates: a of size 10 and b of size 50 return 1, placing the
                // larger b first. Equal sizes return 0, so a stable sort keeps their input order.
                long size = mediaStoreData4.getSize();
                long size2 = mediaStoreData3.getSize();
                if (size < size2) {
                    return -1;
                }
                return size != size2 ? 1 : 0;
            default:
                // The type is only checked when compare is called, so a bad type fails at sort
                // time, not at construction.
                throw new IllegalArgumentException("no comparator of type " + this.type);
        }
    }
}
