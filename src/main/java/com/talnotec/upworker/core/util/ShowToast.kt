/*
 * Shows a short toast; requireContext throws if the fragment is not attached.
 */
package com.talnotec.upworker.core.util

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
