/*
 * Builds the settings screen: language and theme chips are created from string arrays, the saved
 * choices in tinyDb are checked again, and clicks write new choices back and recreate the
 * activity. A language click also posts the locale to the server through SettingViewModel, whose
 * loadingState shows and hides a progress dialog while the call runs. The view model must exist
 * before any chip is clicked, and the chips must exist before their saved state is restored, which
 * fixes the call order in onViewCreated.
 */
package com.zalvovel.vehicleapp.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentSettingBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class SettingFragment : BaseFragment() {

    private lateinit var viewModel: SettingViewModel
    var _binding: FragmentSettingBinding? = null
    /**
     * Usable only between onCreateView and the point where _binding is set back to null; reading
     * it outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var dialog: Dialog
    private var languageArray: Array<String>? = null
    private var themeArray: Array<String>? = null
    /**
     * Style resource id of the last picked theme; it starts as blue and is the value stored under
     * app_theme.
     */
    var theme = R.style.ThemeBlue

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<SettingViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills viewModelFactory, which init needs, so it must run before the view is
        // built.
        MyApplication.component.inject(this)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init comes first so the view model exists for language clicks, and loadSelection comes
        // last because it looks up chips that the two add calls create.
        init()
        addLanguage()
        addTheme()
        loadSelection()
    }

    private fun init() {

        viewModel = viewModelFactory.let { ViewModelProvider(this, it)[SettingViewModel::class.java] }
        dialog = getProgressDialog()
        // The observer follows the view lifecycle; true from setLocaleToServer shows the dialog
        // and false hides it.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            if (it) dialog.show()
            else dialog.dismiss()
        })

        binding.rlChangePassword.throttleClick {
            startActivity(ChangePasswordActivity.getIntent(requireActivity()))
        }

    }


    private fun loadSelection() {
        // A stored theme that is not in the list gives index -1 and so id 0, which no theme chip
        // has, leaving none checked; the language chip is found by its tag, the part of the entry
        // before the underscore.
        val lang = tinyDb.getString("app_language")
        // addTheme gives the blue, orange and green chips ids 1, 2 and 3.
        binding.chipGroupTheme.findViewById<Chip>(listOf(R.style.ThemeBlue, R.style.ThemeOrange, R.style.ThemeGreen)
            .indexOf(tinyDb.getInt("app_theme")) + 1)?.isChecked = true

        lang?.let {
            val languageChip: Chip? = binding.chipGroup.findViewWithTag(lang)
            languageChip?.isChecked = true
        }
    }

    private fun addLanguage() {
        // Each entry must hold an underscore: the part before it becomes the tag saved as
        // app_language and sent to the server, the part after it the label, so "en_English" gives
        // tag "en" and text "English".
        languageArray = resources.getStringArray(R.array.languagesList)
        languageArray?.apply {
            forEach {
                val chip: Chip = Chip(requireActivity())
                // Language chips are looked up by tag, not by id, so any generated id will do.
                chip.id = ViewCompat.generateViewId()
                chip.setTag(it.split("_")[0])
                chip.text = it.split("_")[1]
                chip.isCloseIconVisible = false
                chip.isCheckable = true
                chip.chipBackgroundColor =
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.chip_selector
                    )
                chip.throttleClick {

                    // Only a click that leaves the chip checked saves; the value is written
                    // locally before the server call, so it stays even if that call fails.
                    if (chip.isChecked) {
                        tinyDb.putString("app_language", chip.tag.toString())
                        setLocaleToServer(chip.tag.toString())
                    }
                }
                binding.chipGroup.addView(chip)
            }
        }
    }

    private fun addTheme() {
        themeArray = resources.getStringArray(R.array.themeList)
        themeArray?.apply {
            forEachIndexed { index, s ->
                val chip: Chip = Chip(requireActivity())
                // Position-based ids tie each chip to a style in the when below and in
                // loadSelection: the first entry maps to blue, the second to orange and the third
                // to green.
                chip.id = index + 1
                chip.text = s
                chip.isCloseIconVisible = false
                chip.isCheckable = true
                chip.chipBackgroundColor =
                    ContextCompat.getColorStateList(requireContext(), R.color.chip_selector)
                chip.throttleClick {
                    if (chip.isChecked) {
                        when (chip.id) {
                            1 -> {
                                theme = R.style.ThemeBlue
                                tinyDb.putInt("app_theme", theme)
                            }
                            2 -> {
                                theme = R.style.ThemeOrange
                                tinyDb.putInt("app_theme", theme)
                            }
                            3 -> {
                                theme = R.style.ThemeGreen
                                tinyDb.putInt("app_theme", theme)
                            }
                        }
                        // Runs after the new style id has been stored.
                        requireActivity().recreate()


                    }
                }
                binding.chipGroupTheme.addView(chip)
            }
        }
    }

    fun setLocaleToServer(locale: String) {
        // loadingState is posted true on subscribe and false once the call ends either way, which
        // drives the dialog observed in init.
        val response: Single<JsonObject> = viewModel.setLocalization(locale)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.loadingState.postValue(true) }
            .doAfterTerminate { viewModel.loadingState.postValue(false) }
        // On success the activity is recreated; server error messages are shown as a toast, and
        // other errors are only logged.
        autoDispose(subscribeWithErrorPars(response, {
            Timber.e("locate response -->> %s", it.toString())
            requireActivity().recreate()
        }, {
            when (it) {
                is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
            }
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the inflated views are no longer held.
        _binding = null
    }

    companion object {

        /**
         * Both parameters are ignored, and the arguments bundle is left empty.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
