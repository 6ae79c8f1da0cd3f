package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A Pages project of an account, as Cloudflare lists it. */
data class PagesProject(
    val id: String,
    val name: String,
    val subdomain: String? = null,
    /** The project's hostnames: its *.pages.dev subdomain and any custom domains. */
    val domains: List<String>? = null,
    @SerializedName("production_branch")
    val productionBranch: String? = null,
    @SerializedName("latest_deployment")
    val latestDeployment: PagesDeployment? = null,
)

/** One deployment of a Pages project. */
data class PagesDeployment(
    val id: String,
    val url: String? = null,
    /** "production" or "preview". */
    val environment: String? = null,
    @SerializedName("created_on")
    val createdOn: String? = null,
    @SerializedName("latest_stage")
    val latestStage: PagesStage? = null,
)

/** The stage a deployment has reached (e.g. deploy) and its status (e.g. success). */
data class PagesStage(val name: String? = null, val status: String? = null)

/** A custom domain of a Pages project. */
data class PagesDomain(
    val id: String,
    val name: String,
    val status: String? = null,
)
