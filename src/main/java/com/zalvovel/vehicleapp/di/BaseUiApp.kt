/*
 * Application base exposing the Dagger component typed as BaseAppComponent.
 */
package com.zalvovel.vehicleapp.di

import android.app.Application

abstract class BaseUiApp : Application() {

    abstract var appComponent: BaseAppComponent

}
