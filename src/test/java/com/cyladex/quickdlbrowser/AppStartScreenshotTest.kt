package com.cyladex.quickdlbrowser

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command: starts the app from the manifest, runs the splash until MainActivity
 * shows, saves target/start-screen.png and prints the texts on screen.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartScreenshotTest {
    @Test
    fun startScreen() {
        StartPath.runToMain().onActivity { main ->
            val decor = main.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val png = File("target/start-screen.png").absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${main.javaClass.simpleName}")
            StartPath.texts(main).forEach { println("  text: $it") }
            println("PNG: $png")
        }
    }
}
