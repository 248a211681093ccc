/*
 * Passes the requested capacity unchanged to the int list's mutableCopyWithCapacity and returns
 * its result as a general ProtobufList.
 */
package protobuf;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class IntListCopier {
   public static Internal.ProtobufList copyWithCapacity(Internal.IntList art, int capacity) {
      return art.mutableCopyWithCapacity(capacity);
   }
}
