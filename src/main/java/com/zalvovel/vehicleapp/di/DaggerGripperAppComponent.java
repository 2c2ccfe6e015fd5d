/*
 * Connects the app's screens to their view models. A Builder supplies two modules, and the private
 * constructor runs initialize to build one provider for each view model and for the RxBleManager,
 * DeviceRepository and HomeRepository. Each screen's inject call gives the target a new
 * ViewModelFactory that wraps a lazy handle on the matching provider. Providers wrapped with
 * DoubleCheck.provider keep one object for the life of this component, so screens that share such
 * a view model see the same object; the other providers create a new object for each factory's
 * lazy handle. Callers must build the component and inject a screen before that screen reads its
 * factory.
 */
package com.zalvovel.vehicleapp.di;

import android.app.Application;

import com.zalvovel.vehicleapp.MyApplication;
import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.base.ViewModelFactory_Factory;
import com.zalvovel.vehicleapp.rxble.RxBleManager;
import com.zalvovel.vehicleapp.rxble.RxBleModule;
import com.zalvovel.vehicleapp.rxble.RxBleModule_ProvideDeviceRepositoryFactory;
import com.zalvovel.vehicleapp.rxble.RxBleModule_ProvideHomeRepositoryFactory;
import com.zalvovel.vehicleapp.rxble.RxBleModule_ProvideRxBleManagerFactory;
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordActivity;
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordFragment;
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordViewModel;
import com.zalvovel.vehicleapp.ui.chart.ChartActivity;
import com.zalvovel.vehicleapp.ui.chart.ChartActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;
import com.zalvovel.vehicleapp.ui.chart.barchart.BarChartFragment;
import com.zalvovel.vehicleapp.ui.chart.barchart.BarChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartActivity;
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartFragment;
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.splinechart.SpLineChartFragment;
import com.zalvovel.vehicleapp.ui.chart.splinechart.SpLineChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.stepchart.StepChartFragment;
import com.zalvovel.vehicleapp.ui.chart.stepchart.StepChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.table1chart.Table1Fragment;
import com.zalvovel.vehicleapp.ui.chart.table1chart.Table1Fragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.table2chart.Table2ChartFragment;
import com.zalvovel.vehicleapp.ui.chart.table2chart.Table2ChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.table3chart.Table3ChartFragment;
import com.zalvovel.vehicleapp.ui.chart.table3chart.Table3ChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.table4chart.Table4ChartFragment;
import com.zalvovel.vehicleapp.ui.chart.table4chart.Table4ChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.table5chart.Table5ChartFragment;
import com.zalvovel.vehicleapp.ui.chart.table5chart.Table5ChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.chart.tablechart.TableChartFragment;
import com.zalvovel.vehicleapp.ui.chart.tablechart.TableChartFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.forgotPassword.ForgotPasswordActivity;
import com.zalvovel.vehicleapp.ui.forgotPassword.ForgotPasswordActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.fuel.FuelActivity;
import com.zalvovel.vehicleapp.ui.fuel.FuelActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.fuel.FuelViewModel;
import com.zalvovel.vehicleapp.ui.home.HomeActivity;
import com.zalvovel.vehicleapp.ui.home.HomeActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.home.HomeTabViewModel;
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeFragment;
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeRepository;
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeViewModel;
import com.zalvovel.vehicleapp.ui.login.LoginActivity;
import com.zalvovel.vehicleapp.ui.login.LoginActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.login.LoginViewModel;
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementActivity;
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementViewModel;
import com.zalvovel.vehicleapp.ui.measurement.MeasurementActivity;
import com.zalvovel.vehicleapp.ui.measurement.MeasurementActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.measurement.MeasurementViewModel;
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementActivity;
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementViewModel;
import com.zalvovel.vehicleapp.ui.mydevices.DeviceRepository;
import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceFragment;
import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceViewModel;
import com.zalvovel.vehicleapp.ui.notification.NotificationFragment;
import com.zalvovel.vehicleapp.ui.notification.NotificationFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.notification.NotificationViewModel;
import com.zalvovel.vehicleapp.ui.params.ParamListActivity;
import com.zalvovel.vehicleapp.ui.params.ParamListActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.params.ParamViewModel;
import com.zalvovel.vehicleapp.ui.profile.EditProfileActivity;
import com.zalvovel.vehicleapp.ui.profile.EditProfileActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.profile.ProfileFragment;
import com.zalvovel.vehicleapp.ui.profile.ProfileFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.profile.ProfileViewModel;
import com.zalvovel.vehicleapp.ui.reminder.AddReminderActivity;
import com.zalvovel.vehicleapp.ui.reminder.AddReminderActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.reminder.ReminderFragment;
import com.zalvovel.vehicleapp.ui.reminder.ReminderFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.reminder.ReminderViewModel;
import com.zalvovel.vehicleapp.ui.setting.SettingFragment;
import com.zalvovel.vehicleapp.ui.setting.SettingFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.setting.SettingViewModel;
import com.zalvovel.vehicleapp.ui.signup.SignupActivity;
import com.zalvovel.vehicleapp.ui.signup.SignupActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.signup.SignupViewModel;
import com.zalvovel.vehicleapp.ui.vehicle.AddVehicleActivity;
import com.zalvovel.vehicleapp.ui.vehicle.AddVehicleActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.vehicle.ManageVehicleFragment;
import com.zalvovel.vehicleapp.ui.vehicle.ManageVehicleFragment_MembersInjector;
import com.zalvovel.vehicleapp.ui.vehicle.VehicleViewModel;
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorActivity;
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorActivity_MembersInjector;
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorCodeViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that holds every provider as instance state, so two components built separately never
 * share memoized objects. Only Builder.build creates instances, because the constructor is
 * private.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerGripperAppComponent implements GripperAppComponent {
    // Every provider field is assigned once, in initialize, and never reassigned. Fields wrapped
    // there in DoubleCheck.provider return the same object on every get; the unwrapped ones create
    // a new object on each get.
    private Provider<ChangePasswordViewModel> provideChangePasswordViewModelProvider;

    private Provider<ChartViewModel> provideChartViewModelProvider;

    // Read only when the HomeRepository provider is built; no screen receives a DeviceRepository
    // directly.
    private Provider<DeviceRepository> provideDeviceRepositoryProvider;

    private Provider<FuelViewModel> provideFuelViewModelProvider;

    // Memoized, and read only by the HomeViewModel provider, so every HomeViewModel built here is
    // handed this one repository.
    private Provider<HomeRepository> provideHomeRepositoryProvider;

    private Provider<HomeTabViewModel> provideHomeTabViewModelProvider;

    private Provider<HomeViewModel> provideHomeViewModelProvider;

    private Provider<LiveMeasurementViewModel> provideLiveMeasurementViewModelProvider;

    private Provider<LoginViewModel> provideLoginViewModelProvider;

    private Provider<MeasurementViewModel> provideMeasurementViewModelProvider;

    private Provider<MyDeviceViewModel> provideMyDevieViewModelProvider;

    private Provider<NewMeasurementViewModel> provideNewNewMeasurementViewModelProvider;

    private Provider<NotificationViewModel> provideNotificationViewModelProvider;

    private Provider<ParamViewModel> provideParamViewModelProvider;

    private Provider<ProfileViewModel> provideProfileViewModelProvider;

    private Provider<ReminderViewModel> provideReminderViewModelProvider;

    // Memoized. This single RxBleManager is passed to the HomeRepository, HomeViewModel and
    // LiveMeasurementViewModel providers, so all three work with the same manager object.
    private Provider<RxBleManager> provideRxBleManagerProvider;

    private Provider<SettingViewModel> provideSettingViewModelProvider;

    private Provider<SignupViewModel> provideSignupViewModelProvider;

    private Provider<VehicleErrorCodeViewModel> provideVehicleErrorCodeViewModelProvider;

    private Provider<VehicleViewModel> provideVehicleViewModelProvider;

    // All wiring happens here, before the instance is returned, so no inject call can see a
    // provider field that is still null.
    private DaggerGripperAppComponent(ViewModelProvider viewModelProviderParam, RxBleModule rxBleModuleParam) {
        initialize(viewModelProviderParam, rxBleModuleParam);
    }

    // Lets callers supply either module before build. Modules left unset are created with their
    // no-argument constructors at build time.
    public static Builder builder() {
        return new Builder();
    }

    // Same as calling build on a builder with no modules set, so both modules are the defaults.
    // The result is typed as the GripperAppComponent interface.
    public static GripperAppComponent create() {
        return builder().build();
    }

    // Each call makes a new factory around a new DoubleCheck.lazy, and that Lazy calls the
    // provider at most once, on its first get. The ChangePasswordViewModel provider is not
    // memoized, so ChangePasswordFragment and ChangePasswordActivity each get their own Lazy and
    // therefore their own view model.
    private ViewModelFactory<ChangePasswordViewModel> getViewModelFactoryOfChangePasswordViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideChangePasswordViewModelProvider));
    }

    // Serves twelve targets: ChartActivity, LineChartActivity and ten chart and table fragments.
    // The provider is not memoized, so each target's Lazy yields a distinct ChartViewModel rather
    // than one shared object.
    private ViewModelFactory<ChartViewModel> getViewModelFactoryOfChartViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideChartViewModelProvider));
    }

    private ViewModelFactory<FuelViewModel> getViewModelFactoryOfFuelViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideFuelViewModelProvider));
    }

    // Memoized provider, so every factory made here yields the same HomeTabViewModel object.
    private ViewModelFactory<HomeTabViewModel> getViewModelFactoryOfHomeTabViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideHomeTabViewModelProvider));
    }

    // Not memoized: each factory's Lazy builds a new HomeViewModel. Each one still receives the
    // single shared HomeRepository and RxBleManager, so Bluetooth state is common to all of them.
    private ViewModelFactory<HomeViewModel> getViewModelFactoryOfHomeViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideHomeViewModelProvider));
    }

    // Not memoized: each factory yields its own LiveMeasurementViewModel, but all of them hold the
    // shared RxBleManager.
    private ViewModelFactory<LiveMeasurementViewModel> getViewModelFactoryOfLiveMeasurementViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideLiveMeasurementViewModelProvider));
    }

    // Memoized, so LoginActivity and ForgotPasswordActivity, which both use this factory, resolve
    // to the same LoginViewModel object for the life of the component.
    private ViewModelFactory<LoginViewModel> getViewModelFactoryOfLoginViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideLoginViewModelProvider));
    }

    private ViewModelFactory<MeasurementViewModel> getViewModelFactoryOfMeasurementViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideMeasurementViewModelProvider));
    }

    private ViewModelFactory<MyDeviceViewModel> getViewModelFactoryOfMyDeviceViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideMyDevieViewModelProvider));
    }

    private ViewModelFactory<NewMeasurementViewModel> getViewModelFactoryOfNewMeasurementViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideNewNewMeasurementViewModelProvider));
    }

    private ViewModelFactory<NotificationViewModel> getViewModelFactoryOfNotificationViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideNotificationViewModelProvider));
    }

    private ViewModelFactory<ParamViewModel> getViewModelFactoryOfParamViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideParamViewModelProvider));
    }

    // Memoized: ProfileFragment and EditProfileActivity both resolve to one ProfileViewModel
    // object.
    private ViewModelFactory<ProfileViewModel> getViewModelFactoryOfProfileViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideProfileViewModelProvider));
    }

    // Memoized: AddReminderActivity and ReminderFragment both resolve to one ReminderViewModel
    // object.
    private ViewModelFactory<ReminderViewModel> getViewModelFactoryOfReminderViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideReminderViewModelProvider));
    }

    private ViewModelFactory<SettingViewModel> getViewModelFactoryOfSettingViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideSettingViewModelProvider));
    }

    private ViewModelFactory<SignupViewModel> getViewModelFactoryOfSignupViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideSignupViewModelProvider));
    }

    private ViewModelFactory<VehicleErrorCodeViewModel> getViewModelFactoryOfVehicleErrorCodeViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideVehicleErrorCodeViewModelProvider));
    }

    // Memoized: AddVehicleActivity and ManageVehicleFragment both resolve to one VehicleViewModel
    // object.
    private ViewModelFactory<VehicleViewModel> getViewModelFactoryOfVehicleViewModel() {
        return ViewModelFactory_Factory.newInstance(DoubleCheck.lazy(provideVehicleViewModelProvider));
    }

    // Fills every provider field from the two modules. Order matters only where one provider is
    // passed into another: the RxBleManager and DeviceRepository fields must be set before
    // HomeRepository is built, HomeRepository before HomeViewModel, and RxBleManager before
    // LiveMeasurementViewModel. Otherwise, a field still null at that moment would be captured
    // instead of the real provider.
    private void initialize(final ViewModelProvider viewModelProviderParam,
                            final RxBleModule rxBleModuleParam) {
        // DoubleCheck.provider makes the first get create the view model and later gets return
        // that same object. It creates at most one instance, even when called from several
        // threads.
        this.provideLoginViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideLoginViewModelFactory.create(viewModelProviderParam));
        this.provideSignupViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideSignupViewModelFactory.create(viewModelProviderParam));
        this.provideVehicleViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideVehicleViewModelFactory.create(viewModelProviderParam));
        this.provideHomeTabViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideHomeTabViewModelFactory.create(viewModelProviderParam));
        this.provideMyDevieViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideMyDevieViewModelFactory.create(viewModelProviderParam));
        this.provideVehicleErrorCodeViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideVehicleErrorCodeViewModelFactory.create(viewModelProviderParam));
        // Must come before the two lines that pass provideRxBleManagerProvider on. Their argument
        // is the field's value at the moment of the call.
        this.provideRxBleManagerProvider = DoubleCheck.provider(RxBleModule_ProvideRxBleManagerFactory.create(rxBleModuleParam));
        this.provideDeviceRepositoryProvider = DoubleCheck.provider(RxBleModule_ProvideDeviceRepositoryFactory.create(rxBleModuleParam));
        // Receives the memoized manager and device repository providers, so the single
        // HomeRepository is built from the same objects the rest of the component uses.
        this.provideHomeRepositoryProvider = DoubleCheck.provider(RxBleModule_ProvideHomeRepositoryFactory.create(rxBleModuleParam, provideRxBleManagerProvider, provideDeviceRepositoryProvider));
        // Left unwrapped, so each get builds a new HomeViewModel. The repository and manager
        // providers it receives are still memoized.
        this.provideHomeViewModelProvider = ViewModelProvider_ProvideHomeViewModelFactory.create(viewModelProviderParam, provideHomeRepositoryProvider, provideRxBleManagerProvider);
        // Left unwrapped, as are fuel, change password, param, new measurement, chart,
        // notification and setting below: each get creates a fresh view model.
        this.provideMeasurementViewModelProvider = ViewModelProvider_ProvideMeasurementViewModelFactory.create(viewModelProviderParam);
        this.provideFuelViewModelProvider = ViewModelProvider_ProvideFuelViewModelFactory.create(viewModelProviderParam);
        this.provideChangePasswordViewModelProvider = ViewModelProvider_ProvideChangePasswordViewModelFactory.create(viewModelProviderParam);
        this.provideReminderViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideReminderViewModelFactory.create(viewModelProviderParam));
        this.provideProfileViewModelProvider = DoubleCheck.provider(ViewModelProvider_ProvideProfileViewModelFactory.create(viewModelProviderParam));
        // Needs provideRxBleManagerProvider already set, so it must stay below the assignment that
        // creates it.
        this.provideLiveMeasurementViewModelProvider = ViewModelProvider_ProvideLiveMeasurementViewModelFactory.create(viewModelProviderParam, provideRxBleManagerProvider);
        this.provideParamViewModelProvider = ViewModelProvider_ProvideParamViewModelFactory.create(viewModelProviderParam);
        this.provideNewNewMeasurementViewModelProvider = ViewModelProvider_ProvideNewNewMeasurementViewModelFactory.create(viewModelProviderParam);
        this.provideChartViewModelProvider = ViewModelProvider_ProvideChartViewModelFactory.create(viewModelProviderParam);
        this.provideNotificationViewModelProvider = ViewModelProvider_ProvideNotificationViewModelFactory.create(viewModelProviderParam);
        this.provideSettingViewModelProvider = ViewModelProvider_ProvideSettingViewModelFactory.create(viewModelProviderParam);
    }

    // Sets nothing on the given Application; calling it leaves the object unchanged.
    @Override
    public void inject(Application app) {

    }

    // Likewise sets nothing on MyApplication; no factory or other member is assigned.
    @Override
    public void inject(MyApplication app) {

    }

    // Sets the activity's view model factory field. The activity must be injected before it reads
    // that field, or it finds no factory there.
    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(SignupActivity signupActivity) {
        injectSignupActivity(signupActivity);
    }

    @Override
    public void inject(AddVehicleActivity addVehicleActivity) {
        injectAddVehicleActivity(addVehicleActivity);
    }

    @Override
    public void inject(ManageVehicleFragment manageVehicleFragment) {
        injectManageVehicleFragment(manageVehicleFragment);
    }

    // HomeActivity receives the HomeTabViewModel factory; the HomeViewModel factory goes to
    // HomeFragment instead.
    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(MyDeviceFragment myDeviceFragment) {
        injectMyDeviceFragment(myDeviceFragment);
    }

    @Override
    public void inject(VehicleErrorActivity vehicleErrorActivity) {
        injectVehicleErrorActivity(vehicleErrorActivity);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(MeasurementActivity measurementActivity) {
        injectMeasurementActivity(measurementActivity);
    }

    @Override
    public void inject(FuelActivity fuelActivity) {
        injectFuelActivity(fuelActivity);
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
        injectChangePasswordFragment(changePasswordFragment);
    }

    // Uses the LoginViewModel factory, not one of its own, so this activity shares the memoized
    // LoginViewModel with LoginActivity.
    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
        injectForgotPasswordActivity(forgotPasswordActivity);
    }

    @Override
    public void inject(AddReminderActivity addReminderActivity) {
        injectAddReminderActivity(addReminderActivity);
    }

    @Override
    public void inject(ReminderFragment reminderFragment) {
        injectReminderFragment(reminderFragment);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
        injectEditProfileActivity(editProfileActivity);
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
        injectChangePasswordActivity(changePasswordActivity);
    }

    @Override
    public void inject(LiveMeasurementActivity liveMeasurementActivity) {
        injectLiveMeasurementActivity(liveMeasurementActivity);
    }

    @Override
    public void inject(ParamListActivity paramListActivity) {
        injectParamListActivity(paramListActivity);
    }

    @Override
    public void inject(NewMeasurementActivity newMeasurementActivity) {
        injectNewMeasurementActivity(newMeasurementActivity);
    }

    // ChartActivity and the chart fragments below all receive ChartViewModel factories, each built
    // fresh per call.
    @Override
    public void inject(ChartActivity chartActivity) {
        injectChartActivity(chartActivity);
    }

    @Override
    public void inject(LineChartActivity lineChartActivity) {
        injectLineChartActivity(lineChartActivity);
    }

    @Override
    public void inject(TableChartFragment tableChartFragment) {
        injectTableChartFragment(tableChartFragment);
    }

    @Override
    public void inject(LineChartFragment lineChartFragment) {
        injectLineChartFragment(lineChartFragment);
    }

    @Override
    public void inject(SpLineChartFragment spLineChartFragment) {
        injectSpLineChartFragment(spLineChartFragment);
    }

    @Override
    public void inject(BarChartFragment barChartFragment) {
        injectBarChartFragment(barChartFragment);
    }

    @Override
    public void inject(StepChartFragment stepChartFragment) {
        injectStepChartFragment(stepChartFragment);
    }

    @Override
    public void inject(Table1Fragment table1Fragment) {
        injectTable1Fragment(table1Fragment);
    }

    @Override
    public void inject(Table2ChartFragment table2ChartFragment) {
        injectTable2ChartFragment(table2ChartFragment);
    }

    @Override
    public void inject(Table3ChartFragment table3ChartFragment) {
        injectTable3ChartFragment(table3ChartFragment);
    }

    @Override
    public void inject(Table4ChartFragment table4ChartFragment) {
        injectTable4ChartFragment(table4ChartFragment);
    }

    @Override
    public void inject(Table5ChartFragment table5ChartFragment) {
        injectTable5ChartFragment(table5ChartFragment);
    }

    // Gets a factory over the unmemoized NotificationViewModel provider, so each injected fragment
    // resolves to its own object.
    @Override
    public void inject(NotificationFragment notificationFragment) {
        injectNotificationFragment(notificationFragment);
    }

    @Override
    public void inject(SettingFragment settingFragment) {
        injectSettingFragment(settingFragment);
    }

    // Builds a fresh factory and passes it to the generated members injector, which stores it on
    // the instance. The same instance is returned, though the public inject override ignores the
    // return value.
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfLoginViewModel());
        return instance;
    }

    private SignupActivity injectSignupActivity(SignupActivity instance) {
        SignupActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfSignupViewModel());
        return instance;
    }

    private AddVehicleActivity injectAddVehicleActivity(AddVehicleActivity instance) {
        AddVehicleActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfVehicleViewModel());
        return instance;
    }

    private ManageVehicleFragment injectManageVehicleFragment(ManageVehicleFragment instance) {
        ManageVehicleFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfVehicleViewModel());
        return instance;
    }

    // The factory here is typed for HomeTabViewModel, matching what HomeActivity's member injector
    // expects.
    private HomeActivity injectHomeActivity(HomeActivity instance) {
        HomeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfHomeTabViewModel());
        return instance;
    }

    private MyDeviceFragment injectMyDeviceFragment(MyDeviceFragment instance) {
        MyDeviceFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMyDeviceViewModel());
        return instance;
    }

    private VehicleErrorActivity injectVehicleErrorActivity(VehicleErrorActivity instance) {
        VehicleErrorActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfVehicleErrorCodeViewModel());
        return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfHomeViewModel());
        return instance;
    }

    private MeasurementActivity injectMeasurementActivity(MeasurementActivity instance) {
        MeasurementActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMeasurementViewModel());
        return instance;
    }

    private FuelActivity injectFuelActivity(FuelActivity instance) {
        FuelActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfFuelViewModel());
        return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
        ChangePasswordFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChangePasswordViewModel());
        return instance;
    }

    // Reuses getViewModelFactoryOfLoginViewModel. Because that provider is memoized, this screen
    // and LoginActivity reach the same LoginViewModel.
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
        ForgotPasswordActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfLoginViewModel());
        return instance;
    }

    private AddReminderActivity injectAddReminderActivity(AddReminderActivity instance) {
        // Shares the memoized ReminderViewModel with ReminderFragment through separate factory
        // objects.
        AddReminderActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfReminderViewModel());
        return instance;
    }

    private ReminderFragment injectReminderFragment(ReminderFragment instance) {
        ReminderFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfReminderViewModel());
        return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        ProfileFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfProfileViewModel());
        return instance;
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
        // EditProfileActivity and ProfileFragment each get their own factory, but both factories
        // resolve to the one memoized ProfileViewModel.
        EditProfileActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfProfileViewModel());
        return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
        ChangePasswordActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChangePasswordViewModel());
        return instance;
    }

    private LiveMeasurementActivity injectLiveMeasurementActivity(LiveMeasurementActivity instance) {
        LiveMeasurementActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfLiveMeasurementViewModel());
        return instance;
    }

    private ParamListActivity injectParamListActivity(ParamListActivity instance) {
        ParamListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfParamViewModel());
        return instance;
    }

    private NewMeasurementActivity injectNewMeasurementActivity(NewMeasurementActivity instance) {
        NewMeasurementActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNewMeasurementViewModel());
        return instance;
    }

    private ChartActivity injectChartActivity(ChartActivity instance) {
        ChartActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private LineChartActivity injectLineChartActivity(LineChartActivity instance) {
        LineChartActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    // Each of the ten chart and table fragments gets its own factory. Since the ChartViewModel
    // provider is not memoized, no two of them resolve to the same view model through this
    // component.
    private TableChartFragment injectTableChartFragment(TableChartFragment instance) {
        TableChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private LineChartFragment injectLineChartFragment(LineChartFragment instance) {
        LineChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private SpLineChartFragment injectSpLineChartFragment(SpLineChartFragment instance) {
        SpLineChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private BarChartFragment injectBarChartFragment(BarChartFragment instance) {
        BarChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private StepChartFragment injectStepChartFragment(StepChartFragment instance) {
        StepChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    // Same wiring as the other chart fragments: a new factory per call, over the shared unmemoized
    // ChartViewModel provider.
    private Table1Fragment injectTable1Fragment(Table1Fragment instance) {
        Table1Fragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private Table2ChartFragment injectTable2ChartFragment(Table2ChartFragment instance) {
        Table2ChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private Table3ChartFragment injectTable3ChartFragment(Table3ChartFragment instance) {
        Table3ChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private Table4ChartFragment injectTable4ChartFragment(Table4ChartFragment instance) {
        Table4ChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private Table5ChartFragment injectTable5ChartFragment(Table5ChartFragment instance) {
        Table5ChartFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChartViewModel());
        return instance;
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
        NotificationFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNotificationViewModel());
        return instance;
    }

    // Last target; gets a factory over the unmemoized SettingViewModel provider, so each injected
    // fragment resolves to its own SettingViewModel.
    private SettingFragment injectSettingFragment(SettingFragment instance) {
        SettingFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfSettingViewModel());
        return instance;
    }

    // Collects optional module instances and creates the component. It can only be obtained
    // through builder() or used through create(), because its constructor is private.
    public static final class Builder {
        /**
         * Stays null until the setter is called; build replaces a null with a default instance.
         */
        private ViewModelProvider viewModelProvider;

        private RxBleModule rxBleModule;

        private Builder() {
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder gripperAppModule(GripperAppModule gripperAppModule) {
            // Only validates the argument: null throws NullPointerException, while any other
            // instance is dropped and has no effect on the component.
            Preconditions.checkNotNull(gripperAppModule);
            return this;
        }

        /**
         * Rejects null at once with NullPointerException. Calling it twice keeps the last module
         * passed.
         */
        public Builder viewModelProvider(ViewModelProvider viewModelProvider) {
            this.viewModelProvider = Preconditions.checkNotNull(viewModelProvider);
            return this;
        }

        /**
         * Like the other setter, it throws on null and keeps only the last value given.
         */
        public Builder rxBleModule(RxBleModule rxBleModule) {
            this.rxBleModule = Preconditions.checkNotNull(rxBleModule);
            return this;
        }

        /**
         * Fills in defaults, then builds. For example, builder().rxBleModule(m).build() uses m
         * together with a new ViewModelProvider. Each call returns a separate component, so
         * calling it twice yields two RxBleManager instances.
         */
        public GripperAppComponent build() {
            if (viewModelProvider == null) {
                this.viewModelProvider = new ViewModelProvider();
            }
            if (rxBleModule == null) {
                this.rxBleModule = new RxBleModule();
            }
            // Hands both modules to the constructor, which runs initialize before returning. The
            // component is fully wired when build returns.
            return new DaggerGripperAppComponent(viewModelProvider, rxBleModule);
        }
    }
}
