/*
 * Keeps the state of a file browser screen in Compose state lists and values, backed by the
 * device's external storage. On creation, a background IO coroutine pushes the storage root onto
 * folderStack and breadcrumbs, then lists the root's entries. loadChildFiles lists one folder into
 * that folder's children. If the listing fails, it pops the stack and drops the last breadcrumb,
 * unless the path was marked in reloadPaths. applySort is the only code that replaces the contents
 * of fileList, ordering entries by name, date or size according to sortType. Delete, move and copy
 * snapshot the selection, clear it, do the work on IO, then reload the folder that was shown.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Stack

class MgFileBrowserViewModel : ViewModel() {
    /**
     * Entries of the shown folder in display order, refilled as a whole by each applySort call.
     */
    var fileList = mutableStateListOf<FileInfoBean>()
    /**
     * Read with default 0 under SORT_TYPE_KEY. 0 sorts by name, 1 by date, and any other value by
     * size.
     */
    val sortType = mutableStateOf(DataCacheUtils.readIntData(0, "SORT_TYPE_KEY"))
    val isAllSelected = mutableStateOf(false)
    val isMultiSelect = mutableStateOf(false)
    /**
     * Rebuilt by setItemChecked from every checked entry in fileList, and emptied by
     * clearSelection.
     */
    val selectedItems = mutableStateListOf<FileInfoBean>()
    /**
     * The top is currentFolder. The root is pushed inside the init coroutine, so reading
     * currentFolder before that push runs makes Stack.peek throw EmptyStackException.
     */
    val folderStack = Stack<FileInfoBean>()
    /**
     * Kept in step with folderStack: both get the root together, and a failed folder open removes
     * the top of each.
     */
    val breadcrumbs = mutableStateListOf<FileInfoBean>()
    /**
     * Paths whose listing is a reload of an already shown folder rather than a newly opened one.
     * loadChildFiles removes the path on both success and failure, and on failure its presence
     * decides whether to roll back the stack.
     */
    internal val reloadPaths = Collections.synchronizedSet(mutableSetOf<String>())

    companion object {
        private val buffer = linkedMapOf<String, FileInfoBean>()
    }

    init {
        /**
         * 0 by name
         * 1 by date
         * 2 by size */
        sortType.value = DataCacheUtils.readIntData(0, "SORT_TYPE_KEY")
        // GlobalScope is not tied to this ViewModel, so the listing keeps running after the
        // ViewModel is cleared.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val _root: File = Environment.getExternalStorageDirectory()
                    // put storage as default home
                    val rootFolder = FileInfoBean(
                        folderName = AppEF.getAppContext()
                            .getString(R.string.txt_storage),
                        fileName = _root.name,
                        isFile = false,
                        dateModify = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(_root.lastModified())),
                        absolutePath = _root.absolutePath,
                        folderSize = 0L,
                        folderRealTime = _root.lastModified(),
                        folderChildren = mutableListOf()
                    )
                    folderStack.push(rootFolder)
                    breadcrumbs.add(rootFolder)

                    // listFiles returns null for an unreadable directory. Assigning null to this
                    // non-null type throws, which lands in the catch and leaves fileList empty.
                    val _files: Array<out File> = _root.listFiles()
                    val _fileList = mutableListOf<FileInfoBean>()
                    for (_file in _files) {
                        if (_file != null && _file.isDirectory) {
                            // top-level folders use their child count as size
                            val childCount = _file.listFiles()?.size ?: 0
                            // The root view compares these child counts against byte lengths of
                            // files when sorting by size. A folder with 12 entries ranks like a
                            // 12-byte file.
                            _fileList.add(
                                FileInfoBean(
                                    folderName = _file.name,
                                    fileName = _file.name,
                                    isFile = false,
                                    absolutePath = _file.absolutePath,
                                    fileUri = FileProvider.getUriForFile(
                                        /* context = */ AppEF.getAppContext(),
                                        /* authority = */
                                        "${AppEF.getAppContext().applicationContext.packageName}.fileprovider",
                                        /* file = */ File(_file.absolutePath)
                                    ),
                                    folderSize = childCount.toLong(),
                                    dateModify = SimpleDateFormat(
                                        "yyyy/MM/dd",
                                        Locale.getDefault()
                                    ).format(Date(_file.lastModified())),
                                    folderChildren = mutableListOf(),
                                    dirNum = childCount
                                )
                            )
                        } else if (_file != null && _file.isFile) {
                            _fileList.add(
                                FileInfoBean(
                                    isFile = true,
                                    fileName = _file.name,
                                    absolutePath = _file.absolutePath,
                                    fileUri = FileProvider.getUriForFile(
                                        /* context = */ AppEF.getAppContext(),
                                        /* authority = */
                                        "${AppEF.getAppContext().applicationContext.packageName}.fileprovider",
                                        /* file = */ File(_file.absolutePath)
                                    ),
                                    folderSize = _file.length(),
                                    dateModify = SimpleDateFormat(
                                        "yyyy/MM/dd",
                                        Locale.getDefault()
                                    ).format(Date(_file.lastModified())),
                                    folderName = _file.name,
                                    fileSize = _file.length(),
                                    folderChildren = mutableListOf()
                                )
                            )
                        }
                    }

                    // Publishes the root entries to fileList. The root bean's own folderChildren
                    // stays empty here, unlike a folder loaded by loadChildFiles.
                    applySort(_fileList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The root stays on the stack, matching the root breadcrumb added alongside
                    // it.
                }
            }
        }
    }

    /**
     * Resets both selection flags and unchecks every entry in place, without rebuilding fileList.
     */
    fun clearSelection() {
        isAllSelected.value = false
        isMultiSelect.value = false
        selectedItems.clear()
        // clear all checked
        fileList.forEach {
            it.isChecked = false
        }
        fileList = fileList
    }

    /**
     * Lists parentFile on an IO coroutine into fileInfoCurent.folderChildren, then shows those
     * children through applySort. When called inside another coroutine, it still starts its own,
     * so the caller does not wait for the listing.
     */
    fun loadChildFiles(parentFile: File, fileInfoCurent: FileInfoBean) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val _files: Array<out File> = parentFile.listFiles()
                    // A fresh list, so a reload replaces the old children instead of appending to
                    // them.
                    fileInfoCurent.folderChildren = mutableListOf<FileInfoBean>()
                    for (_file in _files) {
                        if (_file != null && _file.isDirectory) {
                            // dirNum counts direct entries. folderSize sums length() over
                            // everything walkTopDown yields, which includes the directory itself.
                            // For a folder holding files of 100 and 50 bytes, that is 150 plus
                            // whatever length() reports for the directories.
                            fileInfoCurent.folderChildren.add(
                                FileInfoBean(
                                    folderName = _file.name,
                                    fileName = _file.name,
                                    isFile = false,
                                    absolutePath = _file.absolutePath,
                                    dirNum = _file.listFiles()?.size ?: 0,
                                    folderSize = _file.walkTopDown().sumOf { it.length() },
                                    dateModify = SimpleDateFormat(
                                        "yyyy/MM/dd",
                                        Locale.getDefault()
                                    ).format(Date(_file.lastModified())),
                                    folderRealTime = _file.lastModified(),
                                    folderChildren = mutableListOf(),
                                    fileUri = FileProvider.getUriForFile(
                                        AppEF.getAppContext(),
                                        "${AppEF.getAppContext().applicationContext.packageName}.fileprovider",
                                        File(_file.absolutePath)
                                    )
                                )
                            )
                        } else if (_file != null && _file.isFile) {
                            fileInfoCurent.folderChildren.add(
                                FileInfoBean(
                                    isFile = true,
                                    folderName = _file.name,
                                    fileName = _file.name,
                                    absolutePath = _file.absolutePath,
                                    folderSize = _file.length(),
                                    folderRealTime = _file.lastModified(),
                                    dateModify = SimpleDateFormat(
                                        "yyyy/MM/dd",
                                        Locale.getDefault()
                                    ).format(Date(_file.lastModified())),
                                    fileSize = _file.length(),
                                    fileUri = FileProvider.getUriForFile(
                                        AppEF.getAppContext(),
                                        "${AppEF.getAppContext().applicationContext.packageName}.fileprovider",
                                        File(_file.absolutePath)
                                    )
                                )
                            )
                        }
                    }
                    // applySort returns nothing and fills fileList with a sorted copy, so
                    // folderChildren itself keeps listing order.
                    applySort(fileInfoCurent.folderChildren)
                    // Clears the reload mark after a successful listing so a later failure for
                    // this path is treated as a fresh open.
                    reloadPaths.remove(fileInfoCurent.absolutePath)
                } catch (e: Exception) {
                    // When opening a folder, the caller pushes it and appends its breadcrumb
                    // before calling. A failed listing rolls both back, so the view returns to the
                    // parent. A failed reload of the shown folder leaves both in place.
                    if (!reloadPaths.remove(fileInfoCurent.absolutePath)) {
                        folderStack.pop()
                        if (!breadcrumbs.isEmpty() && breadcrumbs.isNotEmpty()) {
                            breadcrumbs.removeAt(breadcrumbs.lastIndex)
                        }
                    }
                    e.printStackTrace()
                }
            }
        }
    }


    /** The folder on top of the stack: the one shown. */
    val currentFolder: FileInfoBean
        get() = folderStack.peek()

    /** Stores the chosen order under SORT_TYPE_KEY and re-sorts the shown list. */
    fun sortFiles(type: Int) {
        // applySort reads sortType.value, so the new type must be set before the call.
        sortType.value = type
        DataCacheUtils.putData(type, "SORT_TYPE_KEY")
        // Re-sorts a snapshot of the shown entries and persists the choice so the next ViewModel
        // starts with it.
        applySort(fileList.toList())
    }

    /**
     * Returns the text after the last dot, or an empty string when there is none. For example,
     * "a.tar.gz" gives "gz" and "README" gives "".
     */
    fun getFileExtension(name: String): String = name.substringAfterLast('.', "")

    /** Deletes the selected files and folders, then reloads folder. */
    fun deleteSelectedItems(folder: FileInfoBean) {
        // Snapshot taken first because clearSelection empties selectedItems.
        val items = selectedItems.toList()
        clearSelection()
        GlobalScope.launch(Dispatchers.IO) {
            // The Boolean result of each deletion is ignored, so a failed delete does not stop the
            // remaining items.
            items.forEach { File(it.absolutePath).deleteRecursively() }
            // Marked before reloading so a failed listing of the shown folder does not pop it off
            // the stack.
            reloadPaths.add(folder.absolutePath)
            loadChildFiles(File(folder.absolutePath), folder)
        }
    }

    /** Moves the selection into target (by default the Download folder), then reloads. */
    fun moveFiles(context: Context, target: File = defaultTarget()) {
        transferSelection(target, move = true)
    }

    /** Copies the selection into target (by default the Download folder), then reloads. */
    fun copyFiles(context: Context, target: File = defaultTarget()) {
        transferSelection(target, move = false)
    }

    fun shareFiles(context: Context) {
        // Only entries with a non-null fileUri are shared, and the selection is cleared
        // afterwards.
        OperatorUtils.shareFiles(context, selectedItems.mapNotNull<FileInfoBean, Uri> { it.fileUri })
        clearSelection()
    }

    /**
     * The Download directory under the external storage root.
     */
    private fun defaultTarget() =
        File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)

    /**
     * Copies each selected item into target, deleting the source after a successful copy when move
     * is true, then reloads the folder captured at call time.
     */
    private fun transferSelection(target: File, move: Boolean) {
        val items = selectedItems.toList()
        // Captured before the coroutine starts, so the reload targets the folder shown when the
        // action began even if the user navigates away.
        val folder = currentFolder
        clearSelection()
        GlobalScope.launch(Dispatchers.IO) {
            // Creates target and any missing parents; its result is ignored.
            target.mkdirs()
            for (item in items) {
                try {
                    val from = File(item.absolutePath)
                    val to = File(target, from.name)
                    // Skips an item already sitting at the destination, such as a copy into its
                    // own folder, so it is never copied onto itself.
                    if (from.canonicalPath == to.canonicalPath) continue
                    // copyRecursively throws on an error by default. The catch then skips this
                    // item's delete and moves on to the next item.
                    if (from.copyRecursively(to, overwrite = true) && move) from.deleteRecursively()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Marks the path as a reload so a failed listing keeps the stack and breadcrumbs as
            // they are.
            reloadPaths.add(folder.absolutePath)
            loadChildFiles(File(folder.absolutePath), folder)
        }
    }

    /*
    ***** start selection processing  *****
    */
    fun setItemChecked(item: FileInfoBean, isChecked: Boolean) {
        // Find the item in the original list
        for (it in fileList) {
            // Matched by absolutePath, not by object identity, so a bean from another list still
            // checks the shown entry.
            if (it.absolutePath == item.absolutePath) {
                it.isChecked = isChecked
            }
        }
        // update viewModel fileList
        fileList = fileList
        // Rebuilt from all checked entries in fileList, so selectedItems follows the check flags
        // rather than the order of clicks.
        selectedItems.also {
            it.clear()
            it.addAll(fileList.filter {
                it.isChecked
            })
            // True only with two or more checked entries. A single checked entry leaves it false.
            isMultiSelect.value = selectedItems.size > 1
        }
    }

    /*
    ***** end selection processing  *****
    */
    // method to sort data based on sortType (0, 1, 2)
    @Synchronized
    fun applySort(sourceList: List<FileInfoBean>) {
        // Sort based on the sort type
        val sortedList = when (sortType.value) {
            // Name order compares fileName with a collator for Locale.CHINESE.
            0 -> sourceList.sortedWith(
                compareBy(
                    Collator.getInstance(Locale.CHINESE),
                    FileInfoBean::fileName
                )
            )

            // Dates are strings formatted as yyyy/MM/dd, so string order matches date order,
            // oldest first. Entries from the same day tie and keep their previous order. Any
            // sortType other than 0 or 1 sorts by folderSize, then reverses the result so the
            // largest comes first.
            1 -> sourceList.sortedWith(
                compareBy(
                    Collator.getInstance(Locale.CHINESE),
                    FileInfoBean::dateModify
                )
            )

            else -> sourceList.sortedWith(
                compareBy(FileInfoBean::folderSize)
            ).reversed()
        }

        // Update the state to reflect changes in the UI
        fileList.clear()
        // @Synchronized holds this object's lock across clear and addAll, so two background loads
        // cannot interleave their entries; the last caller's list stays.
        fileList.addAll(sortedList)
    }
}
