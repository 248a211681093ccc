package ads

/** Called once a full-screen ad is over: closed, failed, not shown or timed out. */
fun interface OnShowCompleteListener {
    fun onComplete()
}
