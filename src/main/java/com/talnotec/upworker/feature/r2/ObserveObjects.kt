/*
 * Submits each object list to the object adapter, showing the empty label when the list has no
 * items.
 */
package com.talnotec.upworker.feature.r2

import android.view.View

suspend fun R2Fragment.observeObjects() {
    r2ViewModel.objects.collect { objects ->
        objectAdapter.submitList(objects)
        binding.objectEmptyText.visibility = if (objects.isEmpty()) View.VISIBLE else View.GONE
    }
}
