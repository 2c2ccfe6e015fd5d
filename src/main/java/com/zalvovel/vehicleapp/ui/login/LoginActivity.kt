/*
 * Signs a user in and opens the home screen. The login button validates the email and password,
 * then sends them with the client value through the view model on an IO thread. On success it
 * keeps the last Set-Cookie header and stores its token part. It then passes that cookie to a
 * refresh-token call, which stores the access token and the entered credentials before going home.
 * The "Remember" key in tinyDb decides whether saved credentials fill the form at startup or are
 * wiped. The view model's loadingState drives the progress dialog.
 */
package com.zalvovel.vehicleapp.ui.login

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityLoginBinding
import com.zalvovel.vehicleapp.helper.TinyDB
import com.zalvovel.vehicleapp.helper.Utility
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.setAppLocale
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.LoginData
import com.zalvovel.vehicleapp.ui.forgotPassword.ForgotPasswordActivity
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.signup.SignupActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

@Suppress("DEPRECATION")
class LoginActivity : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    lateinit var dialog: Dialog
    /**
     * Set only by validation() when every check passes; refreshTokenApi later saves them to
     * tinyDb.
     */
    private var strEmailId: String? = null
    private var strPassword: String? = null
    private lateinit var viewModel: LoginViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<LoginViewModel>
    /**
     * Mirrors the stored "Remember" key: "remember" when the checkbox is ticked, empty otherwise.
     */
    private var rememberStatus = ""

    /**
     * Sent in the login body and again, as a request body, to the refresh-token call.
     */
    private var client = "shop"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initView, which reads the lateinit viewModelFactory.
        MyApplication.component.inject(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Runs after initView, so the checkbox listener is already attached; if ticking the box
        // changes its state, the listener rewrites "Remember" with the value it already holds.
        loadRememberMeData()
    }

    private fun initView() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        dialog = getProgressDialog(this)

        binding.tvSignUp.throttleClick {
            val intent = Intent(this, SignupActivity::class.java).apply {

            }
            startActivity(intent)
        }

        binding.tvForgotPassword.throttleClick {
            val intent = Intent(this, ForgotPasswordActivity::class.java).apply {

            }
            startActivity(intent)
        }

        binding.btnLogin.throttleClick {
            loginAPIService()
        }

        // loginAPIService sets this to true when the request is subscribed and to false when it
        // ends, so the dialog covers the whole login call.
        viewModel.loadingState.observe(this) {
            if (it) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }

        binding.checkboxRememberMe.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                rememberStatus = "remember"
                tinyDb.putString("Remember", rememberStatus)
            } else {
                rememberStatus = ""
                tinyDb.putString("Remember", rememberStatus)
            }
        }
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so the pattern matcher only ever sees
        // non-empty text.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    private fun loginAPIService() {
        Utility.hideKeyboard(this)
        if (isNetworkAvailable(this)) {
            // validation() both checks the fields and stores them in strEmailId and strPassword.
            if (validation()) {
                val mParam = LoginData.LoginResponse(
                    binding.editEmail.text.toString(),
                    binding.editPassword.text.toString(), client
                )
                val loginDispose =
                    viewModel.loginApi(mParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { viewModel.loadingState.postValue(true) }
                        .doAfterTerminate { viewModel.loadingState.postValue(false) }
                        .subscribe({
                            Timber.e("response data:%s", it.toString())
                            if (it.isSuccessful) {
                                tinyDb.putBoolean("is_login", true)
                                val headers = it.headers().toMultimap()
                                // toMultimap keeps every Set-Cookie value in arrival order.
                                val setCookies: ArrayList<String> =
                                    headers["Set-Cookie"] as ArrayList<String>
                                var last = ""
                                // The loop leaves the last Set-Cookie value in last. Example: for
                                // the cookie "abcdefghi=tok; Path=/", split keeps "abcdefghi=tok",
                                // and substring(10) yields "tok".
                                for (cookie in setCookies) {
                                    last = cookie
                                }
                                // the auth token is the value of the last cookie, after its 10-character name prefix
                                val lastCookiePair = last.split(";")[0]
                                val authToken = lastCookiePair.substring(10)
                                tinyDb.putString("authToken", authToken)
                                // The refresh call gets the whole last cookie string, attributes
                                // included, not just the token.
                                refreshTokenApi(last, client.toRequestBody())
                            } else {
                                val errorObj: JSONObject
                                // An error body is parsed as JSON, and a toast appears only when
                                // it has a "message" field.
                                val errorResponse = it.errorBody()?.string()
                                if (errorResponse != null) {
                                    errorObj = JSONObject(errorResponse)
                                    if (errorObj.has("message")) {
                                        val messageObj = errorObj.getString("message")
                                        showToast(this, messageObj)
                                    }
                                }
                            }
                        }, {
                            // Network or parse failures are only logged; doAfterTerminate still
                            // hides the dialog.
                            Timber.e("response error data:%s", it.toString())
                        })
                autoDispose(loginDispose)
            }
        } else {
            showToast(this, getString(R.string.internet_error))
        }
    }

    private fun refreshTokenApi(token: String, client: RequestBody) {
        Utility.hideKeyboard(this)
        // No loading state is set here, so the dialog stays hidden during the refresh call.
        val loginDispose =
            viewModel.refreshTokenApi(token, client)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doAfterTerminate { }
                .subscribeWithErrorPars(
                    {
                        Timber.e("response data:%s", it.toString())
                        if (it.isSuccessful) {
                            val responseData = it.body()
                            tinyDb.putString("accessToken", responseData?.accessToken)
                            // These are the values loadRememberMeData puts back into the form on
                            // the next launch when "Remember" is set.
                            tinyDb.putString("password", strPassword)
                            tinyDb.putString("user_email_id", strEmailId)
                            // Finishing first removes the login screen from the back stack, so
                            // Back from home does not return here.
                            finish()
                            val intent = Intent(this, HomeActivity::class.java).apply {
                            }
                            startActivity(intent)
                        } else {
                            val errorObj: JSONObject
                            val errorResponse = it.errorBody()!!.string()
                            errorObj = JSONObject(errorResponse)
                            if (errorObj.has("message")) {
                                val messageObj = errorObj.getString("message")
                                showToast(this, messageObj)
                            }
                        }
                    },
                    {

                    }
                )
        autoDispose(loginDispose)
    }

    private fun validation(): Boolean {
        // Checks run in order and stop at the first failure, which marks only that field. Example:
        // an empty email shows enter_email, and the password is not checked.
        if (binding.editEmail.text.toString().length == 0) {
            binding.editEmail.error = getString(R.string.enter_email)
            return false
        } else if (!isValidEmail(binding.editEmail.text.toString())) {
            binding.editEmail.error = getString(R.string.enter_valid_email)
            return false
        } else if (binding.editPassword.text.toString().isEmpty()) {
            binding.editPassword.error = getString(R.string.enter_password)
            return false
        } else {
            strEmailId = binding.editEmail.text.toString()
            strPassword = binding.editPassword.text.toString()
        }
        return true
    }

    private fun loadRememberMeData() {
        if (tinyDb.getString("Remember") == "remember") {
            binding.checkboxRememberMe.isChecked = true
            binding.editPassword.setText(tinyDb.getString("password"))
            binding.editEmail.setText(tinyDb.getString("user_email_id"))
        } else {
            binding.checkboxRememberMe.isChecked = false
            // Without "remember", any stored credentials are wiped, so a later launch shows an
            // empty form.
            tinyDb.putString("user_email_id", "")
            tinyDb.putString("password", "")
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Runs before the activity has its own context, so the language is read straight from
        // newBase.
        var currentLocale = TinyDB(newBase).getString("app_language")
        if (currentLocale.isNullOrEmpty()) {
            // Falls back to "pl" when no language has been saved or the saved value is empty.
            currentLocale = "pl"
        }
        // Wraps the locale-adjusted context so this activity's resources use the chosen language.
        super.attachBaseContext(ContextWrapper(if (newBase != null) newBase.setAppLocale(currentLocale) else null))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
