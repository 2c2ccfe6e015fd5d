/*
 * Shows the signed-in user's name, email and picture, and refreshes them from the server. On view
 * creation it builds the view model and its user observer, fills the fields from stored values,
 * then fetches the profile. A successful response is posted into the view model's user LiveData,
 * and the observer rewrites the fields and decodes the Base64 picture. Opening the edit screen
 * from either image refetches the profile only when that screen returns the profile-update result
 * code, and a 401 ends the screen and opens login.
 */
package com.zalvovel.vehicleapp.ui.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.service.autofill.UserData
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.databinding.FragmentProfileBinding
import com.zalvovel.vehicleapp.helper.dp
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class ProfileFragment : BaseFragment() {
    private lateinit var viewModel: ProfileViewModel
    private var dialog: Dialog? = null
    private lateinit var requestOptions: RequestOptions
    private lateinit var mContext: Context
    private lateinit var gson: Gson
    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read while _binding is null, so view access is valid only between onCreateView and
     * onDestroy.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ProfileViewModel>
    var userData: UserData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so viewModelFactory is set before initView builds the view model in
        // onViewCreated.
        MyApplication.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it creates the view model, requestOptions and the
        // observer that the later calls use; stored values are shown before the request so the
        // fields are filled while it is pending.
        initView()
        setupClickListener()
        loadPreviousData()
        getProfile()
    }


    private fun initView() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[ProfileViewModel::class.java]

        dialog = this.getProgressDialog()

        requestOptions = RequestOptions()
        requestOptions = requestOptions.transform(CenterCrop(), RoundedCorners(20.dp))
        mContext = requireContext()
        gson = Gson()

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; a picture
        // is loaded only when the user has an image, otherwise the current one stays.
        viewModel.user.observe(viewLifecycleOwner){
            binding.emailIdEditTextView.setText(it.email)
            binding.nameEditTextView.setText(it.name)
            it.image?.let { image -> loadImageFromAPI(image) }
        }
    }

    private fun setupClickListener() {
        binding.userProfileImageView.throttleClick {
            openEditProfileActivity()
        }
        binding.editProfileImageView.throttleClick {
            openEditProfileActivity()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These stored values are replaced by the fetched profile once getProfile succeeds and the
     * user observer fires.
     */
    private fun loadPreviousData() {
        val firstName = tinyDb.getString("user_first_name")
        val emailId = tinyDb.getString("user_email_id")
        binding.emailIdEditTextView.setText(emailId)
        binding.nameEditTextView.setText(firstName)
    }


    private fun openEditProfileActivity() {
        val intent = EditProfileActivity.getIntent(requireActivity())
        // Any other result code keeps the current display and sends no request.
        activityLauncher.launch(intent) {
            if (it.resultCode == AppConstants.RESULT_CODE_PROFILE_UPDATE) {
                getProfile()
            }
        }
    }

    private fun loadImageFromAPI(encodedImage: String) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        val imageBytes = Base64.decode(encodedImage, Base64.DEFAULT)
        val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        // The picture is requested at 350 by 350 pixels and shaped by requestOptions, which
        // center-crops it and rounds its corners by 20.dp.
        Glide.with(this)
            .load(decodedImage)
            .placeholder(R.drawable.ic_upload_placeholder)
            .apply(requestOptions)
            .override(350, 350)
            .into(binding.userProfileImageView)
    }

    private fun getProfile() {
        // loadingState goes true on subscribe and, through doAfterTerminate, false after success
        // or error has been delivered, so it is reset on every outcome.
        autoDispose(viewModel.getProfile().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewModel.loadingState.postValue(true)
            }.doAfterTerminate {
                viewModel.loadingState.postValue(false)
            }.subscribe({ response ->
                if (response.isSuccessful) {
                    Timber.e("profile response %s", response.body().toString())
                    // A successful response without a body leaves the displayed data unchanged.
                    response.body()?.let {
                        viewModel.user.postValue(it.userData)
                    }

                } else if (response.code() == 401) {
                    // Only 401 is handled: the activity is finished and login is started, while
                    // other error codes show nothing.
                    showToast(this, getString(R.string.session_expired))
                    requireActivity().finish()
                    requireActivity().startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }, {
                // Network and parsing failures arrive here, and a null message gives an empty
                // toast.
                showToast(this, it.localizedMessage ?: "")
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
