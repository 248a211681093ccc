/*
 * Hosts a two-page Compose screen: page 0 switches between a home card with a URL field and an
 * in-page WebView browser, page 1 lists downloads, and a bottom bar moves between them. Since
 * setContent makes the activity the view model owner, every viewModel() call here returns the same
 * VideoMainViewModel or QBrowserModel instance. The first holds the screen switches (browser
 * shown, sheet shown, search text, video count); the second holds the WebView and its navigation
 * state. Background threads run between onStart and onStop: a WorkerPool of SnifferThreads sharing
 * taskQueue and downloadTaskMap, and a thread running RefreshGoBackButtonStateRunnable. EventBus
 * events, registered from onCreate to onDestroy and delivered on the main thread, push the map
 * into the view model and refresh the back and forward buttons.
 */
package com.cyladex.quickdlbrowser.videodown

import ads.InterstitialHolder
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.bean.VideoInfo
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.event.NewVideoItemDetectedEvent
import com.cyladex.quickdlbrowser.event.RefreshGoBackButtonStateEvent
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.phoneinfo.battery.NativeAD
import com.cyladex.quickdlbrowser.service.DownloadForegroundService
import com.cyladex.quickdlbrowser.ui.WeBottomBar
import com.cyladex.quickdlbrowser.ui.TitlesForBack
import com.cyladex.quickdlbrowser.ui.DialogRate
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import analytics.EventLogger
import app.AppContextHolder
import log.LogUtil
import manager.ActivityStackManager
import app.log.SnifferThread
import app.log.WorkerPool
import androidx.lifecycle.ViewModelProvider
import java.util.Collections
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.ThreadMode

class VideoDownLoadActivity : BaseStatusYellowActivity() {

    /**
     * lateinit: reading it before assignment throws, so onRefreshGoBackButtonStateEvent checks
     * isInitialized and returns early until then.
     */
    lateinit var webView: WebView


    /**
     * Thread running RefreshGoBackButtonStateRunnable; each onStart replaces it with a new Thread
     * and onStop interrupts it, since a Java Thread can be started only once.
     */
    private var refreshThread: Thread? = null
    /**
     * Created once in onCreate, which runs before any onStart, so onStart and onStop find it set.
     */
    private var videoSniffer: WorkerPool? = null


    /**
     * Page request from the launching intent's KEY_DOWN_NOTY_TAG extra (default 0). readIntent
     * resets a 1 to 0 one second later, so the LaunchedEffect in initBody, which runs on first
     * composition, sees the 1 only within that second.
     */
    var notyTag = 0
    /** The page a download notification opens (1: downloads). */
    val initialPage: Int get() = notyTag

    var url = ""
    /**
     * Displayed as the text of titlesForWeb's header row.
     */
    var title = ""
    /** URL of the page shown (set as pages start and finish, and for searches). */
    var lastUrl = ""
    var lastTitle = ""
    // Title and touch icon of the page shown, from the chrome client and document.title.
    @JvmField var mWebViewTitle: String = ""
    @JvmField var mWebViewIconUrl: String = ""


    /**
     * Assigned in mainContent from viewModel(); the event handler, the download sheet and the
     * browser page read it, so they rely on mainContent having composed at least once, before
     * which reading it throws.
     */
    lateinit var mViewVideoModel: VideoMainViewModel
    /**
     * Read-only alias of mViewVideoModel, with the same lateinit precondition.
     */
    val videoModel: VideoMainViewModel get() = mViewVideoModel

    /**
     * LinkedBlockingQueue with capacity Integer.MAX_VALUE, handed to the WorkerPool in onCreate
     * and to every SnifferThread rebuilt in onStart, so all of them share this one queue across
     * threads.
     */
    val taskQueue: LinkedBlockingQueue<Any> =
        LinkedBlockingQueue<Any>()


