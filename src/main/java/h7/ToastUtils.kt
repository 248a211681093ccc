package h7

import android.os.Environment
import storage.StorageInfo
import storage.storageInfoOf

object ToastUtils {
    /** The device's own storage (data partition). */
    @JvmStatic fun getInternalStorageInfo(): StorageInfo = storageInfoOf(Environment.getDataDirectory())
}
