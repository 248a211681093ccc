/*
 * Shows the search-engine picker. Each of the three rows gets an EngineSelectListener with its
 * index (0 Google, 1 Bing, 2 Yahoo) and all three row holders. The row for the engine held in
 * selectedEngine is clicked once at start, before the buttons are wired. Cancel and OK go to
 * EngineClickListener with codes 0 and 1.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import kotlin.jvm.internal.Ref

/**
 * Search-engine picker (layout dialog_search_eng): a row per engine highlights the pick, OK stores
 * it as "engine_key" and reports it to selectCallback, Cancel calls cancelListener.
 */
class EngineSelectDialog(
    context: Context,
    @JvmField val selectCallback: (Engine) -> Unit,
    @JvmField val cancelListener: () -> Unit,
) : Dialog(context) {
    /**
     * Read from EngineHolder when the dialog object is built, not in onCreate; the initial
     * performClick below picks its row from this value.
     */
    @JvmField
    var selectedEngine: Engine = EngineHolder.currentEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_search_eng)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each row sits in a Ref, so every listener shares the same three holders. If findViewById
        // finds no view, the ?. calls skip that row.
        val googleBg = Ref.ObjectRef<FrameLayout?>().apply { element = findViewById(R.id.bgGoogle) }
        val bingBg = Ref.ObjectRef<FrameLayout?>().apply { element = findViewById(R.id.bgBind) }
        val yahooBg = Ref.ObjectRef<FrameLayout?>().apply { element = findViewById(R.id.bgYahoo) }
        listOf(googleBg, bingBg, yahooBg).forEachIndexed { index, row ->
            row.element?.setOnClickListener(EngineSelectListener(this, googleBg, bingBg, yahooBg, index))
        }
        // The current engine starts highlighted.
        when (selectedEngine) {
            // Any engine other than GOOGLE or BING falls to the Yahoo row.
            Engine.GOOGLE -> googleBg
            Engine.BING -> bingBg
            else -> yahooBg
        }.element?.performClick()
        // Codes 0 and 1 tell EngineClickListener which button was pressed.
        findViewById<View>(R.id.btnCancel)?.setOnClickListener(EngineClickListener(this, 0))
        findViewById<View>(R.id.btnOK)?.setOnClickListener(EngineClickListener(this, 1))
    }
}
