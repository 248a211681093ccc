/*
 * Passes the requested capacity unchanged to the double list's mutableCopyWithCapacity and returns
 * its result as a general ProtobufList.
 */
package protobuf;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class DoubleListCopier {
   public static Internal.ProtobufList copyWithCapacity(Internal.DoubleList art, int capacity) {
      return art.mutableCopyWithCapacity(capacity);
   }
}
