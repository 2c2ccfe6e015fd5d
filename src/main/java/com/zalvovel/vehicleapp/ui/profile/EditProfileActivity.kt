/*
 * Shows the signed-in user's profile for editing and sends the changes back through
 * ProfileViewModel. On start it fetches the profile and puts it into viewModel.user, whose
 * observer fills the name and email fields and the picture. Tapping the picture opens an image
 * picker with request code 100. onActivityResult then previews the chosen file and starts a
 * coroutine that compresses it into imageBody. Submit sends the typed name and email with
 * imageBody, and a successful save sets RESULT_CODE, which onBackPressed hands to the opener as
 * the activity result.
 */
package com.zalvovel.vehicleapp.ui.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.databinding.ActivityEditProfileBinding
import com.zalvovel.vehicleapp.helper.dp
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.getThemeColorInHex
import com.zalvovel.vehicleapp.helper.pickColorString
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.UpdateProfileRequest
import com.zalvovel.vehicleapp.models.UserData
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class EditProfileActivity : BaseActivity() {

    companion object {
        /**
         * Builds the explicit intent that opens this screen; it carries no extras.
         */
        fun getIntent(context: Context) = Intent(context, EditProfileActivity::class.java)
    }

    private lateinit var binding: ActivityEditProfileBinding

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ProfileViewModel>

    private var dialog: Dialog? = null
    private lateinit var viewModel: ProfileViewModel

    /**
     * Shared by both image loaders, so the local preview and the server picture get the same crop
     * and rounded corners.
     */
    private lateinit var requestOptions: RequestOptions
    private var profileImage: String? = null
    /**
     * Multipart picture part for the update; it is written from the compression coroutine and read
     * when submit runs.
     */
    private var imageBody: MultipartBody.Part? = null
    /**
     * Handle of the last compression started; submit uses it to wait for the file before sending.
     */
    private var imageJob: Job? = null

    /**
     * Activity result reported on leaving; 0 equals Activity.RESULT_CANCELED, and only a
     * successful update changes it.
     */
    private var RESULT_CODE = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init(), which reads the lateinit viewModelFactory and would
        // throw if it were still unset.
        MyApplication.component.inject(this)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // Scoped to this activity, so the view model and its user LiveData outlive configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
        dialog = getProgressDialog(this)
        requestOptions = RequestOptions()
        // transform applies CenterCrop first, then rounds the corners with a radius of 20.dp.
        requestOptions = requestOptions.transform(CenterCrop(), RoundedCorners(20.dp))

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // A picked image still being compressed is waited for, so that it goes with the update.
        binding.btnSubmit.throttleClick { imageJob?.invokeOnCompletion { runOnUiThread { updateProfileApi() } } ?: updateProfileApi() }

        binding.userProfileImageView.throttleClick {
            // Single-selection picker with camera and folder browsing; request code 100 is what
            // onActivityResult checks to recognise its result.
            ImagePicker.with(this)
                .setToolbarColor(getThemeColorInHex(this, "colorPrimary", R.attr.colorPrimary))
                .setStatusBarColor(getThemeColorInHex(this, "colorPrimaryVariant", R.attr.colorPrimaryVariant))
                .setToolbarTextColor(pickColorString(this, R.color.white))
                .setToolbarIconColor(pickColorString(this, R.color.white))
                .setProgressBarColor(getThemeColorInHex(this, "colorAccent", R.attr.colorAccent))
                .setBackgroundColor(pickColorString(this, R.color.white))
                .setCameraOnly(false)
                .setMultipleMode(false)
                .setFolderMode(true)
                .setShowCamera(true)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setDoneTitle("Done")
                .setAlwaysShowDoneButton(true)
                .setRequestCode(100)
                .start()
        }

        // Runs each time viewModel.user changes, and again with the last value after recreation; a
        // user with no image leaves the current picture in place.
        viewModel.user.observe(this, Observer<UserData> {
            binding.emailIdEditTextView.setText(it.email)
            binding.nameEditTextView.setText(it.name)
            val image = it.image
            if (image != null) {
                loadImageFromAPI(image)
            }
        })
        // The fields are filled from the signed-in user's profile.
        autoDispose(viewModel.getProfile().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> response.body()?.userData?.let { viewModel.user.value = it } }, { Timber.e(it) }))
    }

    /**
     * Sends whatever the fields hold at the moment of the call; imageBody is null when no picture
     * was picked or compression failed.
     */
    private fun updateProfileApi() {

        autoDispose(
            viewModel.updateProfile(
                UpdateProfileRequest(
                    name = binding.nameEditTextView.text.toString(),
                    email = binding.emailIdEditTextView.text.toString(),
                ),
                imageBody
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doAfterTerminate { }
                .subscribeWithErrorPars(
                    { responseModel ->
                        RESULT_CODE = AppConstants.RESULT_CODE_PROFILE_UPDATE
                        // Finishing through onBackPressed is what delivers the new RESULT_CODE to
                        // the opener.
                        onBackPressed()
                    },
                    { error ->
                        if (error is ErrorResult.ErrorMessage) {
                            // Server messages are shown to the user, while other failures are only
                            // logged; in both cases the screen stays open for another try.
                            this@EditProfileActivity.showToast(error.errorMessage)
                        } else if (error is ErrorResult.ErrorThrowable) {
                            Timber.e(error.throwable)
                        }
                    })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled picker, a missing intent or a result for another request code falls through
        // to super untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val arrayList: ArrayList<Image>? = data.getParcelableArrayListExtra<Image>("ImagePickerImages")
            // Multiple mode is off, so only the first entry is used; an image without a path
            // abandons the pick.
            if (arrayList != null && arrayList.size > 0) {
                val path = arrayList[0].path ?: return

                // The preview loads from the original file straight away, before compression
                // finishes.
                loadImageFilePath(path)
                // Compress the picked image in the background and keep it as the upload part; a file
                // that can't be compressed is logged and the update goes without an image.
                imageJob = GlobalScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                    val compressedImageFile = Compressor.compress(
                        this@EditProfileActivity,
                        File(path)
                    ) {
                        // Scales the picture toward 100 by 100 pixels and re-encodes it as JPEG at
                        // quality 50, keeping the upload small.
                        resolution(100, 100)
                        quality(50)
                        format(Bitmap.CompressFormat.JPEG)
                    }
                    val requestBody = compressedImageFile.asRequestBody("image/*".toMediaType())
                    // The form field name "image" is what the update request sends. imageBody
                    // stays null until an image has been picked and compressed.
                    imageBody = MultipartBody.Part.createFormData("image", compressedImageFile.name, requestBody)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadImageFilePath(imagePath: String) {
        Glide.with(this@EditProfileActivity)
            .load(File(imagePath))
            .apply(requestOptions)
            .override(350, 350)
            .into(binding.userProfileImageView)
    }

    private fun loadImageFromAPI(encodedImage: String) {
        // The server sends the picture as Base64 text; text that isn't valid Base64 makes decode
        // throw, and bytes that aren't an image give a null bitmap.
        val imageBytes: ByteArray = Base64.decode(encodedImage, Base64.DEFAULT)
        val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)


        // The placeholder shows while Glide prepares the bitmap; override sets the decoded size to
        // 350 by 350 pixels before the shared crop and corners apply.
        Glide.with(this@EditProfileActivity)
            .load(decodedImage)
            .placeholder(R.drawable.ic_upload_placeholder)
            .apply(requestOptions)
            .override(350, 350)
            .into(binding.userProfileImageView)
    }

    override fun onBackPressed() {
        // setResult has to come before super, which finishes the activity; if it were called
        // afterwards, the code would not reach the opener.
        setResult(RESULT_CODE)
        super.onBackPressed()
    }
}
