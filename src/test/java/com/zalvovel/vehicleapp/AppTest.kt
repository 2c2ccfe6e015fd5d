package com.zalvovel.vehicleapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.database.AppRoomDatabase
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.webservices.retrofit.RetrofitClient
import java.net.BindException
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import timber.log.Timber

/**
 * Runs the app as Android would under Robolectric: the real MyApplication, started from its
 * launcher or an intent, following the activities that the screens start.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The launcher activity of the manifest, created and resumed. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the clock run on by [ms], running what falls due on the main thread. */
    fun idleFor(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Runs the main thread until [done] holds, letting background threads (network) finish. */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The activity that [from] (or the application) started last, created and resumed. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        return start(intent!!)
    }

    /** A new account on the server replacement, made through the API as SignupActivity sends it. */
    fun newAccount(password: String = "Secret1!"): String {
        val email = "driver${System.nanoTime()}@example.com"
        MyApplication.instance.apiClient.registerApi(JsonObject().apply {
            addProperty("name", "Driver")
            addProperty("email", email)
            addProperty("password", password)
            addProperty("password_confirmation", password)
        }).blockingGet()
        return email
    }

    /** From the launcher through the Login screen, as a user logs in; ends on Home. */
    fun logIn(email: String = newAccount(), password: String = "Secret1!"): HomeActivity {
        val splash = launch()
        idleFor(2500)
        val login = next(splash) as LoginActivity
        login.binding.editEmail.setText(email)
        login.binding.editPassword.setText(password)
        login.binding.btnLogin.performClick()
        await { shadowOf(login).peekNextStartedActivity() != null }
        return next(login) as HomeActivity
    }

    /** Opens a drawer destination of Home (R.id.nav_*), as a tap on its menu item does. */
    fun HomeActivity.openDrawer(id: Int): Fragment? {
        findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(id, 0)
        await { true }
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
    }

    @After
    fun resetProcess() {
        // One JVM runs many app instances; the app's process-wide singletons are reset so that the
        // next test starts like a new process.
        Timber.uprootAll()
        for ((type, field) in listOf(
            RetrofitClient::class.java to "httpClient",
            RetrofitClient::class.java to "apiInterface",
            AppRoomDatabase::class.java to "INSTANCE"
        )) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    companion object {
        init {
            // The server replacement, in-process, on the port the build reserved (once per JVM).
            System.getProperty("stub.port")?.let {
                try {
                    StubServer.start(it.toInt())
                } catch (e: BindException) {
                    // already running in this JVM
                }
            }
        }

        /** The texts shown in [view]'s tree, in order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull((view.text?.takeIf { it.isNotBlank() } ?: view.hint)?.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
