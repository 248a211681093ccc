package u4

import android.content.Context
import android.os.Environment
import storage.StorageInfo
import storage.storageInfoOf

/** Shared storage (the "SD card" volume). */
fun Context.getSdCardStorageInfo(): StorageInfo = storageInfoOf(Environment.getExternalStorageDirectory())

/** Total size of the device's storage as text. */
fun Context.getStorageSizeText(): String = format.formatFileSize(storageInfoOf(Environment.getDataDirectory()).totalBytes)
