package com.cyladex.quickdlbrowser.browser

// Content type of a list item: looks the item up and gives no type
class BookMarksActivityInitBody22Inlined2(private val items: List<Any?>) :
    Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though the result is discarded.
        items.get(index)
        return null
    }
}
