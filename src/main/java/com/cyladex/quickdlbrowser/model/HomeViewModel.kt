/*
 * Scans external storage and keeps home-screen data as Compose state: storage totals, category
 * percentages for a segmented chart, and lists of large, recent and duplicate files. File walks
 * run on Dispatchers.IO, and the snapshot lists are changed only inside
 * withContext(Dispatchers.Main), with isLoading set true before a scan and false when its results
 * are in place. getHomeAllPercent fills segments, largeFiles and recentFiles in one pass.
 * getFilDataList rescans for either the largest files or groups of files with equal content
 * hashes. Home bookmarks are stored as Gson JSON through DataCacheUtils, seeded with defaults on
 * first read, and published through one MutableStateFlow that every add updates after saving.
 */
package com.cyladex.quickdlbrowser.model

import android.app.Application
import android.content.pm.ShortcutManager
import android.os.Environment
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import format.formatDate
import format.formatFileSize
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugLog
import storage.storageInfoOf

/**
 * Holds all home-screen state; callers read the snapshot lists and flows and trigger scans through
 * the public methods.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * lateinit with no assignment in this class, so whoever reads it must first set it, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var pagerState: PagerState

    /**
     * Pairs of category name and percent; the names are the categoryExtensions keys plus "canUse"
     * for free space.
     */
    val segments = mutableStateListOf<Pair<String, Float>>()
    val storageSize = mutableStateOf("")
    val storageUsage = mutableStateOf("")
    /**
     * Starts true so the first frame shows loading; each scan branch sets it false only after its
     * lists are filled.
     */
    val isLoading = mutableStateOf(true)

    /**
     * Set false on the first getHomeAllPercent call; nothing in this class sets it back to true.
     */
    val isInitial = mutableStateOf(true)
    val isSelectMode = mutableStateOf(false)


    val recentFiles = mutableStateListOf<FileInfoBean>()
    /**
     * Filled by the companion's addLargeFile through model.largeFiles, so it must only be changed
     * on the main thread like the other snapshot lists.
     */
    var largeFiles = mutableStateListOf<FileInfoBean>()
    val selectedFiles = mutableStateListOf<FileInfoBean>()
    val duplicateFiles = mutableStateListOf<FileInfoBean>()
    /**
     * Rebuilt after each duplicate scan from the children of the shown groups whose isChecked is
     * true.
     */
    val checkedDuplicates = mutableStateListOf<FileInfoBean>()


    /**
     * homeBooks and mutableHomeBooks below are the same MutableStateFlow object, so a write
     * through any of the three names reaches all collectors.
     */
    private val _homeBooks = MutableStateFlow(listOf<HomeBookBean>())
    val homeBooks = _homeBooks
    val mutableHomeBooks = _homeBooks
    /**
     * Keys are lowercase with a leading dot; mapOf keeps insertion order, so getHomeAllPercent
     * tests APKs first and stops at the first match, and "Other" with its empty list never matches
     * and serves as the fallback.
     */
    val categoryExtensions: Map<String, List<String>> = mapOf(
        "APKs" to listOf(".apk"),
        "Image" to listOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".tiff", ".webp", ".svg"),
        "Video" to listOf(".mp4", ".mkv", ".avi", ".mov", ".ts", ".m3u8", ".wmv", ".flv", ".mpeg", ".webm"),
        "Music" to listOf(".mp3", ".wav", ".aac", ".ogg", ".flac", ".m4a", ".wma"),
        "Doc" to listOf(".pdf", ".docx", ".txt", ".doc", ".ppt", ".pptx", ".xls", ".xlsx", ".csv", ".rtf"),
        "Other" to emptyList()
    )


    init {

        // The displayed total is the data directory alone, while the usage percent below combines
        // external and data volumes.
        storageSize.value = formatFileSize(storageInfoOf(Environment.getDataDirectory()).totalBytes)
        val freeAndTotal = try {
            val sdCard = storageInfoOf(Environment.getExternalStorageDirectory())
            val internal = storageInfoOf(Environment.getDataDirectory())

            val totalAvailable = sdCard.freeBytes + internal.freeBytes
            val totalStorage = sdCard.totalBytes + internal.totalBytes
            // Example: external 100 GB total with 40 GB free plus internal 100 GB total with 20 GB
            // free gives (200 − 60) / 200 = 70%; if both totals are 0 the Double division yields
            // NaN, whose toInt() is 0, so "0%" is shown.
            val usedPercentage = ((totalStorage - totalAvailable).toDouble() / totalStorage * 100).toInt()
            "${usedPercentage}%"
        } catch (e: Exception) {
            "N/A"
        }
        storageUsage.value = freeAndTotal

        // Seven equal placeholder segments so the chart has shape before getHomeAllPercent
        // replaces them.
        segments.addAll( listOf(
            "APKs" to 16f,
            "Image" to 16f,
            "Video" to 16f,
            "Music" to 16f,
            "Doc" to 16f,
            "Other" to 16f,
            "canUse" to 16f
        ))


    }

    /**
     * Unchecks every large file, leaves select mode and empties selectedFiles, so the three stay
     * consistent after a selection ends.
     */
    fun clearSelection(){
        largeFiles.forEach { it.isChecked = false }
        largeFiles = largeFiles
        isSelectMode.value = false
        selectedFiles.clear()
    }

    /** The media screen's name for getFilDataList ("Large file" / "Duplicate file"). */
    fun loadFileData(type: String, sortType: Boolean) = getFilDataList(type, sortType)

    /**
     * type "Large file" picks the size branch and any other value the duplicate branch; sortType
     * true orders by timeLength, false by fileSize.
     */
    fun getFilDataList(type: String, sortType: Boolean) {
        isLoading.value = true

        viewModelScope.launch(Dispatchers.IO) {
            // Full recursive walk of external storage, kept on the IO dispatcher because it
            // blocks.
            val files = listExternalFiles()
            withContext(Dispatchers.Main) {
                if (type == "Large file") {
                    largeFiles.clear()
                    files.forEach { file ->
                        addLargeFile(this@HomeViewModel, file)
                    }
                    // Keeps the 20 highest by the key, then reverses, so the list ends ascending:
                    // sizes 50, 40, 30 … become … 30, 40, 50 with the largest last.
                    val newlist = largeFiles.toList()
                        .sortedByDescending { if (sortType) it.timeLength else it.fileSize }
                        .take(20)
                        .reversed()
                        .toMutableStateList()
                    largeFiles.clear()
                    largeFiles.addAll(newlist)
                    isLoading.value = false
                } else {
                    // Cleared at once so the screen shows no stale groups while hashing runs;
                    // isLoading stays true until the inner block finishes.
                    duplicateFiles.clear()
                    // Hashing file contents is slow, so it runs on IO again. hashGroups is local to
                    // each scan so groups from an earlier scan do not carry over.
                    viewModelScope.launch(Dispatchers.IO) {
                        val hashGroups = mutableMapOf<String, MutableList<FileInfoBean>>()
                        // group files larger than 100 KB by their hash
                        files.forEach { file ->
                            if (file.length() > 100 * 1024) {
                                // Reading whole files to hash them is the slow step of this
                                // branch.
                                val hash = AppUtilsQB.computeFileHash(file.absolutePath).toString()
                                // Both branches build the same bean and tag it with the content
                                // hash; only the first file of a hash opens a new group.
                                if (hashGroups.containsKey(hash)) {
                                    val fi = createFileInfo(this@HomeViewModel, file)
                                    fi.hashCode = hash
                                    hashGroups[hash]?.add(fi)
                                } else {
                                    val fi = createFileInfo(this@HomeViewModel, file)
                                    fi.hashCode = hash
                                    hashGroups[hash] = mutableListOf(fi)

                                }
                            }
                        }



                        // Only hashes shared by two or more files survive; the group bean stores
                        // the hash in folderName, the summed size in fileSize and the member count
                        // as text in fileSizeStr, e.g. three 2 MB copies give fileSize 6 MB and
                        // fileSizeStr "3".
                        val duplicateList = hashGroups.filter { it.value.size > 1 }
                            .map { group ->
                                FileInfoBean(
                                    folderName = group.key,
                                    fileName = group.value.first().fileName,
                                    dateModify = group.value.first().dateModify,
                                    filePath = "",
                                    fileSize = group.value.sumOf { it.fileSize },
                                    timeLength = group.value.first().timeLength,
                                    isShowWidthAll = false,
                                    folderChildren = group.value.toMutableList(),
                                    fileSizeStr = group.value.size.toString(),
                                    isGroup = true
                                )
                            }

                        // Back on Main because duplicateFiles, checkedDuplicates and isLoading are
                        // Compose state read by the UI.
                        withContext(Dispatchers.Main) {
                            duplicateFiles.clear()
                            // Same top-20-then-reverse order as the large-file branch, applied to
                            // group totals or to the first member's timeLength.
                            val resultsort = duplicateList
                                .sortedByDescending { if (sortType) it.timeLength else it.fileSize }
                                .take(20)
                                .reversed()
                            duplicateFiles.addAll(resultsort)
                            isLoading.value = false
                            checkedDuplicates.clear()
                            duplicateFiles.forEach { group ->
                                checkedDuplicates.addAll(group.folderChildren.filter { it.isChecked })
                            }
                        }
                    }

                }

            }
        }
    }


    /**
     * Buckets every external file into a category by extension, converts byte totals to
     * percentages, and refreshes segments, largeFiles and recentFiles.
     */
    fun getHomeAllPercent() {
        isInitial.value = false
        val segmentState = mutableStateListOf<Pair<String, Float>>()

        isLoading.value = true
        val apkFiles = mutableListOf<File>()
        val imageFiles = mutableListOf<File>()
        val videoFiles = mutableListOf<File>()
        val musicFiles = mutableListOf<File>()
        val docFiles = mutableListOf<File>()
        val otherFiles = mutableListOf<File>()
        viewModelScope.launch(Dispatchers.IO) {
            val fileList = listExternalFiles()

            val categoryDataSize = mutableMapOf<String, Long>()


            fileList.forEach { file ->
                var categorized = false
                // Normalises to a lowercase dotted suffix: "Photo.JPG" gives ".jpg", and a name
                // with no extension gives "", which no list contains, so it falls to Other.
                val extension = file.extension.let { if (it.isNotEmpty()) ".$it" else "" }.lowercase()
                // break after the first match means a file is counted in exactly one category.
                for ((category, exts) in categoryExtensions) {

                    if (exts.any { it.equals(extension, ignoreCase = true) }) {
                        val lastSize = categoryDataSize[category] ?: 0
                        categoryDataSize[category] = lastSize + file.length()
                        if (category == "APKs"){
                            apkFiles.add(file)
                        }else if (category == "Image"){
                            imageFiles.add(file)
                        }else if (category == "Video"){
                            videoFiles.add(file)
                        }else if (category == "Music"){
                            musicFiles.add(file)
                        }else if (category == "Doc"){
                            docFiles.add(file)
                        }


                        categorized = true
                        break
                    }
                }

                // Unmatched files add their size to "Other" so every listed file is counted
                // somewhere.
                if (!categorized) {
                    val otherSize = categoryDataSize["Other"] ?: 0
                    categoryDataSize["Other"] = otherSize + file.length()
                    otherFiles.add(file)
                }


            }
            val recentFileList = mutableListOf<FileInfoBean>()
            // Entries here have no leading dot because they are compared with File.extension
            // directly; archives and 3gp count as recent though they are not in
            // categoryExtensions.
            val recentFileExtensions = listOf(
                // Images
                "jpg", "jpeg", "png", "gif", "bmp", "webp",
                // Audio
                "mp3", "aac", "ogg", "wav", "flac",
                // Video
                "mp4", "avi", "mov", "mkv", "wmv", "flv", "3gp",
                // Archives & others
                "zip", "rar", "7z", "tar", "gz", "apk"
            )
            fileList.forEach { file ->
                val isRecentFile = file.isFile && recentFileExtensions.any { file.extension.equals(it, ignoreCase = true) }
                // A file is listed if it matches an extension above or exceeds 5 MiB (5,242,880
                // bytes), either alone being enough.
                val isLargeFile = file.length() > 5 * 1024 * 1024

                if (!isRecentFile && !isLargeFile) return@forEach
                // The authority must match the FileProvider declared in the manifest;
                // getUriForFile throws IllegalArgumentException for a file outside its configured
                // paths, which would end this coroutine.
                val uri = FileProvider.getUriForFile(
                    AppEF.appContext,
                    AppEF.appContext.applicationContext.packageName + ".fileprovider",
                    file
                )
                // timeLength holds the byte length here, unlike createFileInfo and addLargeFile
                // which store lastModified, so the recent-list sort below orders by size.
                val fileInfoBean = FileInfoBean(
                    folderName = file.parentFile.name,
                    fileName = file.name,
                    isFold = file.isFile,
                    dateModify = formatDate(file.lastModified()),
                    filePath = file.absolutePath,
                    fileSize = file.length(),
                    timeLength = file.length(),
                    isShowWidthAll = true,
                    fileSizeStr = formatFileSize(file.length()),
                    isGroup = false,
                    uri = uri
                )
                recentFileList.add(fileInfoBean)
            }


            categoryDataSize.values.sum()

            val sdCard = storageInfoOf(Environment.getExternalStorageDirectory())
            val internal = storageInfoOf(Environment.getDataDirectory())

            val totalTotalBytes = sdCard.totalBytes + internal.totalBytes
            val totalFreeBytes = sdCard.freeBytes + internal.freeBytes
            val totalTotalUsedBytes = totalTotalBytes - totalFreeBytes
            // Free share of the combined capacity of both volumes.
            val freePercentage = (totalFreeBytes.toDouble() / totalTotalBytes) * 100.0

            segmentState.clear()
            // Category shares are of used bytes while canUse is of total bytes: total 200 GB, free
            // 60, Image 35 gives Image 25% and canUse 30%. Categories with no files are absent
            // from categoryDataSize and so drop out of segments.
            for ((cat, size) in categoryDataSize) {
                // Guards the division when nothing is used.
                val percent = if (totalTotalUsedBytes > 0) {
                    ((size.toDouble() / totalTotalUsedBytes) * 100.0).toFloat()
                } else {
                    0f
                }
                segmentState.add(cat to percent)
            }

            segmentState.add("canUse" to freePercentage.toFloat())


            // largeFiles is rebuilt here unsorted and without the 20-item cap that getFilDataList
            // applies.
            withContext(Dispatchers.Main) {
                largeFiles.clear()
                fileList.forEach { file ->
                    addLargeFile(this@HomeViewModel, file)
                }
                segments.clear()
                segments.addAll(segmentState)
                DebugLog.log(segmentState.toString())
                isLoading.value = false
            }

            // Top 20 by timeLength, reversed to ascending as in the other lists.
            withContext(Dispatchers.Main) {
                recentFiles.clear()
                val newRecentList = recentFileList.toList()
                    .sortedByDescending { it.timeLength }
                    .take(20)
                    .reversed()
                    .toMutableStateList()
                recentFiles.addAll(newRecentList)
            }

        }
    }


    /**
     * events and mutableEvents are the same LiveData object.
     */
    val mutableEvents = MutableLiveData<Any>()
    val events = mutableEvents
    /**
     * Emits the bookmark list once into _homeBooks: decoded from stored JSON, or built from
     * defaults and saved when nothing is stored.
     */
    fun getHomeBookBean() {
        viewModelScope.launch {
            channelFlow {
                val tempList = ArrayList<HomeBookBean>()
                // data starts as tempList itself, so the defaults added below are what gets sent.
                var data: List<HomeBookBean> = tempList
                val dataString = DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "")
                if (dataString.isNullOrEmpty()) {
                    // Default entries use fixed item types and page positions, several sharing
                    // pagePos 4; the list order is the display order.
                    tempList.add(
                        HomeBookBean(
                            mItemType = 2,
                            bookTitle = AppEF.appContext.getString(R.string.video_down),
                            pagePos = 1
                        )
                    )
                    tempList.add(
                        HomeBookBean(
                            mItemType = 4,
                            bookTitle = AppEF.appContext.getString(R.string.clean),
                            pagePos = 2
                        )
                    )
                    tempList.add(
                        HomeBookBean(
                            mItemType = 6,
                            bookTitle = AppEF.appContext.getString(R.string.book_marks_home),
                            pagePos = 3
                        )
                    )

                    tempList.add(
                        HomeBookBean(
                            mItemType = 8,
                            bookTitle = AppEF.appContext.getString(R.string.twitter_home),
                            mBookUrl = "https://x.com",
                            pagePos = 4
                        )
                    )
                    tempList.add(
                        HomeBookBean(
                            mItemType = 10,
                            bookTitle = AppEF.appContext.getString(R.string.home_facebook),
                            mBookUrl = "https://www.facebook.com",
                            pagePos = 4
                        )
                    )



                    tempList.add(
                        HomeBookBean(
                            mItemType = 20,
                            bookTitle = AppEF.appContext.getString(R.string.home_chatgpt),
                            mBookUrl = "https://chatgpt.com",
                            pagePos = 4
                        )
                    )

                    tempList.add(
                        HomeBookBean(
                            mItemType = 30,
                            bookTitle = AppEF.appContext.getString(R.string.home_youtube),
                            mBookUrl = "https://www.youtube.com",
                            pagePos = 4
                        )
                    )

                    tempList.add(
                        HomeBookBean(
                            mItemType = 40,
                            bookTitle = AppEF.appContext.getString(R.string.home_bing),
                            mBookUrl = "https://www.bing.com",
                            pagePos = 4
                        )
                    )

                    tempList.add(
                        HomeBookBean(
                            mItemType = 41,
                            bookTitle = AppEF.appContext.getString(R.string.home_tiktok),
                            mBookUrl = "https://www.tiktok.com",
                            pagePos = 4
                        )
                    )

                    tempList.add(
                        HomeBookBean(
                            mItemType = 42,
                            bookTitle = AppEF.appContext.getString(R.string.home_amazon),
                            mBookUrl = "https://www.amazon.com",
                            pagePos = 4
                        )
                    )

                    tempList.add(
                        HomeBookBean(
                            mItemType = 43,
                            bookTitle = AppEF.appContext.getString(R.string.home_ebay),
                            mBookUrl = "https://www.ebay.com",
                            pagePos = 4
                        )
                    )

                    // The entry with empty title and URL is kept last; addNewItemHomeBookMark
                    // inserts before the final item so it stays at the end.
                    tempList.add(
                        HomeBookBean(
                            mItemType = 50,
                            bookTitle = "",
                            mBookUrl = "",
                            pagePos = -1
                        )
                    )
                    // Saved before emitting so a later addNewItemHomeBookMark finds stored JSON
                    // instead of returning early.
                    saveHomeBooks(tempList)
                } else {
                    // TypeToken keeps the List element type that erasure would drop, so Gson
                    // builds HomeBookBean objects.
                    val personListType = object : TypeToken<List<HomeBookBean>>() {}.type
                    data = Gson().fromJson(dataString, personListType)
                }
                trySend(data)
                // awaitClose keeps the flow open until viewModelScope is cancelled, so collect
                // does not return after the single emission.
                awaitClose { }
            }.flowOn(Dispatchers.IO).collect {
                _homeBooks.value = it
            }
        }
    }


    /**
     * Alias of addNewItemHomeBookMark.
     */
    fun addHomeBookmark(newHomeBook: HomeBookBean) = addNewItemHomeBookMark(newHomeBook)

    /**
     * Works from stored JSON, not _homeBooks; if nothing is stored yet it returns without adding,
     * so getHomeBookBean must have saved the list first.
     */
    fun addNewItemHomeBookMark(newHomeBook: HomeBookBean) {
        val homeBooksJson = DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "")
        if (homeBooksJson.isNullOrEmpty()) return
        val personListType = object : TypeToken<List<HomeBookBean>>() {}.type
        val homeBooks = Gson().fromJson<List<HomeBookBean>>(
            homeBooksJson,
            personListType
        ).toMutableList()

        // Duplicates are detected by exact mBookUrl string equality only.
        val exists = homeBooks.isNotEmpty() && homeBooks.any { it.mBookUrl == newHomeBook.mBookUrl }
        if (exists) return

        // insert before the last item
        val insertIndex = homeBooks.size - 1
        // Size 3 [A, B, Last] gives [A, B, New, Last]; size 1 [Last] gives [New, Last]; an empty
        // list gives index −1 and a plain append.
        if (insertIndex >= 0) {
            when {
                homeBooks.size <= 1 -> {
                    if (homeBooks.isEmpty()) homeBooks.add(newHomeBook) else homeBooks.add(0, newHomeBook)
                }
                else -> {
                    homeBooks.add(insertIndex, newHomeBook)
                }
            }
        } else {
            homeBooks.add(newHomeBook)
        }

        // Persists first, then publishes the same list so the UI and storage agree.
        saveHomeBooks(homeBooks)
        _homeBooks.value = homeBooks
    }

    /**
     * Sorts the current list descending without trimming; after getFilDataList left it ascending,
     * this flips it to largest first.
     */
    fun sourFileList(type: String, sort: Boolean){
        if (type == "Large file") {
            val newList = largeFiles.sortedByDescending { if (sort) it.timeLength else it.fileSize }
            largeFiles.clear()
            largeFiles.addAll(newList)

        }else{
            val newList = duplicateFiles.sortedByDescending { if (sort) it.timeLength else it.fileSize }
            duplicateFiles.clear()
            duplicateFiles.addAll(newList)

        }


    }



    /**
     * Helpers take the ViewModel as a parameter where they need its lists.
     */
    companion object {
        fun createFileInfo(model: HomeViewModel, file: File) : FileInfoBean{
            // File.hashCode comes from the path, so fileId differs for copies with equal content.
            val hash = file.hashCode().toLong()
            val path = file.absolutePath
            val uri = FileProvider.getUriForFile(
                AppEF.appContext,
                AppEF.appContext.applicationContext.packageName + ".fileprovider",
                file
            )
            val fileInfoBean = FileInfoBean(
                folderName = file.parentFile.name,
                fileName = file.name,
                isFold = file.isFile,
                dateModify = formatDate(file.lastModified()),
                filePath = file.absolutePath,
                fileSize = file.length(),
                timeLength = file.lastModified(),
                isShowWidthAll = false,
                fileSizeStr = formatFileSize(file.length()),
                fileId = hash.toString(),
                isGroup = false,
                uri = uri
            )
            return fileInfoBean
        }
        /**
         * Appends only files over 10 MiB (10,485,760 bytes) and never clears, so callers clear
         * largeFiles first and call this on the main thread.
         */
        fun addLargeFile(model: HomeViewModel, file: File) {
            if (file.length() > 10 * 1024 * 1024) {
                val uri = FileProvider.getUriForFile(
                    AppEF.appContext,
                    AppEF.appContext.applicationContext.packageName + ".fileprovider",
                    file
                )
                val fileInfoBean = FileInfoBean(
                    folderName = file.parentFile.name,
                    fileName = file.name,
                    isFold = file.isFile,
                    dateModify = formatDate(file.lastModified()),
                    filePath = file.absolutePath,
                    fileSize = file.length(),
                    timeLength = file.lastModified(),
                    isShowWidthAll = false,
                    fileSizeStr = formatFileSize(file.length()),
                    isGroup = false,
                    uri = uri
                )
                model.largeFiles.add(fileInfoBean)
            }
        }
        fun hasPinnedShortcut(): Boolean {
            // Before API 26 there is no ShortcutManager, so this reports true; a missing service
            // reports false.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return true
            val shortcutManager =  AppEF.appContext.getSystemService(ShortcutManager::class.java) ?: return false
            val pinnedShortcuts = shortcutManager.pinnedShortcuts ?: emptyList()
            // Matches pinned shortcuts by the exact id literal.
            return pinnedShortcuts.any { it.id == "your_shortcut_id" }
        }
        /**
         * Compares the stored last-start time with now by local year and day of year; the default
         * 0 means a first run counts as a new day.
         */
        fun isNewDay() : Boolean {
            var isNewDay = false
            val startAppTimeKey = DataCacheUtils.startAppTimeKey
            val lastTime = DataCacheUtils.readLongData(startAppTimeKey, 0L)
            val currentTime = System.currentTimeMillis()
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = lastTime
            val calendar2 = Calendar.getInstance()
            calendar2.timeInMillis = currentTime
            val isSameDay = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                    calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)

            if (!isSameDay) {
                // Storing now on a new day makes a second call on the same day return false.
                DataCacheUtils.putData(currentTime, startAppTimeKey)
                isNewDay = true
            } else {
                isNewDay = false
            }
            return isNewDay
        }

        /**
         * Returns regular files only; an absent or non-directory root gives an empty list.
         */
        fun listExternalFiles(): ArrayList<File> {
            val fileList = ArrayList<File>()
            val root = Environment.getExternalStorageDirectory()
            if (root.exists() && root.isDirectory) {
                fileList.addAll(listAllFiles(root))
            }
            return fileList
        }

        private fun listAllFiles(dir: File): ArrayList<File> {
            val fileList = ArrayList<File>()
            // listFiles returns null for unreadable directories, which the safe call skips.
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    // Recursion depth follows directory depth.
                    fileList.addAll(listAllFiles(file)) // recursive call
                } else {
                    fileList.add(file)
                }
            }
            return fileList
        }
        /**
         * Writes the whole list as JSON under the same key getHomeBookBean and
         * addNewItemHomeBookMark read.
         */
        fun saveHomeBooks(homeBooks: List<HomeBookBean>) {
            val json = Gson().toJson(homeBooks)
            DataCacheUtils.putData<String>(json, DataCacheUtils.homeBookmarkDataListKey)
        }
        fun extractDomain(url: String?): String {
            return url?.substringAfter("://")?.replace("www.", "")?.trim()?.substringBefore("/") ?: ""
        }
    }

    /**
     * viewModelScope coroutines are cancelled when the ViewModel is cleared, which also closes the
     * bookmark channelFlow.
     */
    override fun onCleared() {
        super.onCleared()
    }

}
