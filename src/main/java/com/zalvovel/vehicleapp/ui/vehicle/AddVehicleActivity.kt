/*
 * Runs the screen that adds a vehicle or, when started with a vehicle_id extra, edits an existing
 * one. onCreate injects dependencies and wires views and observers in init. It then requests the
 * full make and model lists; the parameter lists are fetched only after the models arrive. Typing
 * in the make or model field feeds a subject that debounces the text and runs a server search,
 * whose results replace that field's dropdown through the view model's LiveData. Submitting checks
 * a few fields, builds a VehicleModel from every input and calls the add or edit endpoint,
 * finishing with result code 20 on success.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityAddVehicleBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.VehicleMakerModel
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.models.VehicleModelInfo
import com.zalvovel.vehicleapp.models.VehicleParameters
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * The mode state, isEditModel and vehicle_id, is fixed in onCreate and read again when the form is
 * submitted.
 */
class AddVehicleActivity : BaseActivity() {
    /**
     * Passed to setResult in onBackPressed. It stays 0, which equals Activity.RESULT_CANCELED,
     * unless an add or edit succeeds and sets it to 20.
     */
    private var RESULT_CODE : Int = 0

    /**
     * Set when the user picks a dropdown item in either autocomplete field. The next debounced
     * emission from either search stream clears it and skips the search, so the picked text does
     * not start a new query.
     */
    var isSelected = false

    /**
     * Id of the vehicle being edited, read from the intent extra; it is used only when isEditModel
     * is true.
     */
    private var vehicle_id : Int = 0

    private lateinit var binding : ActivityAddVehicleBinding
    private lateinit var viewModel: VehicleViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<VehicleViewModel>
    private lateinit var dialog: Dialog

    /**
     * True only when the intent carried vehicle_id; it makes addVehicleApi call editVehicle
     * instead of addVehicle.
     */
    private var isEditModel : Boolean = false

    /**
     * Receives every text change of the make field; init subscribes to it with a 700 ms debounce,
     * so only the text left after a pause is searched.
     */
    val subjectSearchMakes: PublishSubject<String> = PublishSubject.create()
    /**
     * Same role for the model field, with its own debounce in init.
     */
    val subjectSearchModels: PublishSubject<String> = PublishSubject.create()

