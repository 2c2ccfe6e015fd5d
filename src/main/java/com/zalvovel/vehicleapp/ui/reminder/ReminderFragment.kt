/*
 * Shows reminders in a RecyclerView and lets them be added, edited or deleted. After the view is
 * created, init wires the view model's LiveData to the adapter and to a progress dialog, then
 * getReminderList fetches the list from the server and posts it into listReminderNew, whose
 * observer refills the adapter. Add and edit open AddReminderActivity and reload the list when it
 * returns the reminder result code. Delete asks for confirmation, calls the server, and on success
 * removes the item from the same list by position and reposts it.
 */
package com.zalvovel.vehicleapp.ui.reminder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.databinding.FragmentReminderBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showActionDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeOnIoAndObserveOnMainThread
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.ReminderModel
import com.zalvovel.vehicleapp.models.ReminderModelNew
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class ReminderFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below asserts it is
     * non-null, so view access outside that span throws.
     */
    var _binding: FragmentReminderBinding? = null

    private val binding get() = _binding!!
    /**
     * Progress dialog shown and hidden by the loadingState observer.
     */
    private lateinit var dialog : Dialog
    private lateinit var viewModel : ReminderViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ReminderViewModel>
    /**
     * Created on the first setAdapter call for a view and reused after that.
     */
    var adapter : ReminderAdapter?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before init reads viewModelFactory, which is lateinit.
        MyApplication.component.inject(this)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReminderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first because getReminderList uses the lateinit viewModel.
        init()
        getReminderList()
    }
    private fun init(){
        // Scoped to this fragment, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReminderViewModel::class.java)
        dialog = getProgressDialog()
       // With no reminder the add screen opens in create mode.
       binding.fabAdd.throttleClick {
           openAddReminderScreen()
        }

        // Every list posted, from the fetch or after a delete, reaches setAdapter here.
        viewModel.listReminderNew.observe(viewLifecycleOwner) {
            setAdapter(it)
        }
        // Only the delete call drives this flag; the list fetch does not touch it.
        viewModel.loadingState.observe(viewLifecycleOwner){
            if (it) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun setAdapter(list : List<ReminderModelNew>?= null){
        // The adapter and its click handlers are created once for each view; later calls only replace
        // its list.
        if (binding.recyclerView.adapter==null){
            adapter = ReminderAdapter(requireContext(), binding.txtEmptyView)
            // The click gives a position that is looked up in the view model's list, so adapter
            // positions must match that list; nothing happens if the list value is null.
            adapter!!.onActionEditClick = {
                viewModel.listReminderNew.value?.get(it)?.let { reminder ->
                    openAddReminderScreen(reminder)
                }
            }
            // Only the positive button deletes; both buttons dismiss the dialog.
            adapter!!.onActionDeleteClick = { index->
                requireActivity().showActionDialog(
                    getString(R.string.delete_reminder),
                    getString(R.string.delete_reminder_message),
                    { dialog, which ->
                        viewModel.listReminderNew.value?.get(index)?.let {
                            deleteReminder(index,it.id)
                        }
                        dialog.dismiss()
                    },
                    { dialog, which ->
                        dialog.dismiss()
                    })

            }
            binding.recyclerView.adapter = adapter
        }
        // A null or empty list becomes a fresh empty list, so the adapter never holds null.
        if (list.isNullOrEmpty()){
            adapter?.list = mutableListOf()
        }else{
            adapter?.list = list
        }

      // Redraws the whole list rather than a single changed row.
      adapter?.notifyDataSetChanged()
    }


    /* Gets Reminder List From server*/
    private fun getReminderList(){
        autoDispose(
                viewModel.getReminderListApi().observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                    }.doAfterTerminate {
                    }
                    .toObservable().subscribeOnIoAndObserveOnMainThread({
                        // postValue hands the server's data to the main-thread observer in init.
                        viewModel.listReminderNew.postValue(it.data)
                      },{ Timber.e(it) })
        )
    }

    /*Delete selected Reminder*/
    private fun deleteReminder(reminderModel : ReminderModel){
        autoDispose(
                viewModel.deleteReminder(reminderModel).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                }.doAfterTerminate {
                }.toSingleDefault(Unit).toObservable().subscribeOnIoAndObserveOnMainThread({
                    val list : MutableList<ReminderModel>? = viewModel.listReminder.value as MutableList<ReminderModel>?
                    list?.remove(reminderModel)
                    viewModel.listReminder.postValue(list)
                },{ Timber.e(it) })
        )
    }

    /**
     * A null reminder means add; a non-null one is passed on for editing.
     */
    private fun openAddReminderScreen(reminderModel : ReminderModelNew?=null){
        val intent = if (reminderModel == null){
            AddReminderActivity.getIntent(requireContext())
        }else{
            AddReminderActivity.getIntent(requireContext(),reminderModel)
        }

        // Any other result code leaves the current list as it is.
        activityLauncher.launch(intent) { result ->
            // Reload the list when the add screen returns result code 1001
            if (result.resultCode == AppConstants.RESULT_CODE_REMINDER){
                Timber.e("onresult called")
                getReminderList()
            }
        }
    }


    /*Delete ReminderId From server*/
    private fun deleteReminder(index:Int,alarm_id:Int){
        autoDispose(
                viewModel.deleteReminderApi(alarm_id).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                    // Subscribing sets loadingState, which shows the progress dialog.
                    viewModel.loadingState.postValue(true)
                }.doAfterTerminate {
                    // Runs after success or error, so the dialog is always hidden.
                    viewModel.loadingState.postValue(false)
                }.subscribeWithErrorPars({ _: JsonObject? ->
                    val list : MutableList<ReminderModelNew>? = viewModel.listReminderNew.value as MutableList<ReminderModelNew>?
                    list?.removeAt(index)
                    viewModel.listReminderNew.postValue(list)

                },{
                    // A server message is shown to the user; other failures are only logged.
                    when(it){
                        is ErrorResult.ErrorMessage-> showToast(it.errorMessage)
                        is ErrorResult.ErrorThrowable-> Timber.e(it.throwable)
                    }
                })

        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // After this, any use of binding throws.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReminderFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
