/*
 * Returns the receiving fragment itself, with no parent or host lookup.
 */
package com.talnotec.upworker.feature.r2

import androidx.fragment.app.Fragment

internal val Fragment.ownerFragment: Fragment get() = this
