package com.talnotec.upworker.core.webdav

import okhttp3.OkHttpClient
import javax.inject.Inject

/** A WebDAV server for the backup files. */
class WebDavClient @Inject constructor(
    private val okHttpClient: OkHttpClient,
)
