/*
 * One Parcelable.Creator serving three types chosen by kind: cache keys, MediaType values and
 * WrappedParcelable objects. Both methods switch on kind the same way, so createFromParcel and
 * newArray agree on the type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import coil.memory.MemoryCache$Key;

import com.cyladex.quickdlbrowser.gellery.MediaType;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;

import java.util.LinkedHashMap;

public final class ParcelCreator implements Parcelable.Creator
{
    // 0 creates cache keys, 1 media types, any other value wrapped parcelables.
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // Reads happen in the order the fields were written: the key string, the entry
                // count, then that many key and value string pairs. For example, a count of 2
                // reads four more strings.
                String key = parcel.readString();
                int size = parcel.readInt();
                LinkedHashMap extras = new LinkedHashMap<>(size);
                // A count of 0 gives empty extras, and a negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException.
                for (int i = 0; i != size; i++) {
                    extras.put(parcel.readString(), parcel.readString());
                }
                return new MemoryCache$Key(key, extras);
            }
            case 1:
                // The enum is stored by name; an unknown name makes valueOf throw
                // IllegalArgumentException.
                return MediaType.valueOf(parcel.readString());
            default:
                return new WrappedParcelable(parcel);
        }
    }

    @Override public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new MemoryCache$Key[size];
            case 1:
                return new MediaType[size];
            default:
                return new WrappedParcelable[size];
        }
    }
}
