/*
 * Click handler for the search-engine picker, where each instance is tied to one of three rows by
 * index. A click records that engine on the owning dialog, gives its row the yellow background and
 * gives the other two the grey one. The three backgrounds are shared Ref holders, so every
 * listener reaches the same views. Each holder must be filled before the first click, or the !!
 * throws.
 */
package app.dialog

import android.view.View
import android.widget.FrameLayout
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import kotlin.jvm.internal.Ref

class EngineSelectListener(val owner: EngineSelectDialog, val googleBg: Ref.ObjectRef<FrameLayout?>,
        val bindBg: Ref.ObjectRef<FrameLayout?>,
        val yahooBg: Ref.ObjectRef<FrameLayout?>, val index: Int) : View.OnClickListener {
    @Override
    override fun onClick(view: View) {
        // Index 0 selects Google and 1 selects Bing; any other value, not just 2, falls through to
        // Yahoo.
        when (index) {
            0 -> {
                owner.selectedEngine = Engine.GOOGLE
                googleBg.element!!.setBackgroundResource(R.drawable.ef_shape_yellow_5)
                bindBg.element!!.setBackgroundResource(R.drawable.ef_shape_grey_22)
                yahooBg.element!!.setBackgroundResource(R.drawable.ef_shape_grey_22)
            }
            1 -> {
                owner.selectedEngine = Engine.BING
                bindBg.element!!.setBackgroundResource(R.drawable.ef_shape_yellow_5)
                googleBg.element!!.setBackgroundResource(R.drawable.ef_shape_grey_22)
                yahooBg.element!!.setBackgroundResource(R.drawable.ef_shape_grey_22)
            }
            else -> {
                owner.selectedEngine = Engine.YAHOO
                yahooBg.element!!.setBackgroundResource(R.drawable.ef_shape_yellow_5)
                bindBg.element!!.setBackgroundResource(R.drawable.ef_shape_grey_22)
                googleBg.element!!.setBackgroundResource(R.drawable.ef_shape_grey_22)
            }
        }
    }
}
