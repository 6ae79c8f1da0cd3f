/*
 * Refills the bucket dropdown and restores the saved bucket.
 */
package com.talnotec.upworker.feature.backup

internal fun BackupFragment.showBuckets(buckets: List<String>) {
    bucketAdapter.clear()
    bucketAdapter.addAll(buckets)
    bucketAdapter.notifyDataSetChanged()
    val config = currentR2Config ?: return
    // Skipped when the saved bucket is absent from the new list.
    if (buckets.contains(config.bucketName)) {
        bucketInput.setText(config.bucketName, false)
    }
}
