/*
 * Shows the splash layout, reads the saved login flag once, then posts a delayed jump to the home
 * or login screen, finishing itself first.
 */
package com.zalvovel.vehicleapp.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.login.LoginActivity

class SplashActivity : BaseActivity() {

    /**
     * Read once in onCreate, so later login changes during the delay are ignored.
     */
    var isLoggedIn: Boolean = false
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        isLoggedIn = tinyDb.getBoolean("is_login")

        // Keep the splash visible for 2.5 s, then route to home or login
        handler.postDelayed({
            // Finishing before launching keeps the splash off the back stack, so Back never
            // returns here.
            finish()
            if (isLoggedIn) {
                startActivity(Intent(this, HomeActivity::class.java).apply {
                })
            } else {
                startActivity(Intent(this, LoginActivity::class.java).apply {
                })
            }
        }, 2500L)
    }

    override fun onDestroy() {
        // Leaving the splash before the delay ends routes nowhere.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
