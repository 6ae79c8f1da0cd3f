/*
 * Returns the same fragment instance it was constructed with, on every call.
 */
package com.talnotec.upworker.feature.worker

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
