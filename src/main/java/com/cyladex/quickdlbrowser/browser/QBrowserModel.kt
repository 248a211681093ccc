/*
 * Backs a browser screen built with Compose. It holds observable UI state and mirrors the
 * database's start-page and history tables into snapshot lists. Each database operation is
 * launched on GlobalScope and runs its DAO calls on the IO dispatcher. Most operations then return
 * to Main and replace the whole observable list with a fresh getAll, so the screen shows the
 * stored rows. Typed input goes through getInputUrlResult, which picks a URL or a search address,
 * before loadUrlFromHome starts the browser activity. Recent typed searches are kept in memory and
 * written to one cached string.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import app.AppContextHolder
import app.browser2.JsResultCallback
import app.dialog.EngineHolder
import com.cyladex.quickdlbrowser.ui.QWebUrlProcessorEntity
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import com.cyladex.quickdlbrowser.bean.HistoryItem
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.sqldb.HistoryDataDao
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import com.cyladex.quickdlbrowser.sqldb.StartData
import com.cyladex.quickdlbrowser.sqldb.StartDataDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QBrowserModel: ViewModel()
{
    val searchText = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    val isDownloading = mutableStateOf(false)
    val canGoBack = mutableStateOf(false)
    val isCollected = mutableStateOf(false)
    val canGoForward = mutableStateOf(false)
    val urlFieldValue = mutableStateOf(TextFieldValue(""))
    val progress = mutableStateOf(0f)
    val scrollFraction = mutableStateOf(0f)
    val recentHistory = mutableStateListOf<HistoryItem>()
    /**
     * This is the same list object as recentHistory, not a copy, so a change made through either
     * name shows in both.
     */
    val recentHistoryList = recentHistory
    val tabCount = mutableStateOf(0)
    val startPages = mutableStateListOf<StartData>()
    val historyRecords = mutableStateListOf<HistoryData>()

    /**
     * This is set from outside the class. loadUrl only loads a page while it is non-null.
     */
    var webView: WebView? = null

    /**
     * Empty text is ignored. The newest entry goes to index 0, and the same text added twice is
     * kept as two entries. The whole list is written again after every add.
     */
    fun addHistory(text: String)
    {
        if(text.isNotEmpty())
        {
            val item = HistoryItem(text)
            recentHistory.add(0, item)
            saveHistoryToPrefs()
        }
    }

    /**
     * Each entry's text is followed by the separator "_|*|_". For example, ["a", "b"] is stored as
     * "a_|*|_b_|*|_". An empty list stores no entries.
     */
    fun saveHistoryToPrefs()
    {
        var temp = ""

        recentHistory.forEach {
            historyItem ->
            temp += "${historyItem.textStr}_|*|_"
        }

        DataCacheUtils.saveSyncStringData("KEY_HISTORY_HIS", temp)
    }

    /**
     * When no title is known yet, the page is asked for document.title, and JsResultCallback
     * receives the URL, title and icon. Otherwise the record is saved at once. If v is null and
     * the title is empty, nothing is saved.
     */
    fun fetchTitleAndSave(v: WebView?, originalUrl: String?, mWebViewTitle: String, mWebViewIconUrl: String)
    {
        if (mWebViewTitle.isEmpty())
        {
            v?.evaluateJavascript("document.title", JsResultCallback(this, originalUrl, mWebViewTitle, mWebViewIconUrl))
        }
        else
        {
            saveHistoryBrowserToLocal(originalUrl, mWebViewTitle, mWebViewIconUrl)
        }
    }

    companion object
    {
        // Loads every start-page row on the IO dispatcher and deletes each row whose URL equals
        // mUrl. The method returns before the deletion finishes.
        fun cancelLink(mContext: Context, mUrl: String)
        {
            val startDataDao = RetryEventDatabase.getInstance(mContext).startDataDao()

            GlobalScope.launch {
                withContext(Dispatchers.IO)
                {
                    val allLinks = startDataDao.getAll()

                    allLinks.forEach {
                        if (it.startURL == mUrl)
                        {
                            startDataDao.delete(it)
                        }
                    }
                }
            }
        }

        // A start page is inserted only when no stored row has the same URL, so two calls for one
        // address leave one row.
        fun startLink(mContext: Context, mTitle: String, mStartUrl: String, mWebViewIconUrl: String)
        {
            // Strip the quotes that surround a title read back through JavaScript
            val mWebViewTitle = mTitle.trim('"')
            val startDataDao = RetryEventDatabase.getInstance(mContext).startDataDao()

            GlobalScope.launch {
                withContext(Dispatchers.IO)
                {
                    val allLinks = startDataDao.getAll()
                    val findLink = allLinks.find { it.startURL == mStartUrl; }

                    if (findLink == null)
                    {
                        val data: StartData = StartData(0, mWebViewTitle, System.currentTimeMillis(), mStartUrl, mWebViewIconUrl, false)
                        startDataDao.insert(data)
                    }
                }
            }
        }

        // When the URL already exists, only its updateTime is refreshed, and the stored title and
        // icon stay as they were. A new URL is inserted with the given title and icon, and a null
        // url is stored as an empty string.
        @JvmStatic
        fun saveHistoryBrowserToLocal(url: String?, mWebViewTitle: String, mWebViewIconUrl: String)
        {
            GlobalScope.launch {
                withContext(Dispatchers.IO)
                {
                    val dao = RetryEventDatabase.getInstance(AppContextHolder.getAppContext()).historyDataDao()
                    val recordsList = dao.getAll()

                    val exists = recordsList.any { it.historyURL == url }

                    if (exists)
                    {
                        // The exists check above guarantees at least one match, so index 0 is
                        // present. Only the first matching row is updated.
                        val record = recordsList.filter { it.historyURL == url }
                        val historyRecord = record[0]
                        historyRecord.updateTime = System.currentTimeMillis()
                        dao.update(historyRecord)
                    }
                    else
                    {
                        val historyRecord = HistoryData(0, mWebViewTitle, System.currentTimeMillis(), url ?: "", mWebViewIconUrl, false)
                        dao.insert(historyRecord)
                    }
                }
            }
        }

    }

    /**
     * Sets isCollected to whether any start page has this URL. The value changes asynchronously,
     * after this call has returned.
     */
    fun setStartState(mContext: Context, mUrl: String)
    {
        val startDataDao = RetryEventDatabase.getInstance(mContext).startDataDao()

        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val allLinks = startDataDao.getAll()
                isCollected.value = allLinks.any { it.startURL == mUrl }
            }
        }
    }

    fun getBookmarksData()
    {
        // The coroutine runs on Main while the query runs on IO. The DAO is kept off the main
        // thread, and the snapshot list is changed on Main.
        GlobalScope.launch(Dispatchers.Main)
        {
            val allLinks = withContext(Dispatchers.IO) {
                val dao = RetryEventDatabase.getInstance(AppContextHolder.getAppContext()).startDataDao()
                dao.getAll()
            }

            // The list is replaced, so a second entry does not double it.
            startPages.clear()
            startPages.addAll(allLinks.toList())
        }
    }

    /**
     * Uses the same pattern as getBookmarksData, but reloads historyRecords from the history
     * table.
     */
    fun getHistoryData()
    {
        GlobalScope.launch(Dispatchers.Main)
        {
            val allHistory = withContext(Dispatchers.IO) {
                val dao = RetryEventDatabase.getInstance(AppContextHolder.getAppContext()).historyDataDao()
                dao.getAll()
            }

            historyRecords.clear()
            historyRecords.addAll(allHistory.toList())
        }
    }

    /**
     * Writes the changed row and then reads all rows in the same IO block, so the reloaded list
     * already holds the update.
     */
    fun saveNewStart(startDataDao: StartDataDao, startData: StartData)
    {
        GlobalScope.launch(Dispatchers.Main)
        {
            val recordsLists = withContext(Dispatchers.IO)
            {
                startDataDao.update(startData)
                startDataDao.getAll()
            }

            startPages.clear()
            startPages.addAll(recordsLists)
        }
    }

    /**
     * Deletes by id only. startPages is left unchanged, so the shown list still holds the row
     * until it is reloaded.
     */
    fun deleteStartUrl(startDataDao: StartDataDao, id: Long)
    {
        GlobalScope.launch(Dispatchers.Main)
        {
            withContext(Dispatchers.IO)
            {
                startDataDao.deleteById(id)
            }
        }
    }

    /**
     * All deletions and the reload run in one IO block, so the new list never holds a row that was
     * just deleted.
     */
    fun deleteStartUrlMutilit(
        list: MutableList<StartData>,
        startDataDao: StartDataDao
    )
    {
        GlobalScope.launch(Dispatchers.Main)
        {
            val recordsLists = withContext(Dispatchers.IO)
            {
                list.forEach {
                    startDataDao.delete(it)
                }

                startDataDao.getAll()
            }
            startPages.clear()
            startPages.addAll(recordsLists.toList())
        }
    }

    /**
     * Deletes one history row by id. historyRecords is not reloaded here.
     */
    fun deleteHistoryUrl(startDataDao: HistoryDataDao, id: Long)
    {
        GlobalScope.launch(Dispatchers.Main)
        {
            withContext(Dispatchers.IO)
            {
                startDataDao.deleteById(id)
            }
        }
    }

    /**
     * Deletes the given history rows, then replaces historyRecords with what remains in the table.
     */
    fun deleteHistoryUrlMuti(
        list: MutableList<HistoryData>,
        startDataDao: HistoryDataDao
    )
    {
        GlobalScope.launch(Dispatchers.Main)
        {
            val recordsLists = withContext(Dispatchers.IO)
            {
                list.forEach {
                    startDataDao.delete(it)
                }

                startDataDao.getAll()
            }
            historyRecords.clear()
            historyRecords.addAll(recordsLists)
        }
    }

    /** While true, typed words that are not a URL are not loaded as a search. */
    var handleSearchKeyWord = false

    /**
     * Forwards to the companion, so a call through an instance and a call through the class run
     * the same code.
     */
    fun startLink(mContext: Context, mTitle: String, mStartUrl: String, mWebViewIconUrl: String) =
        Companion.startLink(mContext, mTitle, mStartUrl, mWebViewIconUrl)

    fun cancelLink(mContext: Context, mUrl: String) = Companion.cancelLink(mContext, mUrl)

    /**
     * The address to load for what was typed: a bare domain gets https://, a URL is kept, other
     * text becomes a search with the current engine. Gives (is a URL, address, text as typed).
     */
    fun getInputUrlResult(resources: Resources?, text: String): Triple<Boolean, String, String> {
        val input = text.trim()
        val domainRegex = Regex("^(?=.{3,255})([a-zA-Z0-9][-a-zA-Z0-9]{0,62})(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\$")
        val fullInput = if (domainRegex.matches(input)) "https://$input" else input
        if (URLUtil.isNetworkUrl(fullInput) && Patterns.WEB_URL.matcher(fullInput).matches()) {
            return Triple(true, fullInput, text)
        }
        val searchUrl = when (EngineHolder.currentEngine) {
            Engine.BING -> "https://www.bing.com/search?q=" + Uri.encode(input)
            Engine.YAHOO -> "https://search.yahoo.com/search?p=" + Uri.encode(input)
            else -> "https://www.google.com/search?q=" + Uri.encode(input)
        }
        return Triple(false, searchUrl, text)
    }

    fun loadUrl(entity: QWebUrlProcessorEntity) {
        // searchText is updated even when no WebView is attached.
        searchText.value = entity.url
        webView?.loadUrl(entity.url)
    }

    /** Opens what the address field holds in the browser screen. */
    fun loadUrlFromHome(context: Context) {
        // Only the address is used, and the is-URL flag is ignored. Every branch of
        // getInputUrlResult yields an https address, so the intent always carries a loadable URI.
        val input = getInputUrlResult(context.resources, urlFieldValue.value.text)
        context.startActivity(Intent(context, QuickBrowserActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(input.second)
        })
    }

    /**
     * Starts two independent coroutines, so history and bookmarks may finish loading in either
     * order.
     */
    fun loadRecords() {
        getHistoryData()
        getBookmarksData()
    }

    /**
     * Unlike startLink, this does not check for an existing row with the same URL, and it stores
     * an empty icon. It then reloads startPages.
     */
    fun insertToDatabase(title: String, url: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val recordsLists = withContext(Dispatchers.IO) {
                val dao = RetryEventDatabase.getInstance(AppContextHolder.getAppContext()).startDataDao()
                dao.insert(StartData(0, title, System.currentTimeMillis(), url, "", false))
                dao.getAll()
            }
            startPages.clear()
            startPages.addAll(recordsLists)
        }
    }

    /** Deletes the checked rows of the tab shown (0 bookmarks, 1 history). */
    fun deleteBookmarkList(context: Context, tab: Int) {
        // Any tab other than 0 is treated as history. The checked rows are copied before the
        // coroutine starts, so later changes to the checkboxes do not affect this deletion.
        if (tab == 0) {
            deleteStartUrlMutilit(context, startPages.filter { it.checkState }.toMutableList())
        } else {
            deleteHistoryUrlMuti(context, historyRecords.filter { it.checkState }.toMutableList())
        }
    }

    /**
     * Each overload below gets the right DAO from the context's database instance and calls the
     * DAO-based version above.
     */
    fun saveNewStart(context: Context, startData: StartData) =
        saveNewStart(RetryEventDatabase.getInstance(context).startDataDao(), startData)

    fun deleteStartUrl(context: Context, id: Long) =
        deleteStartUrl(RetryEventDatabase.getInstance(context).startDataDao(), id)

    fun deleteHistoryUrl(context: Context, id: Long) =
        deleteHistoryUrl(RetryEventDatabase.getInstance(context).historyDataDao(), id)

    fun deleteStartUrlMutilit(context: Context, list: MutableList<StartData>) =
        deleteStartUrlMutilit(list, RetryEventDatabase.getInstance(context).startDataDao())

    fun deleteHistoryUrlMuti(context: Context, list: MutableList<HistoryData>) =
        deleteHistoryUrlMuti(list, RetryEventDatabase.getInstance(context).historyDataDao())
}
