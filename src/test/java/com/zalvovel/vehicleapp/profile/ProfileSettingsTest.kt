/*
 * Drives the profile and settings screens of a freshly logged-in account in Robolectric. Each test
 * acts on views and then blocks in await until the screen or the server shows the result. A child
 * screen's result is handed back to its caller by hand with receiveResult, so each step of the
 * flow is explicit in the test. Before each test, a lifecycle callback stores the last resumed
 * activity in shown; the language and theme tests use it to find the HomeActivity that replaces
 * the one they started with. Native graphics mode gives bitmaps real pixels, which isShowingRed
 * reads.
 */
package com.zalvovel.vehicleapp.profile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordActivity
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.ui.profile.EditProfileActivity
import com.zalvovel.vehicleapp.ui.profile.ProfileFragment
import com.zalvovel.vehicleapp.ui.setting.SettingFragment
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Profile (view, edit with a photo) and settings (password, language, theme), from Home's drawer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileSettingsTest : AppTest() {

    /**
     * Captured when the instance is built; JUnit builds one instance per test, so this is the
     * default before the test runs and restoreLocale can put it back.
     */
    private val locale = Locale.getDefault()
    /** The activity resumed last: a recreated screen is a new instance. */
    private var shown: Activity? = null

    /**
     * Runs before each test, so shown is tracked from the first screen the test opens onward.
     */
    @Before
    fun followScreens() = app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Only this callback records anything; the rest are empty because the interface requires
        // them.
        override fun onActivityResumed(activity: Activity) { shown = activity }
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    /**
     * Resets the default Locale so a language switch in one test does not change the strings that
     * later tests compare.
     */
    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun profileShowsTheServersNameAndEmailAndThePlaceholder() {
        val email = newAccount()
        val profile = logIn(email).openDrawer(R.id.nav_profile) as ProfileFragment
        // The condition needs exactly these two texts in this order: name first, then email.
        await { texts(profile.requireView()) == listOf("Driver", email) }
        val photo = profile.requireView().requireViewById<ImageView>(R.id.userProfileImageView)
        // createdFromResId shows which drawable resource the ImageView was filled from, so this
        // checks for the placeholder itself, not just any image.
        assertEquals(R.drawable.ic_upload_placeholder, shadowOf(photo.drawable).createdFromResId)
    }

    @Test
    fun editSavesTheNameWithoutAPhotoThenWithAPickedPhoto() {
        val email = newAccount()
        val home = logIn(email)
        val profile = home.openDrawer(R.id.nav_profile) as ProfileFragment
        val view = profile.requireView()
        await { texts(view) == listOf("Driver", email) }

        // Opens the edit screen from the edit icon and passes null, so no photo is picked.
        editProfile(home, view.requireViewById(R.id.editProfileImageView), listOf("Driver", email), "Anna", null)
        await { texts(view) == listOf("Anna", email) }
        val photo = view.requireViewById<ImageView>(R.id.userProfileImageView)
        assertEquals(R.drawable.ic_upload_placeholder, shadowOf(photo.drawable).createdFromResId)

        // The file goes in the app's external Pictures folder, and the picker's folder row is
        // found by that folder's name.
        val png = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "red.png")
        png.outputStream().use {
            // A 400 by 300 bitmap filled with pure red, so any pixel near the centre still reads
            // as red after the image is scaled.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // This time the edit screen is opened by tapping the photo itself, and the new PNG is
        // picked.
        editProfile(home, photo, listOf("Anna", email), "Anna Nowak", png)
        await { texts(view) == listOf("Anna Nowak", email) && photo.isShowingRed() }

        // A picked file that is no image can't be compressed: the name is saved without it.
        val crashes = mutableListOf<Throwable>()
        // The handler in place now is kept so the finally block can restore it for later tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // An exception thrown on any thread is collected here instead of going to the saved
        // handler, so the empty-list check below can see it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Placed beside red.png, so the picker's folder row now counts two files.
            val broken = File(png.parentFile, "broken.png").apply { writeText("no image") }
            editProfile(home, photo, listOf("Anna Nowak", email), "Anna Maria", broken)
            await { texts(view) == listOf("Anna Maria", email) }
            // Saving with an unreadable image must reach the server and throw nothing on any
            // thread.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** Opens the edit screen from [tap], checks its fields, picks [png] (if any) and saves [name]. */
    private fun editProfile(home: HomeActivity, tap: View, filled: List<String>, name: String, png: File?) {
        // The tapped view must start EditProfileActivity, because next is cast to it.
        tap.performClick()
        val edit = next(home) as EditProfileActivity
        val nameField = edit.requireViewById<EditText>(R.id.nameEditTextView)
        // The fields are filled in after the screen opens, so this waits for the name before
        // comparing both fields with filled.
        await { nameField.text.isNotEmpty() }
        assertEquals(filled, listOf(nameField, edit.requireViewById<EditText>(R.id.emailIdEditTextView)).map { it.text.toString() })
        if (png != null) {
            // Lets idle time pass before the photo is clicked; the same pause comes before other
            // clicks in these tests.
            idleFor(600)
            edit.requireViewById<View>(R.id.userProfileImageView).performClick()
            val picker = next(edit) as ImagePickerActivity
            // The folder row reads the folder name followed by the number of entries in it,
            // counted now, so extra files in the folder change the label. The double bang fails
            // the test if the folder is missing or cannot be listed.
            picker.chooseRow("Pictures (${png.parentFile!!.list()!!.size})")
            picker.chooseRow(png.name)
            // Hands the picker's result back to the edit screen as the reply to the intent that
            // opened the picker.
            shadowOf(edit).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        nameField.setText(name)
        edit.requireViewById<View>(R.id.btnSubmit).performClick()
        // A save that succeeds finishes the edit screen; a save that fails leaves await waiting.
        await { edit.isFinishing }
        assertEquals(1002, shadowOf(edit).resultCode)
        // Home gets the edit screen's result code with no data intent.
        shadowOf(home).receiveResult(edit.intent, shadowOf(edit).resultCode, null)
    }

    /** Taps the row of the picker's list that reads [text]. */
    private fun ImagePickerActivity.chooseRow(text: String) {
        // Depth-first over the view tree: returns the view itself if it is a ListView, or else the
        // first ListView found among its children in order; returns null when there is none.
        fun View.list(): ListView? =
            this as? ListView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }
        val list = window.decorView.list()!!
        // Matches each adapter item to text with equals, so items must be equal strings; first
        // throws if no row matches.
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        // Clicks the row with no row view; the id passed is the position.
        list.performItemClick(null, row, row.toLong())
    }

    private fun ImageView.isShowingRed(): Boolean {
        // A drawable that is not a BitmapDrawable, such as the placeholder, counts as not red.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return false
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // Pure red gives 255, 0, 0 and passes; the limits leave room for small colour changes from
        // decoding and scaling.
        return Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80
    }

    @Test
    fun changePasswordChecksInOrderSendsTheGoodOneAndItLogsIn() {
        val email = newAccount()
        val home = logIn(email)
        val settings = home.openDrawer(R.id.nav_settings) as SettingFragment
        settings.requireView().requireViewById<View>(R.id.rlChangePassword).performClick()
        val screen = next(home) as ChangePasswordActivity
        val current = screen.requireViewById<EditText>(R.id.editCurrentPassword)
        val new = screen.requireViewById<EditText>(R.id.editPassword)
        val confirm = screen.requireViewById<EditText>(R.id.editConfirmPassword)
        // Dialogs shown before any save; no failed save may add one.
        val dialogs = ShadowDialog.getShownDialogs().size
        // Each case gives the current, new and confirm inputs, plus the single field expected to
        // show an error and the error's string resource. better2 fails the password rule, but
        // Better2@ passes it.
        for ((input, expected) in listOf(
            listOf("", "", "") to (current to R.string.enter_current_password_required),
            listOf("Wrong1!", "", "") to (current to R.string.error_wrong_password),
            listOf("Secret1!", "", "") to (new to R.string.enter_new_password_required),
            listOf("Secret1!", "better2", "") to (new to R.string.valid_password),
            listOf("Secret1!", "Better2@", "") to (confirm to R.string.enter_confirm_password_not_empty),
            listOf("Secret1!", "Better2@", "Better3@") to (confirm to R.string.enter_new_must_be_same)
        )) {
            // Errors are cleared first, so an error that is still set must come from this save.
            listOf(current, new, confirm).forEachIndexed { i, field -> field.setText(input[i]); field.error = null }
            idleFor(600)
            screen.requireViewById<View>(R.id.btnSave).performClick()
            await { true }
            assertEquals(screen.getString(expected.second), expected.first.error?.toString())
            // The other two fields must show no error, which proves the checks stop at the first
            // failure.
            listOf(current, new, confirm).filter { it != expected.first }.forEach { assertNull(it.error) }
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
            assertFalse(screen.isFinishing)
        }
        // No toast appears during any of the failed saves.
        assertNull(ShadowToast.getTextOfLatestToast())

        // The other fields still hold the last case's values, Secret1! and Better2@, so only the
        // confirm field needs the new password.
        confirm.setText("Better2@")
        idleFor(600)
        screen.requireViewById<View>(R.id.btnSave).performClick()
        await { screen.isFinishing }
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast())
        // The next change takes the new password as the current one.
        val again = start(ChangePasswordActivity.getIntent(app)) as ChangePasswordActivity
        again.requireViewById<EditText>(R.id.editCurrentPassword).setText("Better2@")
        idleFor(600)
        again.requireViewById<View>(R.id.btnSave).performClick()
        // Better2@ passes the current-password check, so the first error moves on to the empty
        // new-password field.
        assertNull(again.requireViewById<EditText>(R.id.editCurrentPassword).error)
        assertEquals(again.getString(R.string.enter_new_password_required), again.requireViewById<EditText>(R.id.editPassword).error)

        // Logging in again with the new password must reach Home, proving the server stored it.
        val login = start(Intent(app, LoginActivity::class.java)) as LoginActivity
        login.binding.editEmail.setText(email)
        login.binding.editPassword.setText("Better2@")
        login.binding.btnLogin.performClick()
        await { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(next(login) is HomeActivity)
    }

    @Test
    fun choosingEnglishTellsTheServerAndRecreatesHomeInEnglish() {
        val home = logIn()
        val settings = home.openDrawer(R.id.nav_settings) as SettingFragment
        assertTrue(texts(settings.requireView()).contains("Zmień hasło"))
        val english = settings.requireView().requireViewById<ChipGroup>(R.id.chipGroup).findViewWithTag<Chip>("en")!!
        assertFalse(english.isChecked)

        english.performClick()
        // The language change recreates Home, and the callback then points shown at the new
        // instance.
        await { shown != home }
        val recreated = shown as HomeActivity
        // The settings destination is still the nav host's primary fragment after recreation, so
        // the new SettingFragment is found there.
        val again = recreated.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SettingFragment
        // The recreated fragment gets its view a little later, so the test waits for it first.
        await { again.view != null }
        assertTrue(texts(again.requireView()).contains("Change password"))
        assertTrue(again.requireView().requireViewById<ChipGroup>(R.id.chipGroup).findViewWithTag<Chip>("en")!!.isChecked)
    }

    @Test
    fun choosingOrangeRecreatesTheAppInOrangeAndLaterScreensUseIt() {
        val home = logIn()
        val settings = home.openDrawer(R.id.nav_settings) as SettingFragment
        assertEquals(color(R.color.colorPrimary), home.primaryColor())
        // The test takes the theme group's second chip, index 1, as the orange one.
        val orange = settings.requireView().requireViewById<ChipGroup>(R.id.chipGroupTheme).getChildAt(1) as Chip

        orange.performClick()
        await { shown != home }
        val recreated = shown as HomeActivity
        assertEquals(color(R.color.colorPrimaryOrange), recreated.primaryColor())
        val again = recreated.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SettingFragment
        again.requireView().requireViewById<View>(R.id.rlChangePassword).performClick()
        // A screen opened from the recreated Home after the change also resolves to orange.
        assertEquals(color(R.color.colorPrimaryOrange), next(recreated).primaryColor())
    }

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    /**
     * Reads colorPrimary from the activity's own theme; resolveRefs is true, so a colour resource
     * reference ends as the colour in data.
     */
    private fun Activity.primaryColor() =
        TypedValue().also { theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data
}
