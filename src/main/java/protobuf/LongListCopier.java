/*
 * Passes the requested capacity unchanged to the long list's mutableCopyWithCapacity and returns
 * its result as a general ProtobufList.
 */
package protobuf;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class LongListCopier {
   public static Internal.ProtobufList copyWithCapacity(Internal.LongList art, int capacity) {
      return art.mutableCopyWithCapacity(capacity);
   }
}
