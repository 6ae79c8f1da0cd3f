package com.talnotec.upworker.core.model

/** An object in an R2 bucket, as S3's ListObjectsV2 lists it. */
data class R2Object(
    val key: String,
    val size: Long,
    val lastModified: String? = null,
)
