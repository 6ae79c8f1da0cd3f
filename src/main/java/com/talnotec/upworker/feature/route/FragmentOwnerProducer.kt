/*
 * Returns the wrapped fragment itself wherever an owner producer is expected.
 */
package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment

// 用于获取Fragment的ownerProducer
class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
