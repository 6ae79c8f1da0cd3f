package com.talnotec.upworker.core.network

import javax.inject.Inject

/** R2's S3 API, signed with an account's R2 access key. */
class R2S3Client @Inject constructor(
    private val logInterceptor: LogOkHttpInterceptor,
)
