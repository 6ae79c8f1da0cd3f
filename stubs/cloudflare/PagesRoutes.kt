/* Stand-in of Cloudflare's API: Pages projects, their deployment configs and deployments (files kept as sent). */
package stubs.cloudflare

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

class StandInPagesDeployment(
    val id: String,
    val environment: String,
    val branch: String,
    /** Each file by its path in the site, e.g. "/index.html". */
    val files: Map<String, ByteArray>,
    val createdOn: String = Instant.now().toString(),
)

class StandInPagesProject(val id: String, val accountId: String, val name: String, val productionBranch: String) {
    val createdOn: String = Instant.now().toString()

    /** deployment_configs as Cloudflare holds them: per environment, env_vars and each binding kind by name. */
    val configs = JsonObject().apply {
        add("production", JsonObject())
        add("preview", JsonObject())
    }

    /** Newest first, as Cloudflare lists them. */
    val deployments = mutableListOf<StandInPagesDeployment>()

    /** The custom domains added to the project. */
    val domains = mutableListOf<String>()
}

class PagesState {
    val projects = mutableListOf<StandInPagesProject>()
}

val CloudflareStandIn.pagesState get() = state(PagesState::class.java, ::PagesState)

internal fun CloudflareStandIn.pagesRoutes() {
    val base = "accounts/{account}/pages/projects"
    fun project(call: Call) = pagesState.projects.find { it.name == call["project"] && it.accountId == call["account"] }
    fun missing() = fail(404, "Project not found. The specified project name does not match any of your existing projects.", 8000007)

    // Every deployment is shown as finished, with its deploy stage a success, unlike Cloudflare,
    // where a new deployment first passes through queued and running stages.
    fun deploymentJson(project: StandInPagesProject, d: StandInPagesDeployment) = mapOf(
        "id" to d.id, "short_id" to d.id.take(8), "project_name" to project.name, "environment" to d.environment,
        "url" to "https://${d.id.take(8)}.${project.name}.pages.dev", "created_on" to d.createdOn,
        "latest_stage" to mapOf("name" to "deploy", "status" to "success"),
        "deployment_trigger" to mapOf("type" to "ad_hoc", "metadata" to mapOf("branch" to d.branch)),
    )

    /** The configs as Cloudflare returns them: a secret's value is never given back. */
    fun configsJson(project: StandInPagesProject): JsonElement = project.configs.deepCopy().apply {
        entrySet().forEach { (_, env) ->
            env.asJsonObject.getAsJsonObject("env_vars")?.entrySet()?.forEach { (_, v) ->
                if (v.asJsonObject["type"]?.asString == "secret_text") v.asJsonObject.remove("value")
            }
        }
    }

    fun projectJson(project: StandInPagesProject) = mapOf(
        "id" to project.id, "name" to project.name, "subdomain" to "${project.name}.pages.dev",
        "domains" to listOf("${project.name}.pages.dev") + project.domains, "production_branch" to project.productionBranch,
        "created_on" to project.createdOn, "deployment_configs" to configsJson(project),
        "latest_deployment" to project.deployments.firstOrNull()?.let { deploymentJson(project, it) },
    )

    route("GET", base) { call ->
        val mine = pagesState.projects.filter { it.accountId == call["account"] }
        // The list is always one page: page 1 and per_page 10 are fixed and every project of the
        // account comes back, unlike Cloudflare, which splits a longer list into pages.
        ok(mine.map(::projectJson), mapOf("page" to 1, "per_page" to 10, "count" to mine.size, "total_count" to mine.size))
    }
    route("POST", base) { call ->
        val body = call.json()
        val name = body["name"]?.asString.orEmpty()
        if (!name.matches(Regex("[a-z0-9][a-z0-9-]{0,57}"))) return@route fail(400, "Project name is invalid: use lowercase letters, numbers and dashes.", 8000010)
        if (pagesState.projects.any { it.name == name && it.accountId == call["account"] }) {
            return@route fail(409, "A project with this name already exists. Choose a different project name.", 8000002)
        }
        val project = StandInPagesProject(newId(), call["account"], name, body["production_branch"]?.asString ?: "main")
        pagesState.projects.add(project)
        ok(projectJson(project))
    }
    route("GET", "$base/{project}") { call -> project(call)?.let { ok(projectJson(it)) } ?: missing() }
    // Merges the update into what the project holds: each map is merged key by key, and a null entry removes its key
    route("PATCH", "$base/{project}") { call ->
        val project = project(call) ?: return@route missing()
        call.json().getAsJsonObject("deployment_configs")?.entrySet()?.forEach { (envName, update) ->
            val env = project.configs.getAsJsonObject(envName) ?: return@route fail(400, "Unknown environment $envName", 8000000)
            update.asJsonObject.entrySet().filter { !it.value.isJsonNull }.forEach { (kind, entries) ->
                val held = env.getAsJsonObject(kind) ?: JsonObject().also { env.add(kind, it) }
                entries.asJsonObject.entrySet().forEach { (key, value) -> if (value.isJsonNull) held.remove(key) else held.add(key, value) }
            }
        }
        ok(projectJson(project))
    }
    route("DELETE", "$base/{project}") { call ->
        val project = project(call) ?: return@route missing()
        pagesState.projects.remove(project)
        ok(null)
    }
    route("GET", "$base/{project}/deployments") { call ->
        val project = project(call) ?: return@route missing()
        ok(project.deployments.map { deploymentJson(project, it) })
    }
    // A direct upload: the manifest maps each path to a hash, and each file comes in the part named by its hash
    route("POST", "$base/{project}/deployments") { call ->
        val project = project(call) ?: return@route missing()
        val parts = call.multipartParts() ?: return@route fail(400, "Request body must be multipart/form-data", 8000096)
        val manifest = parts["manifest"]?.let { JsonParser.parseString(String(it, Charsets.UTF_8)).asJsonObject } ?: return@route fail(400, "A manifest is required", 8000096)
        val files = manifest.entrySet().associate { (path, hash) ->
            path to (parts[hash.asString] ?: return@route fail(400, "Missing file for $path in the upload", 8000096))
        }
        val branch = parts["branch"]?.toString(Charsets.UTF_8) ?: project.productionBranch
        val deployment = StandInPagesDeployment(newId(), if (branch == project.productionBranch) "production" else "preview", branch, files)
        project.deployments.add(0, deployment)
        ok(deploymentJson(project, deployment))
    }
    route("POST", "$base/{project}/domains") { call ->
        val project = project(call) ?: return@route missing()
        val name = call.json()["name"]?.asString.orEmpty()
        if (name.isEmpty() || name in project.domains) return@route fail(400, "The domain $name is invalid or already added.", 8000018)
        project.domains.add(name)
        // The domain is answered as pending and is never verified here, unlike Cloudflare, which
        // goes on to check the domain and mark it active.
        ok(mapOf("id" to newId(), "name" to name, "status" to "pending"))
    }
    route("DELETE", "$base/{project}/domains/{domain}") { call ->
        val project = project(call) ?: return@route missing()
        if (!project.domains.remove(call["domain"])) return@route fail(404, "Domain not found", 8000019)
        ok(null)
    }
    // A retry deploys the same files again as a new deployment
    route("POST", "$base/{project}/deployments/{deployment}/retry") { call ->
        val project = project(call) ?: return@route missing()
        val old = project.deployments.find { it.id == call["deployment"] } ?: return@route fail(404, "Deployment not found", 8000009)
        val deployment = StandInPagesDeployment(newId(), old.environment, old.branch, old.files)
        project.deployments.add(0, deployment)
        ok(deploymentJson(project, deployment))
    }
}
