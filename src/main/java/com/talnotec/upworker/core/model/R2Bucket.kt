package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** An R2 bucket of an account. */
data class R2Bucket(
    val name: String,
    val location: String? = null,
    @SerializedName("creation_date")
    val creationDate: String? = null,
)

/** The result of listing buckets: Cloudflare wraps the list in an object. */
data class R2BucketList(val buckets: List<R2Bucket>)

/** The body that creates a bucket; a null location hint lets Cloudflare choose. */
data class R2CreateBucketRequest(val name: String, val locationHint: String? = null)