    /**
     * Order matters here. Injection must come before init because init reads viewModelFactory.
     * init must come before the fetches because it assigns the lateinit viewModel and registers
     * the LiveData observers that the fetches post to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        binding = ActivityAddVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        getVehicleMakes()
        getVehicleModels()

        // The presence of the extra decides the mode; the details request then fills the form
        // through displayData.
        if (intent.hasExtra("vehicle_id")){
            isEditModel = true
            vehicle_id = intent.getIntExtra("vehicle_id", 0)

            getVehicleDetail(vehicle_id)
            binding.txtTitle.text = "Edit Vehicle"
        }

    }

    /**
     * Creates the view model and progress dialog, and connects each view event and LiveData to its
     * handler. onCreate calls it once, before any request is made.
     */
    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleViewModel::class.java)
        dialog = getProgressDialog(this)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // throttleClick limits repeated taps; the request is sent only when the network is
        // available and validateFields passes.
        binding.btnSubmit.throttleClick {
            if (isNetworkAvailable(this)) {
                if (validateFields()) {

                    addVehicleApi()
                }
            } else {
                showToast(this, getString(R.string.no_internet))
            }
        }

        // The add and edit pipelines post true when they subscribe and false when they terminate,
        // so the progress dialog stays up for the whole request.
        viewModel.loadingState.observe(this, Observer {
            if (it) dialog.show() else dialog.dismiss()
        })

        // Both the startup list and later search results arrive here, so the make adapter is
        // rebuilt each time.
        viewModel.vehicleMakerList.observe(this) {
            setMakerAdapter(it)
        }

        viewModel.vehicleModelList.observe(this) {
            setModelAdapter(it)
        }

        binding.autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
                // Every keystroke is pushed into the subject, and so is every setText, including
                // the ones from displayData.
                subjectSearchMakes.onNext(s.toString())

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.autoCompleteModelTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                subjectSearchModels.onNext(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Debounce example: typing T, o, y quickly emits only "Toy", 700 ms after the last key.
        // Empty text after the pause is ignored, and the emission that follows a dropdown pick
        // only clears isSelected.
        autoDispose(subjectSearchMakes.subscribeOn(io())
            .observeOn(mainThread())
            .debounce(700, TimeUnit.MILLISECONDS)
            .doOnSubscribe {}
            .doAfterTerminate {}
            .subscribe({
                if (isSelected){
                    isSelected = false
                }else if (it.isNotEmpty()){
                    searchVehicleMakes(it)
                }
            }, {
            }))

        // Same rules as the make stream and the same isSelected flag, so a pick in either field
        // suppresses the next emission of whichever stream fires first.
        autoDispose(subjectSearchModels.subscribeOn(io())
            .observeOn(mainThread())
            .debounce(700, TimeUnit.MILLISECONDS)
            .doOnSubscribe {}
            .doAfterTerminate {}
            .subscribe({
                if (isSelected){
                    isSelected = false
                }else if (it.isNotEmpty()){
                    searchVehicleModels(it)
                }
            }, {
            }))

        // One parameters object carries four lists, each feeding its own dropdown: body, primary
        // fuel, secondary fuel and drive.
        viewModel.vehicleParamList.observe(this) {
            setBodyAdapter(it.body)
            setPrimaryFuelAdapter(it.fuel_type_primary)
            setSecondaryFuelAdapter(it.fuel_type_secondary)
            setDriverAdapter(it.drive)
        }
    }

    private fun validate() : Boolean{
        if (binding.autoCompleteTextView.text.toString().isNotEmpty()){
            if (binding.autoCompleteModelTv.text.toString().isNotEmpty()) {
                if (binding.editYear.text.toString().isNotEmpty()) {
                    if (binding.editVin.text.toString().length == 17) {
                        if (binding.editMileage.text.toString().isNotEmpty()) {
                            if (binding.editType.text.toString().isNotEmpty()) {
                                if (binding.editFuel.text.toString().isNotEmpty()) {
                                    if (binding.editEngineCapacity.text.toString().isNotEmpty()) {
                                        if (binding.editHorsePower.text.toString().isNotEmpty()) {
                                            if (binding.editPlate.text.toString().isNotEmpty()) {
                                                if (binding.editSerie.text.toString().isNotEmpty()) {
                                                    if (binding.autoTextFuelPrimary.text.toString().isNotEmpty()) {
                                                        if (binding.autoTextFuelSecondary.text.toString().isNotEmpty()) {
                                                            if (binding.editEngineCode.text.toString().isNotEmpty()) {
                                                                if (binding.engineRpm.text.toString().isNotEmpty()) {
                                                                    if (binding.editTransmission.text.toString().isNotEmpty()) {
                                                                        if (binding.autoTextDriver.text.toString().isNotEmpty()) {
                                                                            if (binding.editWheenSize.text.toString().isNotEmpty()) {
                                                                                if (binding.editCo2.text.toString().isNotEmpty()) {
                                                                                    if (binding.autoTextBody.text.toString().isNotEmpty()) {
                                                                                        if (binding.editName.text.toString().isNotEmpty()){
                                                                                            return true
                                                                                        }else{
                                                                                            binding.editName.error = getString(R.string.validation_required)
                                                                                        }
                                                                                    } else {
                                                                                        binding.autoTextBody.error = getString(R.string.validation_required)
                                                                                    }
                                                                                } else {
                                                                                    binding.editCo2.error = getString(R.string.validation_required)
                                                                                }
                                                                            } else {
                                                                                binding.editWheenSize.error = getString(R.string.validation_required)
                                                                            }
                                                                        }else{
                                                                            binding.autoTextDriver.error = getString(R.string.validation_required)
                                                                        }
                                                                    }else{
                                                                        binding.editTransmission.error = getString(R.string.validation_required)
                                                                    }
                                                                }else{
                                                                    binding.engineRpm.error = getString(R.string.validation_required)
                                                                }
                                                            }else{
                                                                binding.editEngineCode.error = getString(R.string.validation_required)
                                                            }
                                                        }else{
                                                            binding.autoTextFuelSecondary.error = getString(R.string.validation_required)
                                                        }
                                                    }else{
                                                        binding.autoTextFuelPrimary.error = getString(R.string.validation_required)
                                                    }
                                                } else {
                                                    binding.editSerie.error = getString(R.string.validation_required)
                                                }
                                            } else {
                                                binding.editPlate.error = getString(R.string.validation_required)
                                            }
                                        } else {
                                            binding.editHorsePower.error = getString(R.string.validation_required)
                                        }
                                    } else {
                                        binding.editEngineCapacity.error = getString(R.string.validation_required)
                                    }
                                } else {
                                    binding.editFuel.error = getString(R.string.validation_required)
                                }
                            } else {
                                binding.editType.error = getString(R.string.validation_required)
                            }
                        } else {
                            binding.editMileage.error = getString(R.string.validation_required)
                        }
                    } else {
                        binding.editVin.error = "Vin must be 17 character long"
                    }
                } else {
                    binding.editYear.error = getString(R.string.validation_required)
                }
            } else {
                binding.autoCompleteModelTv.error = getString(R.string.validation_required)
            }
        } else {
            binding.autoCompleteTextView.error = getString(R.string.validation_required)
        }
        return false
    }

    /**
     * Checks only two fields. A non-empty VIN must be exactly 17 characters, and the plate must
     * not be empty. For example, an empty VIN passes, while a 5-character VIN fails with the
     * length error and returns before the plate is checked, so only one error shows at a time.
     */
    private fun validateFields(): Boolean {
        if (binding.editVin.text.toString().isNotEmpty()) {
            if (binding.editVin.text.toString().length != 17) {
                binding.editVin.error = "Vin must be 17 character long"
                return false
            }
        }
        if (binding.editPlate.text.toString().isEmpty()) {
            binding.editPlate.error = getString(R.string.validation_required)
            return false
        }
        return true
    }

    /**
     * Reads every form field into one VehicleModel and sends it to editVehicle or addVehicle,
     * depending on isEditModel. On success both paths set RESULT_CODE to 20 and leave the screen.
     */
    private fun addVehicleApi(){
        val user_id : Int = tinyDb.getInt("user_id")
        // Numbers that do not parse fall back to defaults. A blank or "12,000" mileage becomes 1,
        // and a blank year becomes 0. All other fields are sent as raw text, blank ones included.
        val vehicleObj = VehicleModel(
            0,
            user_id,
            binding.autoCompleteTextView.text.toString(),
            binding.autoCompleteModelTv.text.toString(),
            binding.editYear.text.toString().toIntOrNull() ?: 0,
            binding.editVin.text.toString(),
            binding.editMileage.text.toString().toIntOrNull() ?: 1,
            binding.editType.text.toString(),
            binding.editFuel.text.toString(),
            binding.editEngineCapacity.text.toString(),
            binding.editHorsePower.text.toString(),
            binding.editPlate.text.toString(),
            binding.editSerie.text.toString(),
            binding.autoTextFuelPrimary.text.toString(),
            binding.autoTextFuelSecondary.text.toString(),
            binding.editEngineCode.text.toString(),
            binding.engineRpm.text.toString(),
            binding.editTransmission.text.toString(),

            binding.autoTextDriver.text.toString(),
            binding.editWheenSize.text.toString(),
            binding.editCo2.text.toString(),

            binding.autoTextBody.text.toString(),
            binding.editName.text.toString(),
            0,
            null,
            null
        )
        if (isEditModel){
            // Edit uses a plain subscribe. On success it shows the response's message; on error it
            // shows the throwable's localized message, or an empty toast if there is none.
            autoDispose(viewModel.editVehicle(vehicle_id, vehicleObj)
                .subscribeOn(io())
                .observeOn(mainThread())
                .doOnSubscribe {
                    viewModel.loadingState.postValue(true)
                }
                .doAfterTerminate {
                    viewModel.loadingState.postValue(false)
                }
                .subscribe({
                    showToast(this, it.message)
                    // 20 is the success code the caller receives through setResult in
                    // onBackPressed.
                    RESULT_CODE = 20
                    onBackPressed()
                },{
                    showToast(this, it.localizedMessage?: "")
                }))
        }else{
            // Here the success branch receives the whole HTTP response, so it has to check
            // isSuccessful itself before reading the body.
            var single = viewModel.addVehicle(vehicleObj)
                .subscribeOn(io())
                .observeOn(mainThread())
                .doOnSubscribe {
                    viewModel.loadingState.postValue(true)
                }
                .doAfterTerminate {
                    viewModel.loadingState.postValue(false)
                }

            autoDispose(single.subscribeWithErrorPars({
                if (it.isSuccessful) {
                    showToast(this, it.body()?.message ?: "")
                    RESULT_CODE = 20
                    onBackPressed()
                } else {
                    // With no error body, this parses "{}". A body that is not JSON or has no
                    // message shows the HTTP status instead, e.g. "HTTP 502 Bad Gateway".
                    val err = it.errorBody()?.charStream()?.readText() ?: "{}"
                    val body = runCatching { JSONObject(err) }.getOrDefault(JSONObject())
                    showToast(this, body.optString("message", "HTTP ${it.code()} ${it.message()}"))
                }
            },{
                // Errors from subscribeWithErrorPars come in two kinds: a message that is shown to
                // the user, or a throwable that is only logged.
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
        }

    }

    /**
     * Loads one vehicle in edit mode. A response whose data is null leaves the form empty.
     */
    private fun getVehicleDetail(vehicle_id : Int){
        autoDispose(viewModel.getVehicleDetail(vehicle_id)
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({
                it.data?.let { vehicle ->
                    displayData(vehicle)
                }
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    /**
     * Copies each field of the loaded vehicle into its matching input, mirroring the fields
     * addVehicleApi reads. Because setText fires the text watchers, filling the make and model
     * fields also feeds both search subjects.
     */
    private fun displayData(vehicleObj: VehicleModel){
        binding.autoCompleteTextView.setText(vehicleObj.manufacturer)
        binding.autoCompleteModelTv.setText(vehicleObj.model)
        // Numeric fields are shown as text; on submit they are parsed back with toIntOrNull.
        binding.editYear.setText(vehicleObj.year_prod.toString())
        binding.editVin.setText(vehicleObj.vin)
        binding.editMileage.setText(vehicleObj.mileage.toString())
        binding.editType.setText(vehicleObj.type)
        binding.editFuel.setText(vehicleObj.fuel)
        binding.editEngineCapacity.setText(vehicleObj.engine_capacity)
        binding.editHorsePower.setText(vehicleObj.horsepower)
        binding.editPlate.setText(vehicleObj.plate)
        binding.editSerie.setText(vehicleObj.serie)
        binding.autoTextFuelPrimary.setText(vehicleObj.fuel_type_primary)
        binding.autoTextFuelSecondary.setText(vehicleObj.fuel_type_secondary)
        binding.editEngineCode.setText(vehicleObj.engine_code)
        binding.engineRpm.setText(vehicleObj.engine_rpm)
        binding.editTransmission.setText(vehicleObj.transmission)
        binding.autoTextDriver.setText(vehicleObj.drive)
        binding.editWheenSize.setText(vehicleObj.wheel_size)
        binding.editCo2.setText(vehicleObj.co2_emission.toString())
        binding.autoTextBody.setText(vehicleObj.body)
        binding.editName.setText(vehicleObj.name)

    }

    private fun editVehicleApi(vehicle_id: Int, vehicleObj: VehicleModel){
        autoDispose(viewModel.editVehicle(vehicle_id, vehicleObj)
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({

            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    /**
     * Fetches the full make list once at startup and posts it to vehicleMakerList. That list's
     * observer builds the first adapter without opening the dropdown.
     */
    private fun getVehicleMakes(){
        autoDispose(viewModel.getVehicleMakes()
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({
                Timber.e(it.toString())
                // postValue hands the list to the LiveData observer on the main thread.
                viewModel.vehicleMakerList.postValue(it.data)
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    /**
     * Fetches the full model list. Only a successful result goes on to load the parameter lists,
     * so if the model request fails, the body, fuel and drive dropdowns stay empty.
     */
    private fun getVehicleModels(){
        autoDispose(viewModel.getVehicleModels()
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({
                Timber.e(it.toString())
                viewModel.vehicleModelList.postValue(it.data)

                // Chained here rather than in onCreate, so the parameters always load after the
                // models.
                getVehicleParams()
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    /**
     * Posts the parameters object that the observer in init splits across four dropdowns.
     */
    private fun getVehicleParams(){
        autoDispose(viewModel.getVehicleParams()
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({
                viewModel.vehicleParamList.postValue(it.data)
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    /**
     * Runs for the debounced make text. The results replace the make dropdown through the same
     * LiveData as the startup list.
     */
    private fun searchVehicleMakes(search: String){
        autoDispose(viewModel.searchVehicleMakes(search)
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({
                Timber.e(it.toString())
                viewModel.vehicleMakerList.postValue(it.data)
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    /**
     * Runs for the debounced model text and replaces the model dropdown the same way.
     */
    private fun searchVehicleModels(search: String){
        autoDispose(viewModel.searchVehicleModels(search)
            .observeOn(mainThread())
            .doOnSubscribe {

            }
            .doAfterTerminate {

            }
            .subscribeWithErrorPars({
                Timber.e(it.toString())
                viewModel.vehicleModelList.postValue(it.data)
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> showToast(this, it.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                }
            }))
    }

    var listMake : List<String> = mutableListOf()
    /**
     * Builds a fresh adapter from the make names for each new list. The first list, the one loaded
     * at startup, is set quietly; each later one, such as search results, opens the dropdown at
     * once. Picking an item sets isSelected, so the text change it causes is not searched again.
     */
    private fun setMakerAdapter(list: List<VehicleMakerModel>){
        val listMake = list.map { it.make }
        adapterMake = ArrayAdapter<String>(this, R.layout.list_item_dropdown, listMake)
        binding.autoCompleteTextView.setAdapter(adapterMake)
        if (isFirstTimeMake){
            isFirstTimeMake = false
        }else{
            binding.autoCompleteTextView.showDropDown()
        }
        binding.autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            isSelected = true
        }
    }
    /**
     * Holds the latest make adapter; each call to setMakerAdapter replaces it.
     */
    var adapterMake: ArrayAdapter<String>? = null
    /**
     * Cleared by the first list each setter receives, so only the startup list skips showDropDown.
     */
    var isFirstTimeMake = true
    var isFirstTimeModel = true

    /**
     * Same behaviour as setMakerAdapter, for model names and isFirstTimeModel.
     */
    private fun setModelAdapter(list: List<VehicleModelInfo>){
        val listModel = list.map { it.model }
        val adapter = ArrayAdapter<String>(this, R.layout.list_item_dropdown, listModel)
        binding.autoCompleteModelTv.setAdapter(adapter)
        if (isFirstTimeModel){
            isFirstTimeModel = false
        }else{
            binding.autoCompleteModelTv.showDropDown()
        }

        binding.autoCompleteModelTv.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            isSelected = true
        }
    }

    /**
     * The body, fuel and drive dropdowns list parameter_value strings. They have no search stream
     * and no isSelected handling.
     */
    private fun setBodyAdapter(list: List<VehicleParameters>){
        val listBody = list.map { it.parameter_value }
        val adapter = ArrayAdapter<String>(this, R.layout.list_item_dropdown, listBody)
        binding.autoTextBody.setAdapter(adapter)
    }

    private fun setPrimaryFuelAdapter(list: List<VehicleParameters>){
        val listPrimaryFuel = list.map { it.parameter_value }
        val adapter = ArrayAdapter<String>(this, R.layout.list_item_dropdown, listPrimaryFuel)
        binding.autoTextFuelPrimary.setAdapter(adapter)
    }

    private fun setSecondaryFuelAdapter(list: List<VehicleParameters>){
        val listSecondaryFuel = list.map { it.parameter_value }
        val adapter = ArrayAdapter<String>(this, R.layout.list_item_dropdown, listSecondaryFuel)
        binding.autoTextFuelSecondary.setAdapter(adapter)
    }

    private fun setDriverAdapter(list: List<VehicleParameters>){
        val listDrive = list.map { it.parameter_value }
        val adapter = ArrayAdapter<String>(this, R.layout.list_item_dropdown, listDrive)
        binding.autoTextDriver.setAdapter(adapter)
    }

    companion object {
        /**
         * Opens the screen in add mode, since no vehicle_id extra is set.
         */
        fun getIntent(context: Context): Intent {
            return Intent (context, AddVehicleActivity::class.java)
        }

        /**
         * Puts vehicle_id, which onCreate detects with hasExtra to switch to edit mode and load
         * that vehicle.
         */
        fun getIntent(context: Context, vehicleId: Int?): Intent {
            val intent = Intent (context, AddVehicleActivity::class.java)
            intent.putExtra("vehicle_id", vehicleId)
            return intent
        }
    }

    /**
     * The toolbar arrow, the back button and both success handlers come through here, so the
     * result is set just before the screen closes: 20 after a successful save, 0 otherwise.
     */
    override fun onBackPressed() {
        setResult(RESULT_CODE)
        super.onBackPressed()
    }
}
