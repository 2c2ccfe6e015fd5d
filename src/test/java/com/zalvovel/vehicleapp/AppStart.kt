package com.zalvovel.vehicleapp

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the app from its launcher, as Android would start it, until the
 * screen it ends on; writes that window as target/app-start.png and prints its texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        var activity = launch()
        idleFor(2500)
        activity = next(activity)
        await { true }
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName} (${png.absolutePath})")
        texts(root).forEach { println("  $it") }
    }
}
