package com.cyladex.quickdlbrowser

import com.cyladex.quickdlbrowser.model.HomeBookBean

internal object ItemIdSelector : Function2<Int, HomeBookBean, Any> {
    public override operator fun invoke(p1: Int, p2: HomeBookBean): Any {
        // The position argument is ignored; only the item's ID is returned.
        return p2.ID
    }
}
