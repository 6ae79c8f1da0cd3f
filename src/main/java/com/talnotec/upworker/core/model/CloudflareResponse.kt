/*
 * Models the JSON envelope that wraps Cloudflare API answers, for Gson: a success flag, the
 * result, errors and paging info.
 */
package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** The envelope of every Cloudflare API answer. */
data class CloudflareResponse<T>(
    val success: Boolean,
    val result: T?,
    val errors: List<CloudflareError>? = null,
    @SerializedName("result_info")
    val resultInfo: ResultInfo? = null,
)

/**
 * Both the code and the message may be absent.
 */
data class CloudflareError(val code: Int? = null, val message: String?)

/**
 * Paging details, each possibly absent: a page number, a total count, or a cursor.
 */
data class ResultInfo(
    val page: Int? = null,
    @SerializedName("total_count")
    val totalCount: Int? = null,
    val cursor: String? = null,
)
