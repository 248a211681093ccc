/*
 * Shows a search entry screen with an engine logo picker, a URL input bar and a list of saved
 * history entries. onCreate reads the incoming "KEY_URL" extra into url before composing, and
 * InitBody seeds its text state from it. History is loaded once from the cached "KEY_HISTORY_HIS"
 * string, split into entries and put into QBrowserModel.recentHistory, while the LazyColumn
 * renders the model's recentHistoryList. Tapping an entry returns its text as "KEY_URL" with
 * RESULT_OK and finishes, and the delete icon removes the entry from recentHistory and calls
 * saveHistoryToPrefs.
 */
package com.cyladex.quickdlbrowser.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import app.dialog.EngineSelectDialog
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.bean.HistoryItem
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.UrlInputBar
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import app.dialog.EngineHolder

class SearchInputActivity: BaseStatusActivity() {
    companion object{
        const val initialFlag: Int = 0
    }

    /**
     * Holds the incoming "KEY_URL" extra and is read only when InitBody first remembers its state,
     * so later assignments do not reach the input bar.
     */
    private var url: String = ""

    @Composable
    override fun InitBody() {
        // remember keeps this value across recompositions, so it reflects url as it was at first
        // composition only.
        var mUrlState by remember { mutableStateOf(url) }
        val mContext = LocalContext.current
        // Google's logo is only the starting value and is replaced as soon as the Row body below
        // runs.
        val defaultEngine = R.mipmap.ic_google
        var resEngineLogo by remember {
            mutableStateOf(defaultEngine)
        }
        Column(
            modifier = Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            Box(
                modifier = Modifier.run {
                    background(Color.White)
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                },
                Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.run {
                        height(44.dp)
                            .background(Color(0xFFF4F4F4),RoundedCornerShape(15.dp))
                            .fillMaxWidth()
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    // Reads the stored engine ordinal under "engine_key", falling back to the
                    // current engine's ordinal, then uses it as an index into Engine.values(); for
                    // example, a stored 2 selects the third constant. The stored value must
                    // therefore be a valid ordinal.
                    val i = DataCacheUtils.readIntData(EngineHolder.getCurrentEngine().ordinal, "engine_key")
                    EngineHolder.setEngine(Engine.values()[i])
                    // The when covers all three engines, so it needs no else branch and always
                    // yields an icon.
                    val tmpIcon =   when(EngineHolder.getCurrentEngine())   {
                        Engine.GOOGLE   ->  {
                            R.mipmap.ic_google
                        }
                        Engine.YAHOO ->  {
                            R.mipmap.ic_yahool
                        }
                        Engine.BING ->  {
                            R.mipmap.ic_bing
                        }
                    }
                    // This runs in the composable body, so each recomposition of this Row resets
                    // the logo to the engine read from the cache above.
                    resEngineLogo = tmpIcon

                    Image(painter = painterResource(resEngineLogo), contentDescription ="",
                        modifier = Modifier.clickable {
                            // The first callback maps the chosen engine to its logo and only
                            // changes the local logo state; the second callback is empty.
                            EngineSelectDialog(mContext,{
                                when(it) {
                                    Engine.GOOGLE ->{
                                        resEngineLogo = R.mipmap.ic_google
                                    }
                                    Engine.YAHOO ->{
                                        resEngineLogo = R.mipmap.ic_yahool
                                    }
                                    Engine.BING ->{
                                        resEngineLogo = R.mipmap.ic_bing
                                    }
                                }
                            },{
                            }).show()
                        }
                    )
                    // Draws a 1dp by 26dp vertical divider between the engine logo and the input
                    // bar.
                    Spacer(modifier = Modifier
                        .width(1.dp)
                        .height(26.dp)
                        .background(colorResource(R.color.c_2e2e2e)))
                    // The bar gets the seeded text and an empty callback, so nothing typed there
                    // flows back into this composable.
                    UrlInputBar(mUrlState, {})
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(text = stringResource(R.string.history), modifier = Modifier.padding(start = 20.dp),
            fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(12.dp))
            // viewModel() returns the instance scoped to this activity, so recompositions and each
            // history row share the same model.
            val mViewModel: QBrowserModel = viewModel()
            val items = mViewModel.recentHistoryList
            // The Unit key makes this effect run once when InitBody enters composition, not on
            // later recompositions. An empty cached string leaves the model's list untouched.
            LaunchedEffect(Unit) {
                val historyStr: String =
                    DataCacheUtils.readStringData("KEY_HISTORY_HIS", "")
                if (historyStr.isNotEmpty()) {
                    // Saved history entries are joined with the literal separator "_|*|_"
                    val tmpHonor: MutableList<String> = ArrayList()
                    // For example, "a_|*|_b_|*|_" splits into "a", "b" and "", and the empty piece
                    // is dropped by the check below.
                    tmpHonor.addAll(
                        listOf(*historyStr.split("_|*|_").toTypedArray())
                    )
                    val tmpSt: MutableList<HistoryItem> = ArrayList()
                    for (hext in tmpHonor) {
                        // Here HistoryItem with one String argument builds the bean, not the
                        // composable of the same name, which needs three arguments.
                        if (hext.isNotEmpty()) tmpSt.add(HistoryItem(hext))
                    }
                    // Clearing first makes the load replace the list instead of appending, so it
                    // cannot leave duplicates.
                    mViewModel.recentHistory.clear()
                    mViewModel.recentHistory.addAll(tmpSt)
                }
            }
            LazyColumn{
                // Items are emitted by index so that each row knows its position for deletion.
                items(items.size){
                    HistoryItem(items[it], it, mViewModel)
                }
            }
        }
    }

    @Composable
    fun HistoryItem(item: HistoryItem, index: Int, mViewModel:  QBrowserModel) {
        Row(
            modifier = Modifier.run {
                padding(horizontal = 16.dp).height(50.dp)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.run {
                    // weight(1f) lets the pill fill the row width left over after the delete icon.
                    weight(1f).clickable {
                        val intent = Intent().apply {
                            putExtra("KEY_URL", item.textStr)
                        }
                        // The result must be set before finish() so that the calling activity
                        // receives the URL.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }.background(Color.White, RoundedCornerShape(12.dp))
                },
                Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.run {
                        align(Alignment.Center).padding(vertical = 10.dp)
                    },
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Box(
                        modifier = Modifier.run {
                            background(Color(0xFFEBEBEB), CircleShape)
                        },
                        Alignment.TopStart
                    ) {
                        Image(painter = painterResource(R.mipmap.ic_net_ball), contentDescription = "",
                            modifier = Modifier.run {
                                padding(10.dp)
                            })
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(item.textStr, modifier = Modifier.run {
                        weight(1f)
                    })
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Image(painter = painterResource(R.mipmap.ic_history_delete), contentDescription ="",
                modifier = Modifier.run {
                    fillMaxHeight().align(Alignment.CenterVertically).clickable {
                        // The bounds check skips the removal when the index no longer fits the
                        // list, for example after an earlier delete shrank it. The entry is
                        // removed first and the shortened list is then saved.
                        if(index >= 0 && index < mViewModel.recentHistory.size) {
                            mViewModel.recentHistory.removeAt(index)
                            mViewModel.saveHistoryToPrefs()
                        }
                    }
                }
            )
        }
        // This spacer sits outside the Row, so it adds a 10dp gap below each row within the same
        // lazy item.
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * No result is set on this path, so the caller gets the Activity default, RESULT_CANCELED.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on hardware acceleration for this window by setting the flag under its own mask.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // url must be set before setContent because InitBody seeds mUrlState from it only once.
        // When the extra is absent, url is set to an empty string.
        url = intent.getStringExtra("KEY_URL") ?: ""
        setContent {
            initViewStatus(color = Color.White)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
