/*
 * Shows the notifications fetched from the server and lets the user delete one after confirming in
 * a dialog. On view creation, init sets up the view model, progress dialog, adapter and LiveData
 * observers, and then getNotification requests the list. Both network calls set loadingState to
 * true on subscribe and to false after they end, and an observer turns that into showing or hiding
 * the progress dialog. Fetched or trimmed lists are posted to notificationList, whose observer
 * pushes each one into the adapter. init must run before any network call, because both calls read
 * viewModel.
 */
package com.zalvovel.vehicleapp.ui.notification

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentNotificationBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.showActionDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.NotificationModel
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

class NotificationFragment : BaseFragment() {

    // Init Views
    private lateinit var viewModel: NotificationViewModel
    /**
     * Progress dialog that follows loadingState; it is assigned in init, so it is used only after
     * init has run.
     */
    private lateinit var dialog: Dialog
    var _binding: FragmentNotificationBinding? = null
    /**
     * The getter throws while _binding is null, so it works only after onCreateView and before
     * onDestroy clears the field.
     */
    private val binding get() = _binding!!

    // Init Adapter
    var adapter: NotificationAdapter? = null


    /**
     * Filled by the inject call in onCreate, which runs before init passes it to
     * ViewModelProvider.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<NotificationViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, because init reads viewModelFactory.
        MyApplication.component.inject(this)
        arguments?.let { }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NotificationFragment().apply {
                    arguments = Bundle().apply {
                    }
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentNotificationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // The request goes after init, because it reads viewModel and posts to observers that init
        // registers.
        getNotification()
    }

    private fun init() {
        // Init viewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationViewModel::class.java)
        dialog = getProgressDialog(this)

        // Attaches the adapter with an empty list straight away, so the RecyclerView has an
        // adapter before any response arrives.
        setAdapter()

        // Each list posted after a fetch or a delete replaces the adapter's contents;
        // viewLifecycleOwner stops delivery once the view is gone.
        viewModel.notificationList.observe(viewLifecycleOwner) {
            setAdapter(it)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }

    }

    /**
     * When no network is available, only a toast is shown: no request is made and loadingState is
     * not changed.
     */
    private fun getNotification() {
        // Check internet
        if (isNetworkAvailable(this)) {
            // Call API
            viewModel.notification
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Start loading
                        viewModel.loadingState.postValue(true)
                    }
                    .doAfterTerminate {
                        // End loading
                        viewModel.loadingState.postValue(false)
                    }
                    .subscribeWithErrorPars(
                            { t ->
                                // Success
                                viewModel.notificationList.postValue(t.data.toMutableList())
                            },
                            { throwable ->
                                // Error
                                when (throwable) {
                                    is ErrorResult.ErrorMessage -> {
                                        // The error text goes straight to a toast; the list keeps
                                        // whatever it already held.
                                        showToast(this, throwable.errorMessage)
                                    }
                                    is ErrorResult.ErrorThrowable -> {
                                        Timber.e(throwable.throwable)
                                        // Errors that are not HTTP errors, and HTTP codes other
                                        // than 401, are only logged.
                                        if (throwable.throwable is HttpException) {
                                            // Session expired: back to login
                                            if (throwable.throwable.code() == 401) {
                                                requireActivity().apply {
                                                    startActivity(
                                                            Intent(this, LoginActivity::class.java).apply {
                                                                // CLEAR_TASK with NEW_TASK starts login in a fresh
                                                                // task and removes the current activities, so
                                                                // pressing back cannot return to this screen.
                                                                flags =
                                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                                            }
                                                    )
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                    )
                    .autoDispose()
        } else {
            showToast(this, getString(R.string.no_internet))
        }
    }

    /**
     * Both null and an empty list leave the adapter with a new empty ArrayList. For example, the
     * first call from init passes no list, so the adapter starts with zero rows.
     */
    private fun setAdapter(list: List<NotificationModel>? = null) {
        // The adapter is built once for each view, with its empty view; later calls only swap its list.
        if (binding.recyclerView.adapter == null) {
            // Init Adapter
            adapter = NotificationAdapter(
                    requireContext(),
                    binding.txtEmptyView
            ).apply {
                // The callback receives the row position and the notification id, and shows a
                // confirmation dialog; only the positive button goes on to delete.
                onActionClick = { position, id ->
                    requireActivity().apply {
                        showActionDialog(
                                this@NotificationFragment.getString(R.string.delete_notification),
                                this@NotificationFragment.getString(R.string.delete_notification_warning),
                                { dialog, _ ->
                                    dialog.dismiss()
                                    // The position is passed through so that a successful delete
                                    // can remove that same index from the LiveData list.
                                    deleteNotification(position, id)
                                },
                                { dialog, _ ->
                                    dialog.dismiss()
                                }
                        )
                    }
                }
            }
            // Set Adapter
            binding.recyclerView.adapter = adapter
        }

        if (list.isNullOrEmpty()) {
            adapter?.list = ArrayList()
        } else {
            adapter?.list = list
        }
        // The whole list is redrawn, because items are swapped wholesale rather than diffed.
        adapter?.notifyDataSetChanged()
    }

    fun deleteNotification(position: Int,notification_id: String) {

        // Call API
        viewModel.deleteNotification(
                notification_id = notification_id
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Start loading
                    viewModel.loadingState.postValue(true)
                }
                .doAfterTerminate {
                    // End loading
                    viewModel.loadingState.postValue(false)
                }
                .subscribeWithErrorPars(
                        {
                            // Success
                            val value = viewModel.notificationList.value
                            // Removes the row in place from the list that notificationList already
                            // holds, then posts the same list so the observer refreshes the
                            // adapter. For example, deleting position 2 of 5 items leaves 4.
                            value?.removeAt(position)
                            viewModel.notificationList.postValue(value)
                        },
                        { throwable ->
                            // Error
                            when (throwable) {
                                is ErrorResult.ErrorMessage -> {
                                    showToast(this, throwable.errorMessage)
                                }
                                is ErrorResult.ErrorThrowable -> {
                                    Timber.e(throwable.throwable)
                                }
                            }
                        }
                )
                .autoDispose()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here means the binding getter throws if it is read after this
        // point.
        _binding = null
    }
}
