/*
 * Declares the members-injection entry points shared by the app's Dagger component. Each overload
 * takes one screen, or the Application, and fills that object's @Inject fields from the graph.
 * GripperAppComponent extends this interface, and Dagger generates the bodies. BaseUiApp exposes
 * the component typed as this interface, so UI classes can inject themselves without knowing the
 * concrete component.
 */
package com.zalvovel.vehicleapp.di

import android.app.Application
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordActivity
import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordFragment
import com.zalvovel.vehicleapp.ui.chart.ChartActivity
import com.zalvovel.vehicleapp.ui.chart.barchart.BarChartFragment
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartActivity
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartFragment
import com.zalvovel.vehicleapp.ui.chart.splinechart.SpLineChartFragment
import com.zalvovel.vehicleapp.ui.chart.stepchart.StepChartFragment
import com.zalvovel.vehicleapp.ui.chart.table1chart.Table1Fragment
import com.zalvovel.vehicleapp.ui.chart.table2chart.Table2ChartFragment
import com.zalvovel.vehicleapp.ui.chart.table3chart.Table3ChartFragment
import com.zalvovel.vehicleapp.ui.chart.table4chart.Table4ChartFragment
import com.zalvovel.vehicleapp.ui.chart.table5chart.Table5ChartFragment
import com.zalvovel.vehicleapp.ui.chart.tablechart.TableChartFragment
import com.zalvovel.vehicleapp.ui.forgotPassword.ForgotPasswordActivity
import com.zalvovel.vehicleapp.ui.fuel.FuelActivity
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeFragment
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementActivity
import com.zalvovel.vehicleapp.ui.measurement.MeasurementActivity
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementActivity
import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceFragment
import com.zalvovel.vehicleapp.ui.notification.NotificationFragment
import com.zalvovel.vehicleapp.ui.params.ParamListActivity
import com.zalvovel.vehicleapp.ui.profile.EditProfileActivity
import com.zalvovel.vehicleapp.ui.profile.ProfileFragment
import com.zalvovel.vehicleapp.ui.reminder.AddReminderActivity
import com.zalvovel.vehicleapp.ui.reminder.ReminderFragment
import com.zalvovel.vehicleapp.ui.setting.SettingFragment
import com.zalvovel.vehicleapp.ui.signup.SignupActivity
import com.zalvovel.vehicleapp.ui.vehicle.AddVehicleActivity
import com.zalvovel.vehicleapp.ui.vehicle.ManageVehicleFragment
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorActivity

interface BaseAppComponent {

    /**
     * Has to run before the activity touches any injected field, since those fields are only
     * filled during this call.
     */
    fun inject(loginActivity: LoginActivity)
    /**
     * Takes the plain Application type, so a subclass passed here gets only the members declared
     * on Application itself; GripperAppComponent adds a MyApplication overload that covers that
     * class's own fields.
     */
    fun inject(app: Application)
    fun inject(homeActivity: HomeActivity)
    fun inject(signupActivity: SignupActivity)
    fun inject(vehicleErrorActivity: VehicleErrorActivity)
    fun inject(forgotPasswordActivity: ForgotPasswordActivity)
    fun inject(addVehicleActivity: AddVehicleActivity)
    /**
     * Fragments are injected the same way; a fragment and its host activity each need their own
     * call, since injecting one does not touch the other.
     */
    fun inject(homeFragment: HomeFragment)
    fun inject(myDeviceFragment: MyDeviceFragment)
    fun inject(manageVehicleFragment: ManageVehicleFragment)
    fun inject(measurementActivity: MeasurementActivity)
    fun inject(fuelActivity: FuelActivity)
    fun inject(chartActivity: ChartActivity)
    fun inject(reminderFragment: ReminderFragment)
    fun inject(profileFragment: ProfileFragment)
    fun inject(notificationFragment: NotificationFragment)
    fun inject(addReminderActivity: AddReminderActivity)
    fun inject(editProfileActivity: EditProfileActivity)
    fun inject(changePasswordActivity: ChangePasswordActivity)
    fun inject(liveMeasurementActivity: LiveMeasurementActivity)
    fun inject(paramListActivity: ParamListActivity)
    fun inject(newMeasurementActivity: NewMeasurementActivity)
    fun inject(lineChartActivity: LineChartActivity)
    fun inject(barChartFragment: BarChartFragment)
    fun inject(lineChartFragment: LineChartFragment)
    fun inject(spLineChartFragment: SpLineChartFragment)
    fun inject(stepChartFragment: StepChartFragment)
    fun inject(table1Fragment: Table1Fragment)
    fun inject(tablechartFragment: TableChartFragment)
    fun inject(table2chartFragment: Table2ChartFragment)
    fun inject(table3chartFragment: Table3ChartFragment)
    fun inject(table4chartFragment: Table4ChartFragment)
    fun inject(table5chartFragment: Table5ChartFragment)
    fun inject(changePasswordFragment: ChangePasswordFragment)
    fun inject(settingFragment: SettingFragment)
}
