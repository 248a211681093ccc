/*
 * Holds the bookmark store's fixed catalogue and two pieces of observable state. The selected
 * category is written through a LiveData whose setValue mirrors each write into a StateFlow. The
 * second is a map from site URL to whether that site is on the home grid. The map is seeded once
 * from the cached home-grid JSON by matching domains, then updated per URL by putUrlExists.
 * Top-level functions wrap the store screen's composable and action classes, building the State
 * objects they expect from plain values.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The bookmark store: the site catalogue by category, the selected category (chip) and which
 * sites are on the home grid.
 */
class BookMarksStoreViewModel : ViewModel() {

    /** Category name to its sites; mLogoRes is the logo code the home grid draws (100 and up). */
    val bookMarks: List<Pair<String, List<HomeBookBean>>> = listOf(
        "Social" to sites(100, "Facebook" to "https://www.facebook.com", "Twitter" to "https://twitter.com",
            "Instagram" to "https://www.instagram.com", "LinkedIn" to "https://www.linkedin.com",
            "Snapchat" to "https://www.snapchat.com", "Pinterest" to "https://www.pinterest.com",
            "Tumblr" to "https://www.tumblr.com", "Reddit" to "https://www.reddit.com", "TikTok" to "https://www.tiktok.com"),
        "Video" to sites(109, "YouTube" to "https://www.youtube.com", "Netflix" to "https://www.netflix.com",
            "Hulu" to "https://www.hulu.com", "Vimeo" to "https://vimeo.com"),
        "News" to sites(113, "CNN" to "https://www.cnn.com", "The New York Times" to "https://www.nytimes.com",
            "Fox News" to "https://www.foxnews.com", "Washington Post" to "https://www.washingtonpost.com",
            "BBC" to "https://www.bbc.com", "Reuters" to "https://www.reuters.com", "NBC News" to "https://www.nbcnews.com",
            "USA Today" to "https://www.usatoday.com", "Bloomberg" to "https://www.bloomberg.com"),
        "Tools" to sites(122, "Google" to "https://www.google.com", "Dropbox" to "https://www.dropbox.com",
            "Evernote" to "https://evernote.com", "Slack" to "https://slack.com", "ChatGPT" to "https://chatgpt.com",
            "Bing" to "https://www.bing.com"),
        "Entertainment" to sites(128, "Reddit" to "https://www.reddit.com/r/popular", "BuzzFeed" to "https://www.buzzfeed.com",
            "The Onion" to "https://theonion.com", "IMDb" to "https://www.imdb.com"),
        "Music" to sites(132, "Spotify" to "https://open.spotify.com", "Apple Music" to "https://music.apple.com",
            "Pandora" to "https://www.pandora.com", "SoundCloud" to "https://soundcloud.com"),
        "Shopping" to sites(136, "Amazon" to "https://www.amazon.com", "eBay" to "https://www.ebay.com",
            "Walmart" to "https://www.walmart.com", "Etsy" to "https://www.etsy.com", "Target" to "https://www.target.com",
            "Best Buy" to "https://www.bestbuy.com", "Costco" to "https://www.costco.com", "Newegg" to "https://www.newegg.com",
            "Macy's" to "https://www.macys.com"),
        "Sports" to sites(145, "ESPN" to "https://www.espn.com", "NFL" to "https://www.nfl.com",
            "NBA" to "https://www.nba.com", "MLB" to "https://www.mlb.com"),
        "Travel" to sites(149, "Tripadvisor" to "https://www.tripadvisor.com", "Expedia" to "https://www.expedia.com",
            "Airbnb" to "https://www.airbnb.com", "Booking.com" to "https://www.booking.com"),
        "Health" to sites(153, "WebMD" to "https://www.webmd.com", "Healthline" to "https://www.healthline.com",
            "Mayo Clinic" to "https://www.mayoclinic.org", "MyFitnessPal" to "https://www.myfitnesspal.com"),
    )

    /**
     * Starts at the first category, "Social", the same value searchQuery starts with. The LiveData
     * constructor does not call setValue, so both are seeded separately.
     */
    private val _searchQueryState = MutableStateFlow(bookMarks.first().first)
    val searchQueryState: StateFlow<String> = _searchQueryState

    /** The selected category; every write (value= or postValue) also reaches searchQueryState. */
    val searchQuery: MutableLiveData<String> = object : MutableLiveData<String>(bookMarks.first().first) {
        // super runs first, so LiveData observers see the write before the flow changes. A null
        // write becomes the empty string in the flow.
        override fun setValue(value: String?) {
            super.setValue(value)
            _searchQueryState.value = value ?: ""
        }
    }

