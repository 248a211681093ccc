/*
 * Passes the requested capacity unchanged to the boolean list's mutableCopyWithCapacity and
 * returns its result as a general ProtobufList.
 */
package protobuf;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class BooleanListCopier {
   public static Internal.ProtobufList copyWithCapacity(Internal.BooleanList art, int capacity) {
      return art.mutableCopyWithCapacity(capacity);
   }
}
