/*
 * An image cache key whose equality requires a DrawableKey plus the parent's equality; hashCode
 * stays consistent with that.
 */
package app.image2;

import h7.o_2;

public final class DrawableKey extends o_2 {

    public final boolean equals(Object obj) {
        if (obj instanceof DrawableKey && super.equals(obj)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return super.hashCode();
    }

}