    /**
     * Key-sorted map wrapped so each single call holds one lock; shared with the sniffer threads
     * and passed whole to the view model on each NewVideoItemDetectedEvent. Entries iterate in
     * ascending key order.
     */
    val downloadTaskMap: SortedMap<String, VideoInfo> =
        Collections.synchronizedSortedMap(TreeMap<String, VideoInfo>())


    /**
     * Root content: a pager whose page changes only through code, the bottom bar, and a status bar
     * color chosen on each composition. Page 1 is yellow; page 0 is white while the browser shows
     * and yellow otherwise. For example, opening the browser on page 0 recomposes this, and
     * SideEffect applies white once that composition commits.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun initBody() {
        // Fixed at 2: index 0 is the home/browser page, index 1 the download list.
        val pagerState = rememberPagerState(pageCount = {
            2
        })
        val systemUiController = rememberSystemUiController()
        var color: Color
        if (pagerState.currentPage == 1) {
            color = colorResource(R.color.color_yellow)
            SideEffect {
                systemUiController.setStatusBarColor(color)
            }
        } else {
            val viewModel: VideoMainViewModel = viewModel()
            if (viewModel.isShowBrowser.value) {
                color = colorResource(R.color.white)
                SideEffect {
                    systemUiController.setStatusBarColor(color)
                }
            } else {
                color = colorResource(R.color.color_yellow)
                SideEffect {
                    systemUiController.setStatusBarColor(color)
                }
            }
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val homeVm: VideoMainViewModel = viewModel()
            val coroutineScope = rememberCoroutineScope()

            // Keyed on Unit, so it runs once when initBody enters composition; a notyTag of 1 then
            // jumps straight to the download page without animation.
            LaunchedEffect(Unit) {
                if (notyTag == 1) {
                    pagerState.scrollToPage(1)
                }
            }

            // User swiping is off, so pages change only through the LaunchedEffect above or the
            // tab bar.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                pageSize = PageSize.Fill,
                userScrollEnabled = false
            ) { currentPage ->
                if (currentPage == 0) {
                    page1("home")
                } else {
                    page2("video")
                }
            }

            // pagerState's scroll functions suspend, so the bar's page-change action is given
            // coroutineScope together with the state.
            WeBottomBar(pagerState.currentPage, PagerPageChangeAction(coroutineScope, pagerState))

        }

    }

    /**
     * Browser toolbar under the WebView: back, forward, home, share and collect icons spaced
     * evenly in a 55 dp row. The back and forward images switch between enabled and greyed from
     * QBrowserModel.canGoBack and canGoForward, which onRefreshGoBackButtonStateEvent writes, so
     * the icons follow the WebView history as those events arrive.
     */
    @Composable
    fun buttomNagation() {
        val viewModel: QBrowserModel = viewModel()
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                val paintResId = if (viewModel.canGoBack.value) {
                    painterResource(R.mipmap.ic_forward_back)
                } else {
                    painterResource(R.mipmap.ic_forward_back_none)
                }
                Image(
                    paintResId, "",
                    modifier = Modifier
                        .clickable { GoBackAction(this@VideoDownLoadActivity).invoke() }
                )
            }

            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                val paintResId = if (viewModel.canGoForward.value) {
                    painterResource(R.mipmap.ic_forward_next)
                } else {
                    painterResource(R.mipmap.ic_forward_next_none)
                }
                Image(
                    paintResId, "",
                    modifier = Modifier
                        .clickable { GoForwardAction(this@VideoDownLoadActivity).invoke() }
                )
            }

            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                val paintResId = painterResource(R.mipmap.ic_foeward_home)
                Image(
                    paintResId, "",
                    modifier = Modifier
                        .clickable {
                            // With isShowBrowser false, mainContent recomposes into
                            // mainContentHome and initBody turns the status bar yellow.
                            mViewVideoModel.isShowBrowser.value = false
                        }
                )
            }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                val paintResId = painterResource(R.mipmap.ic_forward_share)
                Image(
                    paintResId, "",
                    modifier = Modifier
                        .clickable {
                            // Kotlin Ref.ObjectRef boxes carry the model and context into the
                            // action; each click builds fresh boxes around the current values.
                            ShareAction(Ref.ObjectRef<QBrowserModel>().apply { element = viewModel },
                                Ref.ObjectRef<Context>().apply { element = context }).invoke()
                        }
                )
            }
            // The same activity-scoped QBrowserModel as viewModel above; isCollected picks the
            // selected or the plain collect icon.
            val collectModel: QBrowserModel = viewModel()
            val collectContext = LocalContext.current
            val collectResId = if (collectModel.isCollected.value) {
                painterResource(R.mipmap.ic_forward_cor_select)
            } else {
                painterResource(R.mipmap.ic_forward_collect)
            }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    collectResId, "",
                    modifier = Modifier
                        .clickable {
                            DownloadAction(Ref.ObjectRef<QBrowserModel>().apply { element = collectModel },
                                Ref.ObjectRef<Context>().apply { element = collectContext }, this@VideoDownLoadActivity).invoke()
                        }
                )
            }

        }
    }

    /**
     * Shows the download-list bottom sheet while isShowDownList is true, and a rating dialog while
     * showRateState holds 1. The sheet opens fully because skipPartiallyExpanded is set, and a
     * dismiss clears the flag, which removes the sheet on the next composition. showRateState
     * survives configuration changes through rememberSaveable and is handed to the sheet content;
     * either dialog callback resets it to 0.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun checkIsShowDownList() {
        val showRateState = rememberSaveable { mutableStateOf(0) }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        if (mViewVideoModel.isShowDownList.value) {
            ModalBottomSheet(
                onDismissRequest = {
                    mViewVideoModel.isShowDownList.value = false
                },
                sheetState = sheetState,
                containerColor = Color.White,
                contentColor = Color.White,
            ) {
                // DownListSheetContent is invoked with the sheet's ColumnScope as receiver.
                DownListSheetContent(this@VideoDownLoadActivity, showRateState).invoke(this)
            }
        }

        if (showRateState.value == 1) {
            DialogRate({ showRateState.value = 0 }, { showRateState.value = 0 })
        }
    }

    /**
     * Page 0 body: assigns mViewVideoModel on every composition, then shows the browser or the
     * home card according to isShowBrowser. viewModel() returns the activity's instance, so the
     * reassignment keeps the same object.
     */
    @Composable
    fun mainContent() {
        mViewVideoModel = viewModel()

        if (mViewVideoModel.isShowBrowser.value) {
            mainContentWebView("key1")
        } else {
            mainContentHome("key2")
        }
    }

    /**
     * Home card: a title bar whose back finishes the activity, a URL field with a search icon, a
     * guide button and a native ad, followed by a link that opens the browser directly.
     */
    @Composable
    fun mainContentHome(type: String) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TitlesForBack(stringResource(R.string.video_download), false, 0, {
                finish()
            }, {})
            val context = LocalContext.current

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val shape = RoundedCornerShape(12.dp)

                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp, 26.dp),
                    shape = shape,
                    color = Color.White,
                    contentColor = Color.White,
                    shadowElevation = 5.dp,
                ) {
                    // URL field: a valid URL opens it in the in-page browser.
                    val cardModel: VideoMainViewModel = viewModel()
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Each keystroke is written into searchText, a state value, so the text
                        // shown comes from the view model.
                        BasicTextField(cardModel.searchText.value, { cardModel.searchText.value = it },
                            Modifier.weight(1f), singleLine = true)
                        Image(painterResource(R.mipmap.ic_search), "", Modifier.clickable {
                            SearchSubmitAction(Ref.ObjectRef<VideoMainViewModel>().apply { element = cardModel },
                                this@VideoDownLoadActivity).invoke()
                            // Checked after the action returns: the browser opens only if
                            // isLoading is true at that point, so a submission that leaves
                            // isLoading false keeps the home card.
                            if (cardModel.isLoading.value) cardModel.isShowBrowser.value = true
                        })
                    }
                }

                val docModel: VideoMainViewModel = viewModel()
                // OpenGuideAction is itself the click handler, passed as onClick rather than
                // called here.
                Button(
                    onClick = OpenGuideAction(this@VideoDownLoadActivity),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(149.dp, 55.dp)
                        .background(Color.Transparent, RoundedCornerShape(16.dp)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.color_yellow)
                    ),
                ) {
                    Text(stringResource(R.string.haotodownload))
                }
                Spacer(modifier = Modifier.height(10.dp))
                NativeAD("download_list")
                // weight(1f) takes all remaining height, which pins the link column below to the
                // bottom, 26 dp above the edge.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable {
                            // Opens the browser without submitting searchText.
                            mViewVideoModel.isShowBrowser.value = true
                        }
                        .align(Alignment.CenterHorizontally)
                ) {
                    Text(
                        stringResource(R.string.haotodownload),
                        fontSize = 18.sp,
                        color = colorResource(R.color.color_blue)
                    )
                    Divider(
                        Modifier.width(160.dp),
                        thickness = 1.dp,
                        color = Color.Blue
                    )
                }
                Spacer(modifier = Modifier.height(26.dp))
            }
        }
    }

    /**
     * Finishes at once when isDirectFinish is set. When ActivityStackManager's stack holds exactly
     * two activities, it logs EVT_BACK_HOME and shows the interstitial with 4000L and the tag
     * backhome, finishing in its callback; any exception thrown while doing so finishes
     * immediately. Any other stack size finishes directly.
     */
    override fun onBackPressed() {
        if (isDirectFinish) {
            finish()
            return
        }
        if (ActivityStackManager.getInstance().activityStack.size == 2) {
            try {
                EventLogger.logEvent("EVT_BACK_HOME")
                InterstitialHolder.getInterstitial().show(this, 4000L, "backhome") {
                    finish()
                }
            } catch (e: Exception) {
                finish()
            }
        } else {
            finish()
        }
    }


    /**
     * readIntent runs before setContent, so the first composition already sees notyTag. The
     * WorkerPool is built here so that onStart, which follows, finds videoSniffer set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        val intent = intent
        readIntent(intent)

        setContent {
            initBody()
        }

        // threadCount and threadParam come from the app config; the pool keeps the queue, map and
        // parameter so onStart can rebuild its threads from them.
        videoSniffer = WorkerPool(
            taskQueue,
            this.downloadTaskMap,
            AppContextHolder.getApp().appConfig.snifferThreadCount,
            AppContextHolder.getApp().appConfig.snifferThreadParam
        )

        // A local val that shadows the notyTag field and reads a different extra,
        // KEY_NOTIFICATION_ID (default -1). Only positive ids are cancelled: 7 cancels
        // notification 7, while -1 or 0 cancel nothing.
        val notyTag = getIntent().getIntExtra("KEY_NOTIFICATION_ID", -1)
        if (notyTag > 0) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notyTag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * For a reused activity: rereads the page tag and cancels the notification as onCreate does,
     * then calls super last. initBody's LaunchedEffect(Unit) is not rerun by this.
     */
    override fun onNewIntent(intent: Intent) {
        readIntent(intent)

        val notyTag = intent.getIntExtra("KEY_NOTIFICATION_ID", -1)
        if (notyTag > 0) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notyTag)
        }

        super.onNewIntent(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewVideoItemDetectedEvent(event: NewVideoItemDetectedEvent?) {
        // On the main thread, hands the shared downloadTaskMap itself to updateVideoList each time
        // the event is posted.
        this.mViewVideoModel.updateVideoList(downloadTaskMap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoBackButtonStateEvent(event: RefreshGoBackButtonStateEvent?) {
        if (!::webView.isInitialized) return
        // Calls the WebView on the main thread, which this handler's thread mode gives.
        // ViewModelProvider(this) returns the same instance the composables got from viewModel(),
        // so buttomNagation's icons recompose from these values.
        val model = ViewModelProvider(this)[QBrowserModel::class.java]
        model.canGoBack.value = webView.canGoBack()
        model.canGoForward.value = webView.canGoForward()
    }

    /**
     * After any permission result, whatever the request code, starts DownloadForegroundService
     * once per task in the download manager's allDownloadTaskMap, each intent carrying one task
     * under the extra downloadTask.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val set: Set<String> = AppContextHolder.getApp().downloadManager.allDownloadTaskMap.keys
        LogUtil.debug("allDownloadTaskMap=== 1" + set.size)
        // The keys are copied to an array first, so the loop works on a snapshot; a key whose task
        // is gone by lookup time returns null and is skipped by the check below.
        val keyArr: Array<String> = set.toTypedArray<String>()
        LogUtil.debug("allDownloadTaskMap=== 1 Array" + keyArr)
        for (rowKey in keyArr) {
            val downloadTask = AppContextHolder.getApp().downloadManager.allDownloadTaskMap[rowKey]
            if (downloadTask != null) {
                val context: Context = AppContextHolder.getApp()
                // The service is started from the application context rather than from this
                // activity.
                val intent = Intent(context, DownloadForegroundService::class.java)
                intent.putExtra("downloadTask", downloadTask)
                context.startService(intent)
            }
        }
    }

    /**
     * Restarts background work each time the activity becomes visible. A Thread runs only once, so
     * the sniffer is stopped and given a fresh list of threadCount new SnifferThreads over the
     * same queue, map and parameter; for example, threadCount 3 yields three new threads. A start
     * that finds its thread already started is logged and passed over.
     */
    override fun onStart() {
        super.onStart()
        val videoSniffer = videoSniffer
        if (null != videoSniffer) {
            videoSniffer.stop()
            videoSniffer.threads = ArrayList<SnifferThread>()
            for (index in 0 until videoSniffer.threadCount) {
                val snifferThread = SnifferThread(
                    videoSniffer.taskQueue,
                    videoSniffer.downloadTaskMap,
                    videoSniffer.threadParam
                )
                videoSniffer.threads.add(snifferThread)
            }

            for (thread in videoSniffer.threads) {
                try {
                    thread.start()
                } catch (ex: IllegalThreadStateException) {
                    Log.d("VideoSniffer", "thread has start, Pass")
                }
            }
        }

        // On the first start refreshThread is null, so !! throws and the catch logs and continues;
        // on later starts the previous thread is interrupted before it is replaced.
        try {
            refreshThread!!.interrupt()
        } catch (e: Exception) {
            Log.d("MainActivity", "RefreshGoBackButtonStateThread线程已中止, Pass")
        }
        // A new Thread for each start, since a thread that has run cannot be started again.
        refreshThread = Thread(
            RefreshGoBackButtonStateRunnable()
        )
        refreshThread?.start()

    }

    /**
     * Stops both background workers when the activity leaves the screen; onStart recreates them,
     * so they run between onStart and onStop.
     */
    override fun onStop() {
        super.onStop()


        try {
            refreshThread!!.interrupt()
        } catch (e: Exception) {
            Log.d("MainActivity", "RefreshGoBackButtonStateThread线程已中止, Pass")
        }
        videoSniffer?.stop()


    }

    /**
     * Browser page: title bar, a rounded box with a progress bar over the WebView and a draggable
     * badge button on top, the bottom toolbar, and the download sheet. The title bar's back hides
     * the browser, which mainContent turns into the home card.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun mainContentWebView(type: String) {
        val context = LocalContext.current

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TitlesForWebComposable(Ref.ObjectRef<VideoMainViewModel>().apply { element = mViewVideoModel },
                { mViewVideoModel.isShowBrowser.value = false }, LocalSoftwareKeyboardController.current!!,
                this@VideoDownLoadActivity).invoke()
            Spacer(modifier = Modifier.height(10.dp))
            Box(modifier = Modifier
                .background(Color.White, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .weight(1f)) {

                // Drag offset of the floating badge button
                val txtRoot = remember {
                    mutableStateOf(0f)
                }
                val txtLeft = remember {
                    mutableStateOf(0f)
                }

                Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
                    webviewProgress()
                    // key(type) ties the WebView box's identity to type: a different type disposes
                    // and recreates the AndroidView, while the WebView itself stays in
                    // QBrowserModel.
                    key(type) {
                        Box(modifier = Modifier.weight(1f)) {
                            webViewCompose(context)
                        }
                    }
                }

                // The badge shows videoCount only when it is above zero.
                BadgedBox(
                    badge = {
                        if (mViewVideoModel.videoCount.value > 0) {
                            Badge {
                                Text(mViewVideoModel.videoCount.value.toString())
                            }
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(14.dp)
                        .offset {
                            // Accumulated drag in pixels, rounded on each axis; for example, x
                            // drags of 12.4 and then 3.3 total 15.7 and place the badge at 16.
                            IntOffset(txtLeft.value.roundToInt(), txtRoot.value.roundToInt())
                        }
                        .pointerInput(Unit) {
                            // Each change is consumed, so other handlers that check consumption
                            // ignore it. dragAmount is added to the offsets, which remember keeps
                            // across recompositions but loses once the box leaves composition.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                txtLeft.value += dragAmount.x
                                txtRoot.value += dragAmount.y
                            }
                        }
                ) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                // Only sets the flag; checkIsShowDownList, composed after this
                                // column, draws the sheet.
                                mViewVideoModel.isShowDownList.value = true
                            }
                    )
                }
            }
            buttomNagation()
        }
        checkIsShowDownList()
    }


    /**
     * Each pager page wraps its content in key() with a fixed string, so each page's state is
     * grouped under its own identity.
     */
    @Composable
    fun page1(key: String) {
        key(key) {
            mainContent()
        }
    }

    @Composable
    fun page2(key: String) {
        key(key) {
            videoDownloadPage()
        }
    }

    /**
     * Header row showing the activity's title; a tap hides the soft keyboard before onSearchAction
     * runs.
     */
    @Composable
    fun titlesForWeb(
        onSearchAction: () -> Unit
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val viewModel: VideoMainViewModel = viewModel()
        Surface(
            Modifier
                .fillMaxWidth(), shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
            contentColor = Color.White,
            shadowElevation = 10.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .clickable {
                        keyboardController?.hide()
                        onSearchAction()
                    }
            ) {
                Text(title)
            }
        }
    }

    /**
     * Download list page: title bar, a lifecycle-driven refresh effect, and a LazyColumn built
     * from the view model's names and times flows. collectAsState turns each flow into state, so
     * every new emission recomposes the list.
     */
    @Composable
    fun videoDownloadPage() {


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitlesForBack(
                stringResource(R.string.video_download),
                false,
                0,
                {
                    finish()
                },
                {
                }
            )

            val listState = rememberLazyListState()
            val intNum = rememberSaveable { mutableStateOf(0) }
            val isCancel = rememberSaveable { mutableStateOf(false) }
            val viewModel: VideoMainViewModel = viewModel()
            val names = viewModel.names.collectAsState()
            val times = viewModel.times.collectAsState()

            val lifecycleOwner = LocalLifecycleOwner.current
            // Latest lifecycle event seen by this page; it starts at ON_RESUME before any event
            // arrives, and the observer below writes each event into it.
            var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_RESUME) }

            // Keyed on the owner: a new owner removes the old observer and adds a new one, and
            // leaving composition removes it.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    lifecycle = event
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            // Every 500 ms while resumed: the running tasks and the finished videos.
            val lifecycleState = rememberUpdatedState<Lifecycle.Event?>(lifecycle)
            // Restarts on every lifecycle change, cancelling the previous run.
            // rememberUpdatedState lets a running effect read the newest event instead of the one
            // it started with; isCancel and the view model are passed in Ref boxes.
            LaunchedEffect(lifecycle) {
                videoDownloadPageLifecycleEffect(Ref.ObjectRef<MutableState<Boolean>>().apply { element = isCancel },
                    Ref.ObjectRef<VideoMainViewModel>().apply { element = viewModel }, lifecycleState)
            }

            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        intNum.value = 0
                    },
                state = listState,
                content = VideoDownListContent(names, times)
            )
        }
    }


    /**
     * One WebView lives in QBrowserModel and is reused across compositions. It is created around a
     * MutableContextWrapper so each composition can point its base context at the current
     * LocalContext; after the activity is recreated, for example, the kept WebView moves to the
     * new activity's context.
     */
    @Composable
    fun webViewCompose(context: Context) {
        val localContext = LocalContext.current
        // Last loaded URL, saved across recreation; the factory and the update callback share it
        // through the same lastLoadUrl box.
        val mlastLoadUrl = rememberSaveable { mutableStateOf("") }
        val viewModel: QBrowserModel = viewModel()
        var webViews = viewModel.webView
        if (webViews == null) {
            webViews = WebView(MutableContextWrapper(localContext))
            viewModel.webView = webViews
        } else {
            (webViews.context as? MutableContextWrapper)?.baseContext = localContext
        }
        val currentWebView: WebView = webViews
        val lastLoadUrl = Ref.ObjectRef<MutableState<String>>().apply { element = mlastLoadUrl }
        // factory builds the view once per AndroidView node from the kept WebView; update runs
        // after it and again when state it reads changes.
        AndroidView(
            factory = WebViewFactory(currentWebView, this, Ref.ObjectRef<QBrowserModel>().apply { element = viewModel },
                lastLoadUrl, Ref.ObjectRef<Context>().apply { element = localContext }),
            modifier = Modifier
                .fillMaxSize(1f)
                .onGloballyPositioned { },
            update = WebViewPostCreate(this, lastLoadUrl)
        )
    }

    /**
     * Page-load bar from QBrowserModel.progress, drawn as progress / 100, so 45 shows 0.45 on a 4
     * dp bar. At 100 or more the bar shrinks to 0.1 dp and stays in the layout.
     */
    @Composable
    fun webviewProgress() {
        val viewModel: QBrowserModel = viewModel()
        if (viewModel.progress.value < 100) {
            LinearProgressIndicator(
                progress = viewModel.progress.value / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
            )
        } else {
            LinearProgressIndicator(
                progress = viewModel.progress.value / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.1.dp)
            )
        }
    }
    /**
     * Stores KEY_DOWN_NOTY_TAG (0 when absent) in notyTag, then after 1000 ms on the main looper
     * resets it to 0 if it is still 1; any other value stays.
     */
    private fun readIntent(intent: Intent) {
        notyTag = intent.getIntExtra("KEY_DOWN_NOTY_TAG", 0)
        Handler(Looper.getMainLooper()).postDelayed({
            if (notyTag == 1) {
                notyTag = 0
            }
        }, 1000)
    }

    // The screen's parts under the capitalised names their wrapper classes call.
    @Composable
    fun ButtomNagation() = buttomNagation()

    /**
     * A null type or key becomes an empty string before delegating.
     */
    @Composable
    fun MainContentWebView(type: String?) = mainContentWebView(type ?: "")

    @Composable
    fun Page1(key: String?) = page1(key ?: "")

    @Composable
    fun Page2(key: String?) = page2(key ?: "")

    /**
     * Builds the same title bar mainContentWebView uses, with the caller's back action; the !!
     * requires a keyboard controller in the composition.
     */
    @Composable
    fun TitlesForWeb(onBack: () -> Unit) = TitlesForWebComposable(
        Ref.ObjectRef<VideoMainViewModel>().apply { element = mViewVideoModel }, onBack,
        LocalSoftwareKeyboardController.current!!, this
    ).invoke()

    companion object {
        const val defaultFlag: Int = 0
    }

    /**
     * Hands the URI to whichever app handles ACTION_VIEW, in a new task that is reset if needed.
     * When no app can handle it, the exception is printed and nothing else happens.
     */
    fun openUrl(url: Uri) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
