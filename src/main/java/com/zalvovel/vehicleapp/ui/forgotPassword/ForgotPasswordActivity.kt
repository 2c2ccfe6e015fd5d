/*
 * Password-reset screen: it takes an email address, checks it on the device, and asks the shared
 * LoginViewModel to send a reset request. Pressing the send button runs validation first and then
 * the request. The request's subscribe and terminate hooks switch the view model's loadingState on
 * and off, and the observer registered in init shows or dismisses the progress dialog to match. A
 * success message or a server error message appears as a toast, and other failures are only
 * logged.
 */
package com.zalvovel.vehicleapp.ui.forgotPassword

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityForgotPasswordBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.IziHomeErrorResponse
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import com.zalvovel.vehicleapp.ui.login.LoginViewModel
import com.zalvovel.vehicleapp.webservices.retrofit.RetrofitException
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var viewModel: LoginViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<LoginViewModel>

    lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before init(), which reads viewModelFactory to build the view model.
        MyApplication.component.inject(this)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)

        dialog = getProgressDialog(this)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // forgotPassword posts true when it subscribes and false after it ends, so the dialog
        // stays visible for exactly the length of the request.
        viewModel.loadingState.observe(this) {
            if (it) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }

        binding.btnSend.throttleClick {
            if (isValidForm(binding.editEmail.text.toString())) {
                forgotPassword(binding.editEmail.text.toString())
            }
        }
    }

    /**
     * Checks run in order, empty first and then the pattern, and only the first failure sets its
     * message; for example "abc" gets invalid_email_error and returns false.
     */
    private fun isValidForm(email: String): Boolean {
        var status = false

        when {
            email.isEmpty() -> binding.editEmail.error = getString(R.string.email_error)

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> binding.editEmail.error =
                getString(R.string.invalid_email_error)

            else -> status = true
        }

        // A stale error left on the field is cleared only once the input passes.
        if (status) {
            binding.editEmail.error = null
        }

        return status
    }

    private fun forgotPassword(emailId: String) {
        // On success, a null response message turns into an empty-string toast.
        autoDispose(
            viewModel.forgotPassword(emailId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }
                .subscribe({ response: VehicleAppCommonResponse ->
                    showToast(this, response.message ?: "")
                }, {
                    // Only a RetrofitException that carries an IziHomeErrorResponse can supply a
                    // message to show; any other error is logged and gives null.
                    val errorResponse =
                        if (it is RetrofitException && it.error is IziHomeErrorResponse) {
                            it.error
                        } else {
                            Timber.e(it)
                            null
                        }

                    val errorMessage = errorResponse?.message

                    // If there is no usable message, including a server error with no message
                    // text, the error is logged instead of shown.
                    if (errorMessage != null) {
                        showToast(this, errorMessage)
                    } else {
                        Timber.e(it)
                    }
                })
        )
    }
}
