/*
 * Checks that starting from the launcher lands on MainActivity showing the home, file and phone
 * bottom bar labels.
 */
package com.cyladex.quickdlbrowser

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @Test
    fun launcherLeadsToMainWithBottomBarAfterConsent() {
        StartPath.runToMain().onActivity { main ->
            val texts = StartPath.texts(main)
            listOf(R.string.home_str, R.string.txt_file, R.string.txt_myphone).forEach {
                // On failure the message prints every text found, showing what stood where a label
                // is missing.
                assertTrue(texts.toString(), main.getString(it) in texts)
            }
        }
    }
}
