/*
 * Scans external storage for files, sorts them into five cleanup groups and deletes the groups the
 * user checks. Progress is exposed through Compose state and results through LiveData.
 * getDataFromSDCard drives a scan: scanSDCardForFiles first counts every file with countFiles so
 * progress has a denominator, then getFilesFromDirectory walks the tree again, updating
 * searchPath, the progress fields and the junk total as it goes. Each path is then filed into the
 * groups held by the caller's ObjectRef and into fileList, and the summed groups are posted with
 * status 1, or status 2 when nothing was found. deleteCheckedFiles later works on those same
 * groups and fileList and recomputes the totals from what is left.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import android.content.Context
import android.text.format.DateFormat
import com.cyladex.quickdlbrowser.utils.deleteFilesTask
import format.formatFileSize
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class MgFileViewModel : ViewModel() {

    /**
     * Holds the placeholder text until the first file is scanned, then the absolute path of the
     * most recently scanned file.
     */
    val searchPath = mutableStateOf("SearchPath")
    val progressPercent = mutableStateOf(0F)
    /**
     * Kept as a Float so the division that computes progressPercent gives a fractional percentage
     * instead of truncating to an integer.
     */
    val scannedCount = mutableStateOf(0F)
    val totalCount = mutableStateOf(0)
    /**
     * totalSize, scannedCount and totalCount are reset when a scan starts; fileCount by the screen.
     */
    var totalSize = 0L
    val totalSizeText = mutableStateOf("0 MB")
    /**
     * Holds only entries from the ALR and TMP groups, each path once. Its list is changed in place
     * by add and removeAll rather than replaced.
     */
    val fileList = mutableStateOf(mutableListOf<FileInfoBean>())
    /**
     * Starts at the size of the empty list, so 0. It rises by one for each junk match during a
     * scan and is set to fileList's size after a deletion.
     */
    val fileCount = mutableStateOf(fileList.value.size)


    private val mutableFiles = MutableLiveData<List<FileInfoBean>>()
    val files: LiveData<List<FileInfoBean>> = mutableFiles

    private val mutableStatus = MutableLiveData<Int>()

    //    1 成功 2失败
    val status: LiveData<Int> = mutableStatus

    // 递归计算文件夹中的文件总数
    private fun countFiles(directory: File): Int {
        // Only non-directory entries are counted and directories are recursed into. A directory
        // whose listFiles returns null adds 0. For example, a root with 2 files and one subfolder
        // holding 3 files gives 5.
        var count = 0
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // 如果是文件夹，递归计算子文件夹中的文件数量
                count += countFiles(file)
            } else {
                // 如果是文件，则增加计数
                count++
            }
        }
        return count
    }

    // 用于递归扫描文件目录
    private suspend fun getFilesFromDirectory(directory: File): List<File> {
        // Returns a flat, depth-first list of every file under directory, in listing order.
        // Unreadable directories add nothing.
        val files = mutableListOf<File>()
        // 获取目录中的所有文件和文件夹
        val dirFiles = directory.listFiles() ?: return files

        for (file in dirFiles) {
            if (file.isDirectory) {
                // 如果是文件夹，递归扫描它
                files.addAll(getFilesFromDirectory(file))
            } else {
                // Every file is counted, junk or not, so on an unchanged tree scannedCount climbs
                // to the totalCount found by countFiles.
                scannedCount.value += 1

                searchPath.value = file.absolutePath
                // Suspending on every tenth file gives the coroutine a point to yield, so state
                // changes can be drawn, and a point where a cancelled scan stops.
                if ((scannedCount.value % 10).toInt() == 0) {
                    // 每扫描10个文件延迟1毫秒
                    delay(1)
                }

                // 更新扫描进度
                if (totalCount.value > 0) {
                    // For example, 25 files scanned of 200 gives 25 / 200 * 100 = 12.5.
                    progressPercent.value = (scannedCount.value / totalCount.value) * 100f
                } else {
                    // totalCount is 0 when countFiles saw no files, and dividing a Float by it
                    // would give a non-finite value, so that case is skipped.
                    progressPercent.value = 0F
                }

                // 如果是文件，添加到文件列表
                files.add(file)

                // Matches the ALR suffixes and folders, the TMP suffixes other than .dex and the
                // cache/data path rule, and empty files. Only files matched here add to the
                // running totalSize and fileCount.
                if (file.absolutePath.endsWith(".log")
                    || file.absolutePath.endsWith(".txt")
                    || file.absolutePath.endsWith(".temp")
                    || file.absolutePath.endsWith(".cache")
                    || file.absolutePath.endsWith(".bak")
                    || file.absolutePath.endsWith(".old")
                    || file.absolutePath.endsWith(".thumbnail")
                    || file.absolutePath.endsWith(".download")
                    || file.absolutePath.endsWith(".part")
                    || file.absolutePath.endsWith(".incomplete")
                    || file.absolutePath.endsWith(".imgtmp")
                    || file.absolutePath.contains("/.quickoffice/")
                    || file.absolutePath.contains("/.switchpro/")
                    || file.absolutePath.contains("/.ucdlres/")
                    || file.length() == 0L
                ) {
                    // 累加文件大小
                    totalSize += file.length()

                    totalSizeText.value = formatFileSize(totalSize)

                    fileCount.value += 1
                }
            }
        }

        return files
    }


    /**
     * Returns an empty list and leaves all state untouched when the storage root is missing or is
     * not a directory.
     */
    suspend fun scanSDCardForFiles(): List<File> {
        val files = mutableListOf<File>()

        // 获取SD卡的根目录
        val sdCard = Environment.getExternalStorageDirectory()
        if (sdCard.exists() && sdCard.isDirectory) {
            // Only scannedCount and totalSize are reset here. progressPercent and totalSizeText
            // keep their previous values until the first file updates them.
            scannedCount.value = 0F
            totalSize = 0L
            // 计算总文件数
            totalCount.value = countFiles(sdCard)
            // 调用递归扫描方法
            files.addAll(getFilesFromDirectory(sdCard))
        }

        return files
    }

    /**
     * Deletes every file of the checked groups, drops them from the groups and from fileList, and
     * recomputes the group sizes and the junk total.
     */
    suspend fun deleteCheckedFiles(context: Context, groups: List<FileInfoBean>) {
        // The same path can sit in several groups, for example a .txt under Download in both ALR
        // and DOWNLOAD, so distinctBy hands each path to the delete task once.
        val checkedFiles = groups.filter { it.isChecked }.flatMap { it.folderChildren }
            .distinctBy { it.absolutePath }
        // The callback is empty. Success is judged afterwards by checking whether each path still
        // exists.
        deleteFilesTask(checkedFiles, context) {}
        // Only files that are really gone leave the lists.
        val paths = checkedFiles.filter { !File(it.absolutePath).exists() }.map { it.absolutePath }.toSet()
        for (group in groups) {
            group.folderChildren.removeAll { it.absolutePath in paths }
            // Group sizes are summed from the remaining children, so a group emptied by the
            // deletion drops to 0 and is unchecked on the next line.
            group.fileSize = group.folderChildren.sumOf { it.fileSize }
            group.fileSizeStr = formatFileSize(group.fileSize)
            if (group.fileSize == 0L) group.isChecked = false
        }
        fileList.value.removeAll { it.absolutePath in paths }
        // totalSize is rebuilt from fileList, so after a deletion it counts only the ALR and TMP
        // entries still listed.
        totalSize = fileList.value.sumOf { it.fileSize }
        totalSizeText.value = formatFileSize(totalSize)
        fileCount.value = fileList.value.size
    }

    fun postFileList(fL: ArrayList<FileInfoBean>) {
        // postValue may be called from any thread and delivers on the main thread. toMutableList
        // hands observers a new list, so later changes to fL do not reach them.
        mutableFiles.postValue(fL.toMutableList())
    }

    /**
     * Requires fileListFeed.element to hold at least five groups in the order ALR, TMP, DOWNLOAD,
     * APK, SCREENSHOTS, or the indexed accesses below fail. fileList is not cleared here, so each
     * call appends to it.
     */
    suspend fun getDataFromSDCard(fileListFeed: Ref.ObjectRef<List<FileInfoBean>>) {

        // 扫描并收集所有文件
        val allFiles = scanSDCardForFiles() // 获取SD卡中的所有文件

        if (allFiles.isNotEmpty()) {

            for (file in allFiles) {
                // Set when the ALR block adds the file to fileList, so the TMP block does not add
                // the same path a second time.
                var inFileList = false
                /// ALR ///////////////////////////////////////////////////////////////////
                if (file.absolutePath.endsWith(".log")
                    || file.absolutePath.endsWith(".txt")
                    || file.absolutePath.endsWith(".part")
                    || file.absolutePath.endsWith(".incomplete")
                    || file.absolutePath.endsWith(".imgtmp")
                    || file.absolutePath.contains("/.quickoffice/")
                    || file.absolutePath.contains("/.switchpro/")
                    || file.absolutePath.contains("/.ucdlres/")
                    || file.length() == 0L
                ) { // 检查路径是否包含 /.quickoffice/ 或 /.switchpro/ 或 /.ucdlres/

                    // 临时文件
                    val aTemp = FileInfoBean(
                        aParentName = file.parentFile.name,
                        aName = file.name,
                        aIsFile = file.isFile,
                        aLastModifiedDate = DateFormat.format("yyyy/MM/dd", file.lastModified()).toString(),
                        aAbsolutePath = file.absolutePath,
                        aFileSize = file.length(),
                        aFileSizeLong = file.length(),
                        aSdCard = true,
                        aFileSizeText = formatFileSize(file.length()),
                        aIsDownloadPath = false
                    )

                    // Each bean added to a group is the same object added to fileList.
                    fileListFeed.element[0].folderChildren.add(aTemp)
                    fileList.value.add(aTemp)
                    inFileList = true
                }
                ///////////////////////////////////////////////////////////////////////////

                /// TMP ///////////////////////////////////////////////////////////////////
                if (
                    file.absolutePath.endsWith(".temp")
                    || file.absolutePath.endsWith(".cache")
                    || file.absolutePath.endsWith(".bak")
                    || file.absolutePath.endsWith(".old")
                    || file.absolutePath.endsWith(".dex")
                    || file.absolutePath.endsWith(".thumbnail")
                    || file.absolutePath.endsWith(".download")
                    || (file.absolutePath.contains("cache") && file.absolutePath.contains("data"))
                ) {

                    // 临时文件
                    val bTemp = FileInfoBean(
                        aParentName = file.parentFile.name,
                        aName = file.name,
                        aIsFile = file.isFile,
                        aLastModifiedDate = DateFormat.format("yyyy/MM/dd", file.lastModified()).toString(),
                        aAbsolutePath = file.absolutePath,
                        aFileSize = file.length(),
                        aFileSizeLong = file.length(),
                        aSdCard = true,
                        aFileSizeText = formatFileSize(file.length()),
                        aIsDownloadPath = false
                    )

                    fileListFeed.element[1].folderChildren.add(bTemp)
                    // For example, /sdcard/data/cache/x.log matches ALR through .log and TMP
                    // through cache and data. It lands in both groups but enters fileList once.
                    if (!inFileList) fileList.value.add(bTemp)
                }
                ///////////////////////////////////////////////////////////////////////////

                /// DOWNLOAD //////////////////////////////////////////////////////////////
                if (file.absolutePath.contains("/Download/")) {

                    // Download, APK and Screenshot beans are flagged aSdCard false and
                    // aIsDownloadPath true. They are never added to fileList, so they add nothing
                    // to totalSize or fileCount.
                    val cTemp = FileInfoBean(
                        aParentName = file.parentFile.name,
                        aName = file.name,
                        aIsFile = file.isFile,
                        aLastModifiedDate = DateFormat.format("yyyy/MM/dd", file.lastModified()).toString(),
                        aAbsolutePath = file.absolutePath,
                        aFileSize = file.length(),
                        aFileSizeLong = file.length(),
                        aSdCard = false,
                        aFileSizeText = formatFileSize(file.length()),
                        aIsDownloadPath = true
                    )

                    fileListFeed.element[2].folderChildren.add(cTemp)
                }
                ///////////////////////////////////////////////////////////////////////////

                /// APK ///////////////////////////////////////////////////////////////////
                if (file.absolutePath.endsWith(".apk")
                    || file.absolutePath.endsWith(".xapk")
                    || file.absolutePath.endsWith(".apks")
                    || file.absolutePath.endsWith(".apkm")
                ) {

                    val dTemp = FileInfoBean(
                        aParentName = file.parentFile.name,
                        aName = file.name,
                        aIsFile = file.isFile,
                        aLastModifiedDate = DateFormat.format("yyyy/MM/dd", file.lastModified()).toString(),
                        aAbsolutePath = file.absolutePath,
                        aFileSize = file.length(),
                        aFileSizeLong = file.length(),
                        aSdCard = false,
                        aFileSizeText = formatFileSize(file.length()),
                        aIsDownloadPath = true
                    )

                    fileListFeed.element[3].folderChildren.add(dTemp)
                }
                ///////////////////////////////////////////////////////////////////////////

                /// SCREENSHOTS ///////////////////////////////////////////////////////////
                if (file.parentFile?.name.equals("Screenshots")
                    || file.absolutePath.contains("Screenshots")
                ) {

                    val eTemp = FileInfoBean(
                        aParentName = file.parentFile.name,
                        aName = file.name,
                        aIsFile = file.isFile,
                        aLastModifiedDate = DateFormat.format("yyyy/MM/dd", file.lastModified()).toString(),
                        aAbsolutePath = file.absolutePath,
                        aFileSize = file.length(),
                        aFileSizeLong = file.length(),
                        aSdCard = false,
                        aFileSizeText = formatFileSize(file.length()),
                        aIsDownloadPath = true
                    )

                    fileListFeed.element[4].folderChildren.add(eTemp)
                }
                ///////////////////////////////////////////////////////////////////////////
            }

            // This is a new list, so replacing its entries below leaves fileListFeed.element
            // holding the original groups without the recomputed sums.
            val updatedFileList = fileListFeed.element.toMutableList()

            // 汇总每个分类下子文件的大小
            updatedFileList.forEachIndexed { index, fileInfo ->
                val updated = fileInfo.copy() // 使用副本避免修改原始数据
                // For example, children of 1024 and 2048 bytes give allSubSize 3072.
                var allSubSize = 0L
                for (mFile in fileInfo.folderChildren) {
                    allSubSize += mFile.fileSize
                }
                updated.isLoading = false
                updated.fileSize = allSubSize
                updated.fileSizeStr = formatFileSize(allSubSize)
                // A group with no bytes, whether it has no children or only empty files, is
                // unchecked so a deletion does not act on it.
                if (allSubSize == 0L) {
                    updated.isChecked = false
                }

                updatedFileList[index] = updated
            }

            // The posted list carries the copies with isLoading cleared and the sizes filled in.
            mutableFiles.postValue(updatedFileList)

            // 数据加载完成，触发LiveData更新
            mutableStatus.postValue(1) // 成功

        } else {
            // 没有文件，发布失败状态
            mutableStatus.postValue(2) // 失败
        }

    }

}
