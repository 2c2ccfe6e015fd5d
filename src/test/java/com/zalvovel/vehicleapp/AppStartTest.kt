/*
 * Launches the app from its launcher and checks that the splash screen is still open after 2400
 * ms, is finishing by 2500 ms, and leads to Login.
 */
package com.zalvovel.vehicleapp

import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.ui.splash.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun launcherReachesLoginAfterTheSplash() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        idleFor(2400)
        assertFalse(splash.isFinishing)
        // These extra 100 ms, after the check above, bound the splash delay to the window between
        // 2400 and 2500 ms.
        idleFor(100)
        assertTrue(splash.isFinishing)
        assertTrue(next(splash) is LoginActivity)
    }
}
