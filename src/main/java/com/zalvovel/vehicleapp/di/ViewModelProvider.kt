/*
 * Dagger module that builds the view models handed to screens through the component's inject
 * calls. Providers marked @Singleton are cached by the singleton-scoped component, so every screen
 * injected from it shares one instance, and its state, for the component's lifetime. Unmarked
 * providers build a fresh object on every injection. Only the home and live-measurement view
 * models take dependencies, which Dagger resolves from the same graph.
 */
package com.zalvovel.vehicleapp.di

import com.zalvovel.vehicleapp.rxble.RxBleManager
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordViewModel
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import com.zalvovel.vehicleapp.ui.fuel.FuelViewModel
import com.zalvovel.vehicleapp.ui.home.HomeTabViewModel
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeRepository
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeViewModel
import com.zalvovel.vehicleapp.ui.login.LoginViewModel
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementViewModel
import com.zalvovel.vehicleapp.ui.measurement.MeasurementViewModel
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementViewModel
import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceViewModel
import com.zalvovel.vehicleapp.ui.notification.NotificationViewModel
import com.zalvovel.vehicleapp.ui.params.ParamViewModel
import com.zalvovel.vehicleapp.ui.profile.ProfileViewModel
import com.zalvovel.vehicleapp.ui.reminder.ReminderViewModel
import com.zalvovel.vehicleapp.ui.setting.SettingViewModel
import com.zalvovel.vehicleapp.ui.signup.SignupViewModel
import com.zalvovel.vehicleapp.ui.vehicle.VehicleViewModel
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorCodeViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ViewModelProvider {

    /**
     * Scoped: if an activity and a fragment both inject LoginViewModel, they get the same object,
     * and data left in it from an earlier visit is still there when the screen opens again.
     */
    @Provides
    @Singleton
    fun provideLoginViewModel(): LoginViewModel {
        return LoginViewModel()
    }

    @Provides
    @Singleton
    fun provideSignupViewModel(): SignupViewModel {
        return SignupViewModel()
    }

    @Provides
    @Singleton
    fun provideVehicleViewModel(): VehicleViewModel {
        return VehicleViewModel()
    }

    @Provides
    @Singleton
    fun provideHomeTabViewModel(): HomeTabViewModel {
        return HomeTabViewModel()
    }

    @Provides
    @Singleton
    fun provideMyDevieViewModel(): MyDeviceViewModel {
        return MyDeviceViewModel()
    }

    @Provides
    @Singleton
    fun provideVehicleErrorCodeViewModel(): VehicleErrorCodeViewModel {
        return VehicleErrorCodeViewModel()
    }

    @Provides
    fun provideHomeViewModel(homeRepository: HomeRepository, rxBleManager: RxBleManager): HomeViewModel {
        return HomeViewModel(homeRepository, rxBleManager)
    }

    /**
     * Unscoped: two screens injecting MeasurementViewModel receive two distinct objects that share
     * no state.
     */
    @Provides
    fun provideMeasurementViewModel(): MeasurementViewModel {
        return MeasurementViewModel()
    }

    @Provides
    fun provideFuelViewModel(): FuelViewModel {
        return FuelViewModel()
    }

    @Provides
    fun provideChangePasswordViewModel(): ChangePasswordViewModel {
        return ChangePasswordViewModel()
    }

    @Provides
    @Singleton
    fun provideReminderViewModel(): ReminderViewModel {
        return ReminderViewModel()
    }

    @Provides
    @Singleton
    fun provideProfileViewModel(): ProfileViewModel {
        return ProfileViewModel()
    }

    /**
     * Receives RxBleManager from the graph through the same binding that HomeViewModel uses.
     */
    @Provides
    fun provideLiveMeasurementViewModel(rxBleManager: RxBleManager): LiveMeasurementViewModel {
        return LiveMeasurementViewModel(rxBleManager)
    }

    @Provides
    fun provideParamViewModel(): ParamViewModel {
        return ParamViewModel()
    }

    @Provides
    fun provideNewNewMeasurementViewModel(): NewMeasurementViewModel {
        return NewMeasurementViewModel()
    }

    @Provides
    fun provideChartViewModel(): ChartViewModel {
        return ChartViewModel()
    }

    @Provides
    fun provideNotificationViewModel(): NotificationViewModel {
        return NotificationViewModel()
    }

    @Provides
    fun provideSettingViewModel(): SettingViewModel {
        return SettingViewModel()
    }

}
