/*
 * Runs the signup screen. It reads the name, email, password, confirmation and terms checkbox,
 * checks them in a fixed order, and sends them as a JSON body through SignupViewModel. The view
 * model's loadingState LiveData drives a progress dialog: the request stream posts true when it
 * subscribes and false after it ends, and the observer set up in init shows or dismisses the
 * dialog. A successful response closes the screen.
 */
package com.zalvovel.vehicleapp.ui.signup

import android.app.Dialog
import android.os.Bundle
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivitySignupBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.showAlertDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.helper.validateAsEmail
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber

class SignupActivity : BaseActivity() {
    lateinit var binding: ActivitySignupBinding
    lateinit var dialog: Dialog

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<SignupViewModel>
    private lateinit var viewModel: SignupViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before init, because init reads viewModelFactory, a lateinit field that
        // injection fills.
        MyApplication.component.inject(this)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SignupViewModel::class.java)
        dialog = getProgressDialog()
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The toolbar arrow and this link both just leave the screen.
        binding.loginButtonView.throttleClick {
            onBackPressed()
        }
        // Validation runs first, so field errors appear even when offline; only after it passes is
        // connectivity checked.
        binding.btnSignup.throttleClick {
            if (validateData()) {
                if (isNetworkAvailable(this)) {
                    doSignup()
                } else {
                    showToast(this, getString(R.string.no_internet))
                }
            }
        }

        // The dialog is shown or hidden purely from this LiveData, which the request stream in
        // doSignup updates.
        viewModel.loadingState.observe(this, { state ->
            if (state)
                dialog.show()
            else
                dialog.dismiss()
        })
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, so only that field gets an
     * error. For example, an empty name together with a bad email flags only the name. Returns
     * true only when every check passes, including the terms checkbox.
     */
    private fun validateData(): Boolean {
        if (binding.etUserName.text.toString().isNotEmpty()) {
            if (binding.editEmail.text.toString().validateAsEmail()) {
                if (binding.editPassword.text.toString().isNotEmpty()) {
                    // Emptiness is tested first, so an empty password gets the short field error
                    // rather than the rules dialog.
                    if (isValidPassword(binding.editPassword.text.toString())) {
                        if (binding.editConfirmPassword.text.toString().isNotEmpty()) {
                            // These are plain string comparisons, so any difference in case or
                            // spacing counts as a mismatch.
                            if (binding.editPassword.text.toString() == binding.editConfirmPassword.text.toString()) {
                                if (binding.checkboxTermsCondition.isChecked) {
                                    return true
                                } else
                                    showToast(this, "please accept terms & conditions")
                            } else {
                                showToast(this, getString(R.string.enter_password_must_be_same))
                                binding.editConfirmPassword.error =
                                    getString(R.string.enter_password_must_be_same)
                            }
                        } else {
                            binding.editConfirmPassword.error = "enter confirm password"
                        }
                    } else {
                        binding.editPassword.error = getString(R.string.valid_password)
                        showAlertDialog(
                            getString(R.string.password_validation_error),
                            getString(R.string.valid_password),
                            { dialog, _ ->
                                dialog.dismiss()
                            })
                    }
                } else {
                    binding.editPassword.error = "enter password"
                }
            } else {
                binding.editEmail.error = "enter a valid email id"
            }
        } else {
            binding.etUserName.error = "enter user name"
        }
        return false
    }

    private fun doSignup() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("name", binding.etUserName.text.toString())
        jsonObject.addProperty("email", binding.editEmail.text.toString())
        jsonObject.addProperty("password", binding.editPassword.text.toString())
        jsonObject.addProperty("password_confirmation", binding.editConfirmPassword.text.toString())
        // Both flags are sent as true because validateData only lets the request go ahead once the
        // terms box is checked.
        jsonObject.addProperty("terms_of_use",true)
        jsonObject.addProperty("personal_information",true)

        // The call runs on the IO scheduler and its results are handled on the main thread. The
        // disposable goes to autoDispose so the subscription does not outlive its owner.
        val disposable = viewModel.signUpApi(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewModel.loadingState.postValue(true)
            }.doAfterTerminate {
                viewModel.loadingState.postValue(false)
            }
            .subscribe({ response ->
                showToast(this, response.body()?.message ?: "")
                // The toast is shown for every HTTP response; Retrofit gives a null body for
                // non-2xx responses, so those toast an empty message and the user stays on the
                // screen.
                if (response.isSuccessful) {
                    onBackPressed()
                }
            }, { t ->
                Timber.e("response data:%s", t.localizedMessage)
            })
        autoDispose(disposable)
    }

    // At least 4 characters with a digit, a lower case letter, an upper case letter,
    // a special character and no whitespace
    private fun isValidPassword(password: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        // For example, "Ab1!" matches, "Ab1 !" fails on the space, and "abc1!" fails for lacking
        // an upper-case letter.
        val passwordStrPattern =
            "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])(?=\\S+$).{4,}$"
        pattern = Pattern.compile(passwordStrPattern)
        matcher = pattern.matcher(password)
        return matcher.matches()

    }
}
