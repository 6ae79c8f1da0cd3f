package com.talnotec.upworker.core.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.talnotec.upworker.core.network.KeepNullValues

/** The body of a project update (PATCH): Cloudflare merges what it holds into the project. */
data class PagesProjectUpdateRequest(
    @SerializedName("deployment_configs")
    val deploymentConfigs: DeploymentConfigsUpdate,
)

/** An environment left null is not sent, so its configuration stays as it is. */
data class DeploymentConfigsUpdate(
    val production: EnvironmentConfigUpdate? = null,
    val preview: EnvironmentConfigUpdate? = null,
)

/**
 * The changed variables and bindings of one environment. A map left null is not sent; inside a
 * map, an entry set to null removes that variable or binding, so those nulls are written.
 */
data class EnvironmentConfigUpdate(
    @SerializedName("env_vars") @JsonAdapter(KeepNullValues::class)
    val envVars: Map<String, EnvVarUpdate?>? = null,
    @SerializedName("kv_namespaces") @JsonAdapter(KeepNullValues::class)
    val kvNamespaces: Map<String, KvBindingUpdate?>? = null,
    @SerializedName("r2_buckets") @JsonAdapter(KeepNullValues::class)
    val r2Buckets: Map<String, R2BindingUpdate?>? = null,
    @SerializedName("d1_databases") @JsonAdapter(KeepNullValues::class)
    val d1Bindings: Map<String, D1BindingUpdate?>? = null,
)

data class EnvVarUpdate(val value: String, val type: String)

data class KvBindingUpdate(@SerializedName("namespace_id") val namespaceId: String)

data class R2BindingUpdate(val name: String)

data class D1BindingUpdate(@SerializedName("id") val databaseId: String)
