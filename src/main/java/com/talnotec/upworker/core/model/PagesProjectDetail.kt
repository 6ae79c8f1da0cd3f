package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A Pages project with its per-environment configuration, as one project's read and update return it. */
data class PagesProjectDetail(
    val id: String,
    val name: String,
    @SerializedName("deployment_configs")
    val deploymentConfigs: DeploymentConfigs? = null,
)

data class DeploymentConfigs(
    val production: EnvironmentConfig? = null,
    val preview: EnvironmentConfig? = null,
)

/** One environment's variables and bindings, each keyed by its name in the project's code. */
data class EnvironmentConfig(
    @SerializedName("env_vars")
    val envVars: Map<String, EnvVar?>? = null,
    @SerializedName("kv_namespaces")
    val kvNamespaces: Map<String, KvNamespaceBinding>? = null,
    @SerializedName("r2_buckets")
    val r2Buckets: Map<String, R2BucketBinding>? = null,
    @SerializedName("d1_databases")
    val d1Databases: Map<String, D1DatabaseBinding>? = null,
)

/** A variable: type plain_text or secret_text; Cloudflare returns no value for a secret. */
data class EnvVar(val type: String, val value: String? = null)

data class KvNamespaceBinding(@SerializedName("namespace_id") val namespaceId: String)

data class R2BucketBinding(val name: String)

data class D1DatabaseBinding(val id: String)
