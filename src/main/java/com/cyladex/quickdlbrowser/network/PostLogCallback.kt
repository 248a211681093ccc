package com.cyladex.quickdlbrowser.network

import callback.FailureCallback
import callback.PostCallback

/** Outcome of the install log post (HttpUtil.postLog): only logged, as for every page event. */
class PostLogCallback : FailureCallback by PostCallback(0)
