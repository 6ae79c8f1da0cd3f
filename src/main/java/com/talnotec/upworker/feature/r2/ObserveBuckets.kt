/*
 * Submits each bucket list to the adapter, showing the empty text only when the list is empty.
 */
package com.talnotec.upworker.feature.r2

import android.view.View

suspend fun R2Fragment.observeBuckets() {
    r2ViewModel.buckets.collect { buckets ->
        bucketAdapter.submitList(buckets)
        binding.emptyText.visibility = if (buckets.isEmpty()) View.VISIBLE else View.GONE
    }
}
