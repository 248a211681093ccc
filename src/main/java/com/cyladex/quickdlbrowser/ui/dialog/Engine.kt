package com.cyladex.quickdlbrowser.ui.dialog

/**
 * Search engine of the search bar. Stored as its ordinal ("engine_key"), so the order of the
 * constants must not change (app/EngineOrdinalMap maps GOOGLE, BING, YAHOO).
 */
enum class Engine {
    GOOGLE,
    BING,
    YAHOO
}