    /**
     * Maps a URL to its added flag. A URL missing from the map has no entry at all, so readers
     * choose their own default.
     */
    private val _urlExistsState = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val urlExistsState: StateFlow<Map<String, Boolean>> = _urlExistsState

    init {
        // Sites already on the home grid start as added.
        val json = DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "")
        // With no cached list the map stays empty until putUrlExists fills it.
        if (json.isNotEmpty()) {
            val homeBooks: List<HomeBookBean> = Gson().fromJson(json, object : TypeToken<List<HomeBookBean>>() {}.type)
            // For example, a cached home entry for YouTube marks the catalogue's YouTube true
            // whenever extractDomain returns the same value for both URLs. Every catalogue URL
            // whose domain is not in the set becomes false.
            val domains = homeBooks.map { HomeViewModel.extractDomain(it.mBookUrl) }.toSet()
            // Entries are keyed by URL, so the two Reddit URLs are separate keys. If extractDomain
            // gives them the same domain, they get the same flag.
            _urlExistsState.value = bookMarks.flatMap { it.second }
                .associate { it.mBookUrl to (HomeViewModel.extractDomain(it.mBookUrl) in domains) }
        }
    }

    fun putUrlExists(url: String, exists: Boolean) {
        // Builds a new map rather than mutating the old one. StateFlow compares values by equals,
        // so setting a flag to its current value emits nothing. Writing an existing key replaces
        // its flag.
        _urlExistsState.value = _urlExistsState.value + (url to exists)
    }

    /** The chip follows the category shown first in the list. */
    fun initSearchFlowWithWrapper(index: Int, query: String) {
        // An index past the catalogue's end returns with no change. Destructuring takes the
        // category name from the Pair.
        val (category) = bookMarks.getOrNull(index) ?: return
        // Skips the write when the chip already shows that category, so scrolling within one
        // category does not notify observers again.
        if (category == query) return
        searchQuery.value = category
    }

    /**
     * Logo codes run on from firstLogo. Social's nine sites take 100 to 108, so Video starts at
     * 109. The final argument 4 is the same for every HomeBookBean.
     */
    private fun sites(firstLogo: Int, vararg sites: Pair<String, String>): List<HomeBookBean> =
        sites.mapIndexed { i, (name, url) -> HomeBookBean(firstLogo + i, name, url, 4) }
}

// The store screen's pieces under the names the screen calls them by.
fun LazyListScope.bookmarkRowItems(
    bookmarks: List<Pair<String, List<HomeBookBean>>>, activity: BookMarksStoreActivity, searchState: String,
    viewModel: BookMarksStoreViewModel, coroutineScope: CoroutineScope, hotRecommendListState: LazyListState,
    hotSitesListState: LazyListState
) = BookMarksStoreCategoryRow(bookmarks, activity, mutableStateOf(searchState), viewModel, coroutineScope,
    hotRecommendListState, hotSitesListState).invoke(this)

/**
 * Passes 0 as the content's third argument and runs it in the caller's LazyListScope.
 */
fun LazyListScope.bookmarkColumnItems(bookmarks: List<Pair<String, List<HomeBookBean>>>, activity: BookMarksStoreActivity) =
    BookMarksStoreActivityInitBodyLazyColumnContent(bookmarks, activity, 0).invoke(this)

/**
 * Builds a BookmarkOpenAction and runs it at once; nothing is kept.
 */
fun bookmarkClickAction(activity: BookMarksStoreActivity, bookmark: HomeBookBean) =
    BookmarkOpenAction(activity, bookmark).invoke()

/**
 * isBookmarkExists is passed through as the caller's own State, unlike the check below, which
 * builds a new one.
 */
fun bookmarkDeleteAction(
    activity: BookMarksStoreActivity, bookmark: HomeBookBean, homeViewModel: HomeViewModel,
    isBookmarkExists: State<Boolean>, viewModel: BookMarksStoreViewModel
) = BookmarkClickAction(activity, bookmark, homeViewModel, isBookmarkExists, viewModel).invoke()

/**
 * Wraps the plain map in a new State on each call, not a remembered one, so the check reads the
 * map as it was at the call.
 */
fun bookmarkExistsCheck(bookmark: HomeBookBean, urlExists: Map<String, Boolean>): Boolean =
    BookmarkExistsCheck(bookmark, mutableStateOf(urlExists)).invoke()
