/*
 * Hosts the main drawer screen: it applies the saved theme and language, connects the toolbar and
 * navigation drawer to the nav graph, and fetches the user profile on creation. attachBaseContext
 * sets the locale before onCreate runs. onCreate then applies the theme, injects the
 * ViewModelFactory and only afterwards builds HomeTabViewModel. A successful profile response
 * stores the user id and first name in TinyDB, while a 401 sends the user back to LoginActivity.
 * Logout, confirmed through a dialog, clears TinyDB except remembered login, language and theme,
 * wipes the Room tables and opens LoginActivity.
 */
package com.zalvovel.vehicleapp.ui.home

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityHomeBinding
import com.zalvovel.vehicleapp.helper.SystemRequirementsChecker
import com.zalvovel.vehicleapp.helper.TinyDB
import com.zalvovel.vehicleapp.helper.setAppLocale
import com.zalvovel.vehicleapp.helper.showActionDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber
import javax.inject.Inject

class HomeActivity : BaseActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityHomeBinding
    private var drawerOpenConsumer: Consumer<in Boolean>? = null
    private lateinit var viewModel: HomeTabViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<HomeTabViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = tinyDb.getInt("app_theme")
        // A stored value of 0 counts as no choice and keeps the default theme; setTheme must run
        // before setContentView inflates the views.
        if (theme != 0)
            setTheme(theme)
        // Injection must precede the ViewModelProvider call below, which reads viewModelFactory.
        MyApplication.component.inject(this)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appbar.toolbar)

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)!!
        val navView: NavigationView = findViewById(R.id.nav_view)!!
        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home, R.id.nav_my_Devices, R.id.nav_manage_vehicle,
                R.id.nav_live_measurement, R.id.nav_profile, R.id.nav_notifications,
                R.id.nav_reminder, R.id.nav_settings
            )
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                // Returning false means no extra fallback handling, so onSupportNavigateUp
                // continues to super.onSupportNavigateUp.
                return@setFallbackOnNavigateUpListener false
            }.build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        val appProvider =
            ViewModelProvider(this, viewModelFactory)
        viewModel = appProvider.get(HomeTabViewModel::class.java)

        binding.tvLogout.throttleClick {
            showActionDialog(
                getString(R.string.logout_exit),
                getString(R.string.logout_message), { dialog, which ->
                    doLogout()
                    dialog.dismiss()
                }, { dialog, which ->
                    dialog.dismiss()
                })
        }

        getProfile()
    }

    fun doLogout() {
        // Remembered credentials, language and theme survive the logout
        var username = ""
        var password = ""
        // Credentials are kept only when the flag equals "remember"; otherwise empty strings are
        // written back below.
        if (tinyDb.getString("Remember") == "remember") {
            username = tinyDb.getString("user_email_id")
            password = tinyDb.getString("password")
        }
        val appLanguage = tinyDb.getString("app_language")
        val appTheme = tinyDb.getInt("app_theme")
        // Everything else in TinyDB, including user_id and user_first_name from getProfile, is
        // dropped here.
        tinyDb.clear()
        // The Remember flag is restored only when a username was kept, so a remembered but empty
        // email also loses the flag.
        if (username.isNotEmpty()) {
            tinyDb.putString("Remember", "remember")
        }

        tinyDb.putString("user_email_id", username)
        tinyDb.putString("password", password)
        tinyDb.putString("app_language", appLanguage)
        tinyDb.putInt("app_theme", appTheme)

        // Local Room data is wiped so the next login starts without the previous user's rows.
        appRoomDatabase.clearAllTables()

        // The activity is finished before LoginActivity starts, so Back from login does not return
        // here.
        finish()
        startActivity(Intent(this, LoginActivity::class.java).apply {
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so requirements are checked again each time the user comes
        // back to the screen.
        SystemRequirementsChecker.checkWithDefaultDialogs(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // At a top-level destination, navigateUp with this configuration opens the drawer;
        // otherwise it pops the back stack.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun getProfile() {
        // Results are observed on the main thread because the handlers show toasts and start
        // activities.
        val disposable = viewModel.getProfile().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribe({
                // A 2xx status is handled here; any other status is handled in the else branch.
                if (it.isSuccessful) {
                    Timber.e("profile response %s", it.body().toString())
                    it.body()?.let {
                        it.userData?.let { userData ->
                            userData.id?.toInt()?.let { userId ->
                                tinyDb.putInt("user_id", userId)
                            }
                            tinyDb.putString("user_first_name", userData.name)
                        }
                    }

                } else {
                    // Only 401 is acted on, as an expired session; other error codes get no
                    // feedback.
                    if (it.code() == 401) {
                        showToast(this, getString(R.string.session_expired))
                        finish()
                        startActivity(Intent(this, LoginActivity::class.java).apply {
                        })
                    }
                }

            }, {
                // This runs for thrown errors such as network failures and shows an empty toast
                // when there is no message.
                showToast(this, it.localizedMessage ?: "")
            })
        // The subscription is passed to autoDispose rather than being kept in a field.
        autoDispose(disposable)
    }

    override fun attachBaseContext(newBase: Context?) {
        // This runs before onCreate, so the language is read through a TinyDB built on newBase.
        var lang = TinyDB(newBase).getString("app_language")
        // If no language is stored, "pl" is used.
        if (lang.isNullOrEmpty()) {
            lang = "pl"
        }
        super.attachBaseContext(
            ContextWrapper(
                newBase?.let {
                    // The wrapped context carries the chosen locale; if newBase is null,
                    // ContextWrapper wraps null.
                    it.setAppLocale(lang)
                }
            )
        )
    }
}
