package com.talnotec.upworker

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotec.upworker.feature.home.HomeFragment
import com.talnotec.upworker.feature.home.HomeFragment_GeneratedInjector

/**
 * The hand-written part that Hilt would generate: it holds the singletons, builds the view models
 * through the committed factories and implements the committed injector interfaces.
 */
class AppComponent(val application: Application) :
    HomeFragment_GeneratedInjector {

    /** View models keyed by the class names that the committed KeyModules return. */
    private val viewModels: Map<String, () -> ViewModel> = mapOf()

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (viewModels[modelClass.name] ?: error("No view model ${modelClass.name}"))() as T
    }

    override fun injectHomeFragment(homeFragment: HomeFragment) = Unit
}

/** The component of the running app, for fragments and activities. */
val Fragment.component: AppComponent
    get() = (requireActivity().application as App).component
