/*
 * Lets the user change their password. The save button runs validation(), and only when every
 * check passes does it send an UpdateProfileRequest through ChangePasswordViewModel. The view
 * model's loadingState LiveData shows the progress dialog and hides it again. The current password
 * is compared with the "password" entry in tinyDb, and a successful change overwrites that entry
 * so the next change is checked against the new value.
 */
package com.zalvovel.vehicleapp.ui.changePassword

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentChangePasswordBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.UpdateProfileRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber

class ChangePasswordFragment : BaseFragment() {

    private var strCurrentPassword: String? = null
    private var strPassword: String? = null
    private var strConfirmPassword: String? = null
    var _binding: FragmentChangePasswordBinding? = null

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!
    private lateinit var viewModel: ChangePasswordViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChangePasswordViewModel>

    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before init() reads the lateinit viewModelFactory, or that
        // read would throw.
        MyApplication.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {

        // Scoped to the fragment, so the same view model instance is returned when the view is
        // recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
        dialog = getProgressDialog()
        // Observing with viewLifecycleOwner stops dialog updates once the view is destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer<Boolean> { state ->
            if (state) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        })

        binding.btnSave.throttleClick {
            // When validation() returns false, the failing field keeps its error and no request is
            // sent.
            if (validation()) {

                changePasswordApi()
            }
        }
    }

    private fun changePasswordApi() {



        val userEmailId = tinyDb.getString("user_email_id")
        val strNewPass = binding.editPassword.text.toString()
        val strConfirmPass = binding.editConfirmPassword.text.toString()


        // Only the new password and its confirmation come from the form; name and email are read
        // back from tinyDb, and the current password is not sent.
        val updateProfileRequest = UpdateProfileRequest(
            password = strNewPass,
            passwordConfirmation = strConfirmPass,
            name = tinyDb.getString("user_first_name"),
            email = userEmailId
        )

      // postValue is safe from whichever thread subscribes. doAfterTerminate runs after both
      // success and error, so the dialog is dismissed either way: true on subscribe shows it,
      // false after termination hides it.
      val disposable =  viewModel
      .changePasswordApi(updateProfileRequest)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe { viewModel.loadingState.postValue(true) }
          .doAfterTerminate { viewModel.loadingState.postValue(false) }
          .subscribeWithErrorPars(
              {
                  // Storing the new password lets validation() accept it as the current password
                  // next time.
                  tinyDb.putString("password", strNewPass)
                  // A null message gives an empty toast.
                  showToast(it.message ?: "")
              }
          ) { error ->
              when (error) {
                  is ErrorResult.ErrorThrowable -> Timber.e(error.throwable)
                  is ErrorResult.ErrorMessage -> showToast(error.errorMessage)
              }
          }

        autoDispose(disposable)

    }

    /**
     * The checks run in a fixed order, and only the first failure sets an error. For example, an
     * empty current-password field gets its error and the new password is not looked at. Only when
     * all checks pass are the three texts cached and true returned.
     */
    private fun validation(): Boolean {

        if (binding.editCurrentPassword.text.toString().isEmpty()) {
            binding.editCurrentPassword.error =
                    getString(R.string.enter_current_password_required)

        }else  if (binding.editCurrentPassword.text.toString() != tinyDb.getString("password")) {

            binding.editCurrentPassword.error =
                    getString(R.string.error_wrong_password)


        }else if (binding.editPassword.text.toString().isEmpty()) {
            binding.editPassword.error =
                    getString(R.string.enter_new_password_required)

        } else if (!isValidPassword(binding.editPassword.text.toString())) {
            binding.editPassword.error =
                    getString(R.string.valid_password)

        }else  if (binding.editConfirmPassword.text.toString().isEmpty()) {

            binding.editConfirmPassword.error =
                    getString(R.string.enter_confirm_password_not_empty)

        }else if (binding.editPassword.text.toString() !=
            binding.editConfirmPassword.text.toString()
        ) {
            binding.editConfirmPassword.error =
                    getString(R.string.enter_new_must_be_same)


        } else {
            strCurrentPassword = binding.editCurrentPassword.text.toString()
            strPassword = binding.editPassword.text.toString()
            strConfirmPassword = binding.editConfirmPassword.text.toString()
            return true

        }
        return false
    }

    private fun isValidPassword(password: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        // The string must have at least one digit, one lowercase letter, one uppercase letter and
        // one character that is neither a letter nor a digit. It must also contain no whitespace
        // and be at least 4 characters long. "Ab1!" matches, "Ab1 !" fails on the space and "ab1!"
        // fails for lack of an uppercase letter.
        val PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])(?=\\S+$).{4,}$"
        pattern = Pattern.compile(PASSWORD_PATTERN)
        matcher = pattern.matcher(password)
        // matches() requires the whole string to fit the pattern, not just part of it.
        return matcher.matches()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, reading binding throws because of the non-null assertion in its getter.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangePasswordFragment()

    }


}
