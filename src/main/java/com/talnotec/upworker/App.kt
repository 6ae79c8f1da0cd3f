package com.talnotec.upworker

import android.app.Application
import timber.log.Timber

/** The Application class: plants the logger and creates the component that wires the app. */
class App : Application() {
    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())
        component = AppComponent(this)
    }
}
