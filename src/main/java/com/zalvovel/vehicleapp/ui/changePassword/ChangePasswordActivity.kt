/*
 * Lets a user change their password: onCreate inflates the layout, injects dependencies and calls
 * init, which builds the view model, ties its loadingState to a progress dialog and wires the save
 * button. Each tap runs validation first, which compares the typed current password with the one
 * kept in tinyDb and checks the new password's strength and confirmation. Only when every check
 * passes does changePasswordApi send the request. On success the new password is written back to
 * tinyDb and the screen closes.
 */
package com.zalvovel.vehicleapp.ui.changePassword

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityChangePasswordBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.UpdateProfileRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.regex.Pattern
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityChangePasswordBinding

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChangePasswordViewModel>

    private var strCurrentPassword: String? = null
    private var strPassword: String? = null
    private var strConfirmPassword: String? = null

    private lateinit var viewModel: ChangePasswordViewModel
    private lateinit var dialog: Dialog

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to happen before init, because init reads the lateinit viewModelFactory
        // and would throw if it were still unset.
        MyApplication.component.inject(this)
        init()
    }

    fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
        dialog = getProgressDialog()

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // True from doOnSubscribe shows the dialog and false from doAfterTerminate dismisses it,
        // so it closes after both success and error.
        viewModel.loadingState.observe(this, Observer {
            if (it)
                dialog.show()
            else
                dialog.dismiss()
        })


        // The request is sent only when validation returns true; a failed check leaves an error on
        // the offending field and sends nothing.
        binding.btnSave.throttleClick {
            if (validation())
                changePasswordApi()
        }


    }

    private fun changePasswordApi() {
        // UpdateProfileRequest also carries profile fields, so name and email are filled from
        // tinyDb and the three flags are sent as false; only the password and its confirmation
        // come from the form.
        val firstName = tinyDb.getString("user_first_name")
        val emailId = tinyDb.getString("user_email_id")

        autoDispose(
            viewModel.changePasswordApi(
                UpdateProfileRequest(
                    newsletter = false, password = binding.editPassword.text.toString(), passwordConfirmation = binding.editConfirmPassword.text.toString(),
                    name = firstName, personalInformation = false, termsOfUse = false, email = emailId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }
                .subscribeWithErrorPars({
                    // Storing the new password keeps the current-password check in validation in
                    // step with the change; without it, the next change would still require the
                    // old password.
                    tinyDb.putString("password", binding.editPassword.text.toString())
                    // A null message is shown as an empty toast rather than skipped.
                    showToast(this, it.message ?: "")
                    onBackPressed()

                }, {
                    // Server error messages reach the user as a toast, while throwables are only
                    // logged, so for those the user sees just the dialog closing.
                    when (it) {
                        is ErrorResult.ErrorMessage -> {
                            showToast(this, it.errorMessage)
                        }
                        is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                    }
                })
        )


    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only that field gets an error.
     * For example, an empty current password is reported alone, even if the new password is also
     * empty.
     */
    private fun validation(): Boolean {
        if (binding.editCurrentPassword.text.toString().isNullOrEmpty()) {
            binding.editCurrentPassword.error = getString(R.string.enter_current_password_required)
            return false
        } else if (binding.editCurrentPassword.text.toString() != tinyDb.getString("password")) {
            binding.editCurrentPassword.error = getString(R.string.error_wrong_password)
            return false
        } else if (binding.editPassword.text.toString().isNullOrEmpty()) {
            binding.editPassword.error = getString(R.string.enter_new_password_required)
            return false
        } else if (!isValidPassword(binding.editPassword.text.toString())) {
            binding.editPassword.error = getString(R.string.valid_password)
            return false
        } else if (binding.editConfirmPassword.text.toString().isNullOrEmpty()) {
            binding.editConfirmPassword.error = getString(R.string.enter_confirm_password_not_empty)
            return false
        } else if (binding.editPassword.text.toString() != binding.editConfirmPassword.text.toString()) {
            binding.editConfirmPassword.error = getString(R.string.enter_new_must_be_same)
            return false
        } else {
            // These fields are set only after all checks pass; changePasswordApi reads the edit
            // texts directly instead.
            strCurrentPassword = binding.editCurrentPassword.text.toString()
            strPassword = binding.editPassword.text.toString()
            strConfirmPassword = binding.editConfirmPassword.text.toString()
            return true
        }
    }

    private fun isValidPassword(password: String): Boolean {
        // "Abc1!" matches, since it has a digit, a lower case letter, an upper case letter and a
        // symbol, with no spaces and five characters. "Abc1 !" fails on the space, and "abc1!"
        // fails for lack of an upper case letter.
        val PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])(?=\\S+$).{4,}$"

        /* "^          # start-of-string
                (?=.*[0-9])       # a digit must occur at least once
                (?=.*[a-z])       # a lower case letter must occur at least once
                (?=.*[A-Z])       # an upper case letter must occur at least once
                (?=.*[^A-Za-z0-9])  # a character that is neither a letter nor a digit must occur at least once
                (?=\\S+$)         # no whitespace allowed in the entire string
                .{4,}             # anything, at least four places
        $ "  */

        val pattern = Pattern.compile(PASSWORD_PATTERN)
        val matcher = pattern.matcher(password)
        // matches() requires the whole input to fit the pattern, not just a substring.
        return matcher.matches()
    }
}
