/*
 * Wraps a fixed fragment as a producer function that always returns that same fragment.
 */
package com.talnotec.upworker.feature.d1

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
