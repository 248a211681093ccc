/*
 * Passes the requested capacity unchanged to the float list's mutableCopyWithCapacity and returns
 * its result as a general ProtobufList.
 */
package protobuf;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class FloatListCopier {
   public static Internal.ProtobufList copyWithCapacity(Internal.FloatList art, int capacity) {
      return art.mutableCopyWithCapacity(capacity);
   }
}
