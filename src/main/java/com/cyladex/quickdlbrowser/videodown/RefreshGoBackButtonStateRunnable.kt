package com.cyladex.quickdlbrowser.videodown

import com.cyladex.quickdlbrowser.event.RefreshGoBackButtonStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * While the video screen is started: every 500 ms asks it (RefreshGoBackButtonStateEvent) to
 * refresh the back/forward buttons from the WebView. Ends when interrupted.
 */
class RefreshGoBackButtonStateRunnable : Runnable {
    override fun run() {
        try {
            while (!Thread.currentThread().isInterrupted) {
                EventBus.getDefault().post(RefreshGoBackButtonStateEvent())
                Thread.sleep(500)
            }
        } catch (e: InterruptedException) {
        }
    }
}
