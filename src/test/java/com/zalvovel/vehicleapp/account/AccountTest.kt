/*
 * Drives the account flows in Robolectric from the launcher onwards: splash routing, login field
 * checks and the server's refusal, remember-me, sign-up checks, forgotten password, logout and an
 * expired session. loginScreen and submit are shared steps: the first reaches the login screen
 * through the splash, and the second returns whichever activity the login starts. The session
 * lives in TinyDB keys such as is_login, accessToken, Remember, user_email_id and password. Tests
 * seed these keys before launching and read them afterwards to see what each flow kept or cleared.
 */
package com.zalvovel.vehicleapp.account

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.helper.TinyDB
import com.zalvovel.vehicleapp.models.ReminderModel
import com.zalvovel.vehicleapp.ui.forgotPassword.ForgotPasswordActivity
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.ui.signup.SignupActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The account jobs, from the launcher through the screens, against the server replacement. */
class AccountTest : AppTest() {

    /**
     * This is a getter, so every use builds a new TinyDB over the application context instead of
     * holding one instance.
     */
    private val tinyDb get() = TinyDB(app)

    /**
     * Null when no toast has been shown. The login test uses this to prove that a rejected form
     * sent nothing to the server.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** A tap after the throttle's quiet period. */
    private fun tap(view: View) {
        idleFor(600)
        view.performClick()
    }

    private fun loginScreen(): LoginActivity {
        val splash = launch()
        // The splash waits before moving on, so the test idles 2500 ms to let it start the next
        // screen.
        idleFor(2500)
        return next(splash) as LoginActivity
    }

    private fun LoginActivity.submit(email: String, password: String): Activity {
        binding.editEmail.setText(email)
        binding.editPassword.setText(password)
        tap(binding.btnLogin)
        // The login request runs in the background, so the test waits until the screen has queued
        // its next activity before taking it.
        await { shadowOf(this).peekNextStartedActivity() != null }
        return next(this)
    }

