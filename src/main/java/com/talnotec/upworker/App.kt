package com.talnotec.upworker

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/** The Application class: plants the logger, creates the component that wires the app and moves old data once. */
class App : Application() {
    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())
        component = AppComponent(this)
        // The migration runs on the IO dispatcher in its own scope and onCreate does not wait for
        // it. SupervisorJob keeps its failure from cancelling anything else.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { component.dataMigrationHelper.migrateIfNeeded() }
    }
}
