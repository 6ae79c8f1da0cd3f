package com.talnotec.upworker.core.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A Workers script: an item of the account's script list (id and dates) or, read from its
 * settings, the script with its bindings.
 */
data class WorkerScript(
    val id: String,
    @SerializedName("created_on")
    val createdOn: String? = null,
    @SerializedName("modified_on")
    val modifiedOn: String? = null,
    val bindings: List<WorkerBinding>? = null,
)

/**
 * One binding of a script, as Cloudflare's settings list it: plain_text (text), json (json),
 * secret_text (name only), kv_namespace (namespace_id), r2_bucket (bucket_name) or d1 (id).
 */
data class WorkerBinding(
    val name: String,
    val type: String,
    val text: String? = null,
    val json: JsonElement? = null,
    @SerializedName("namespace_id")
    val namespaceId: String? = null,
    @SerializedName("bucket_name")
    val bucketName: String? = null,
    @SerializedName("id")
    val databaseId: String? = null,
) {
    /** A variable's value as the user edits it: the text, or the JSON written out. */
    val value: String? get() = text ?: json?.toString()
}

/** The body that sets one secret of a script. */
data class WorkerSecret(val name: String, val text: String, val type: String = "secret_text")
