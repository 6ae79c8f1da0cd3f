/*
 * Most methods make one CloudFlareApi call for the account inside safeApiCall, and pass its
 * response through toResource or toUnitResource with a failure message. deploy is the exception:
 * it builds a multipart upload by hand from a manifest, an optional branch field and the file, all
 * keyed by a content hash. The two binding updates open a coroutineScope and invoke an
 * UpdateKvBindingsSafely or UpdateR2BindingsSafely object with that scope. They pass this
 * repository in so the object can use its public api.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesDeployment
import com.talnotec.upworker.core.model.PagesDomain
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import com.talnotec.upworker.core.util.toUnitResource
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.security.MessageDigest
import javax.inject.Inject

/**
 * The Pages projects of an account, their deployments and per-environment configuration. The
 * configuration updates live in the Update* files beside this one, which reach [api] directly.
 */
class PagesRepository @Inject constructor(
    val api: CloudFlareApi,
) {
    /**
     * The Authorization value that every call in this class sends.
     */
    private val Account.auth get() = "Bearer $token"

    suspend fun getProjects(account: Account): Resource<List<PagesProject>> = safeApiCall {
        api.listPagesProjects(account.auth, account.accountId).toResource("获取 Pages 项目失败")
    }

    suspend fun getProject(account: Account, projectName: String): Resource<PagesProjectDetail> = safeApiCall {
        // Returns a single project's detail, which holds the configuration that the list call does
        // not.
        api.getPagesProject(account.auth, account.accountId, projectName).toResource("获取项目配置失败")
    }

    suspend fun createProject(account: Account, name: String, productionBranch: String): Resource<PagesProject> = safeApiCall {
        // The new project's body holds just its name and the production branch name.
        api.createPagesProject(account.auth, account.accountId, mapOf("name" to name, "production_branch" to productionBranch))
            .toResource("创建项目失败")
    }

    suspend fun deleteProject(account: Account, projectName: String): Resource<Unit> = safeApiCall {
        api.deletePagesProject(account.auth, account.accountId, projectName).toUnitResource("删除项目失败")
    }

    suspend fun getDeployments(account: Account, projectName: String): Resource<List<PagesDeployment>> = safeApiCall {
        // The deployments of one project, as the API lists them.
        api.listPagesDeployments(account.auth, account.accountId, projectName).toResource("获取部署列表失败")
    }

    /**
     * Deploys one file at the site's root as /[fileName]; a null [branch] deploys to the production
     * branch. The manifest names the file by its content hash, and the file goes in the part of that name.
     */
    suspend fun deploy(account: Account, projectName: String, branch: String?, fileName: String, bytes: ByteArray): Resource<PagesDeployment> =
        safeApiCall {
            // SHA-256 yields 32 bytes, which "%02x" writes as 64 lowercase hex digits (a byte of
            // -1 becomes "ff"). take(32) keeps the first 32 digits, that is, the first 16 bytes.
            // The same bytes always give the same hash, so the manifest entry and the form part
            // name below match.
            val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }.take(32)
            val json = "application/json".toMediaType()
            // The branch is sent as a text/plain form field; a null branch sends no branch part at
            // all.
            val text = "text/plain".toMediaType()
            // For fileName "index.html" the manifest is {"/index.html": hash}. The file part is
            // then named by that hash and carries index.html as its filename.
            api.createPagesDeployment(
                account.auth, account.accountId, projectName,
                manifest = JSONObject(mapOf("/$fileName" to hash)).toString().toRequestBody(json),
                branch = branch?.toRequestBody(text),
                file = MultipartBody.Part.createFormData(hash, fileName, bytes.toRequestBody("application/octet-stream".toMediaType())),
            ).toResource("部署失败")
        }

    suspend fun addDomain(account: Account, projectName: String, name: String): Resource<PagesDomain> = safeApiCall {
        // The request body carries only the domain name.
        api.addPagesDomain(account.auth, account.accountId, projectName, mapOf("name" to name)).toResource("添加自定义域名失败")
    }

    suspend fun deleteDomain(account: Account, projectName: String, name: String): Resource<Unit> = safeApiCall {
        // The domain is named in the path by its name, not by an id.
        api.deletePagesDomain(account.auth, account.accountId, projectName, name).toUnitResource("删除自定义域名失败")
    }

    /**
     * coroutineScope returns only after every coroutine started in the scope has completed, and it
     * fails if one of them fails.
     */
    suspend fun updateKvBindings(bindings: Map<String, String?>, environment: String, account: Account, projectName: String) =
        coroutineScope { UpdateKvBindingsSafely(bindings, environment, this@PagesRepository, account, projectName)(this) }

    /**
     * The R2 counterpart of updateKvBindings, with the same arguments and the same scope handling.
     */
    suspend fun updateR2Bindings(bindings: Map<String, String?>, environment: String, account: Account, projectName: String) =
        coroutineScope { UpdateR2BindingsSafely(bindings, environment, this@PagesRepository, account, projectName)(this) }
}
