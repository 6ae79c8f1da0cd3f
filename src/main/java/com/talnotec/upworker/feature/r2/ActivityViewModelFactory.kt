/*
 * Gives a fragment its host activity's default ViewModel factory; throws if not attached.
 */
package com.talnotec.upworker.feature.r2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal val Fragment.activityViewModelFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory
