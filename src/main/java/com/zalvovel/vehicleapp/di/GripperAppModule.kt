package com.zalvovel.vehicleapp.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * Provides the application it is built with, as Application and as Context.
 */
@Module
class GripperAppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides
    fun provideContext(): Context {
        return application
    }
}