    @Test
    fun splashOpensHomeWhenALoginIsSaved() {
        // Only the flag is seeded. No token is needed for the splash to choose Home.
        tinyDb.putBoolean("is_login", true)
        val splash = launch()
        idleFor(2500)
        assertTrue(splash.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun logInChecksTheFieldsShowsTheServersRefusalThenOpensHomeWithTheToken() {
        val email = newAccount()
        val login = loginScreen()
        val b = login.binding
        tap(b.btnLogin)
        assertEquals(login.getString(R.string.enter_email), b.editEmail.error)
        b.editEmail.setText("driver@")
        tap(b.btnLogin)
        assertEquals(login.getString(R.string.enter_valid_email), b.editEmail.error)
        b.editEmail.setText(email)
        tap(b.btnLogin)
        assertEquals(login.getString(R.string.enter_password), b.editPassword.error)
        // Lets pending work run. Because a field error stopped the submit, there must be no toast
        // and no saved login.
        await { true }
        assertNull(toast())
        assertFalse(tinyDb.getBoolean("is_login"))

        b.editPassword.setText("Wrong1!")
        tap(b.btnLogin)
        await { toast() != null }
        assertEquals("These credentials do not match our records.", toast())
        // A refused login stores nothing, so the token reads back as an empty string.
        assertEquals("", tinyDb.getString("accessToken"))

        val home = login.submit(email, "Secret1!")
        assertTrue(home is HomeActivity)
        assertTrue(tinyDb.getString("accessToken").isNotEmpty())
        // The first name is stored after Home has opened, so the test waits for it instead of
        // asserting it at once.
        await { tinyDb.getString("user_first_name") == "Driver" }
    }

    @Test
    fun rememberMeFillsInTheNextLoginOnlyWhenTicked() {
        val email = newAccount()
        val login = loginScreen()
        // Ticking the box before submitting makes the next LoginActivity, started directly, fill
        // both fields and re-tick the box.
        login.binding.checkboxRememberMe.isChecked = true
        login.submit(email, "Secret1!")

        val again = start(Intent(app, LoginActivity::class.java)) as LoginActivity
        assertTrue(again.binding.checkboxRememberMe.isChecked)
        assertEquals(email, again.binding.editEmail.text.toString())
        assertEquals("Secret1!", again.binding.editPassword.text.toString())
        // Logging in again with the box unticked drops what was remembered, so the third screen
        // starts empty.
        again.binding.checkboxRememberMe.isChecked = false
        again.submit(email, "Secret1!")

        val third = start(Intent(app, LoginActivity::class.java)) as LoginActivity
        assertFalse(third.binding.checkboxRememberMe.isChecked)
        assertEquals("", third.binding.editEmail.text.toString())
        assertEquals("", third.binding.editPassword.text.toString())
    }

    @Test
    fun signUpChecksInOrderThenRegistersAndTheAccountLogsIn() {
        val login = loginScreen()
        tap(login.binding.tvSignUp)
        val signup = next(login) as SignupActivity
        val b = signup.binding
        // Each tap fixes one more field. This proves the checks run in this order and stop at the
        // first failure: name, email, password, password rule, confirmation, match, then terms.
        tap(b.btnSignup)
        assertEquals("enter user name", b.etUserName.error)
        b.etUserName.setText("Driver")
        tap(b.btnSignup)
        assertEquals("enter a valid email id", b.editEmail.error)
        // nanoTime makes the address differ from any account created earlier.
        val email = "new${System.nanoTime()}@example.com"
        b.editEmail.setText(email)
        tap(b.btnSignup)
        assertEquals("enter password", b.editPassword.error)
        b.editPassword.setText("secret1!")
        // A lowercase first letter breaks the password rule. The rule shows both as the field
        // error and in an alert, which the test dismisses before going on.
        tap(b.btnSignup)
        assertEquals(signup.getString(R.string.valid_password), b.editPassword.error)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(signup.getString(R.string.valid_password), shadowOf(alert).message)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        b.editPassword.setText("Secret1!")
        tap(b.btnSignup)
        assertEquals("enter confirm password", b.editConfirmPassword.error)
        b.editConfirmPassword.setText("secret1!")
        tap(b.btnSignup)
        assertEquals(signup.getString(R.string.enter_password_must_be_same), b.editConfirmPassword.error)
        b.editConfirmPassword.setText("Secret1!")
        tap(b.btnSignup)
        // With the terms unticked, the form reports it in a toast and the screen stays open.
        assertEquals("please accept terms & conditions", toast())
        assertFalse(signup.isFinishing)

        b.checkboxTermsCondition.isChecked = true
        tap(b.btnSignup)
        // A successful sign-up finishes the screen, so the login screen behind it can log the new
        // account in.
        await { signup.isFinishing }
        assertEquals("Your account has been created. You can log in now.", toast())
        assertTrue(login.submit(email, "Secret1!") is HomeActivity)
    }

    @Test
    fun forgottenPasswordChecksTheAddressThenShowsTheServersMessage() {
        val email = newAccount()
        val login = loginScreen()
        tap(login.binding.tvForgotPassword)
        val forgot = next(login) as ForgotPasswordActivity
        // This screen is reached through findViewById, not through a binding property.
        val send = forgot.findViewById<View>(R.id.btnSend)!!
        val field = forgot.findViewById<android.widget.EditText>(R.id.editEmail)!!
        tap(send)
        assertEquals(forgot.getString(R.string.email_error), field.error)
        field.setText("driver")
        tap(send)
        assertEquals(forgot.getString(R.string.invalid_email_error), field.error)
        field.setText(email)
        tap(send)
        await { toast() != null }
        assertEquals("We have e-mailed your password reset link to $email.", toast())
    }

    @Test
    fun logOutAsksThenClearsTheSessionButKeepsWhatIsRemembered() {
        // These keys are seeded so the logout can be shown to keep them.
        tinyDb.putString("Remember", "remember")
        tinyDb.putString("app_language", "en")
        tinyDb.putInt("app_theme", R.style.ThemeGreen)
        val email = newAccount()
        val home = logIn(email)
        // A stored reminder lets the test show that logout empties the local reminder table.
        MyApplication.roomDB.reminderDao().saveReminder(ReminderModel(Date(), "Oil")).blockingAwait()
        val logout = home.findViewById<View>(R.id.tvLogout)!!

        tap(logout)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.logout_message), shadowOf(dialog).message)
        // The negative button only closes the dialog: Home stays open and the login flag stays
        // set.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await { true }
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)
        assertTrue(tinyDb.getBoolean("is_login"))

        tap(logout)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { true }
        assertTrue(home.isFinishing)
        // Remember was set, so the login screen that opens after logout shows the saved email.
        assertEquals(email, (next(home) as LoginActivity).binding.editEmail.text.toString())
        assertFalse(tinyDb.getBoolean("is_login"))
        assertEquals("", tinyDb.getString("accessToken"))
        assertEquals(email, tinyDb.getString("user_email_id"))
        assertEquals("Secret1!", tinyDb.getString("password"))
        assertEquals("en", tinyDb.getString("app_language"))
        assertEquals(R.style.ThemeGreen, tinyDb.getInt("app_theme"))
        assertTrue(MyApplication.roomDB.reminderDao().getAllReminders().blockingGet().isEmpty())
    }

    @Test
    fun anExpiredSessionSendsHomeBackToLogin() {
        // The flag sends the splash to Home, but the token is not valid. Home's calls are then
        // refused, and it returns to login with the session-expired toast.
        tinyDb.putBoolean("is_login", true)
        tinyDb.putString("accessToken", "expired")
        val splash = launch()
        idleFor(2500)
        val home = next(splash) as HomeActivity
        await { home.isFinishing }
        assertEquals(home.getString(R.string.session_expired), toast())
        assertTrue(next(home) is LoginActivity)
    }
}
