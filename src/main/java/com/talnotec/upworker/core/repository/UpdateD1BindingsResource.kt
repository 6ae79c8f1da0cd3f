/*
 * Builds a project update that sets D1 database bindings for the production or the preview
 * environment. It sends the update through the repository's API with the account's bearer token
 * and maps the reply to a Resource with the updated project detail or an error message.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.D1BindingUpdate
import com.talnotec.upworker.core.model.DeploymentConfigsUpdate
import com.talnotec.upworker.core.model.EnvironmentConfigUpdate
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.PagesProjectUpdateRequest
import com.talnotec.upworker.core.model.Resource

suspend fun updateD1BindingsResource(repository: PagesRepository, bindings: Map<String, String?>, environment: String, account: Account, projectName: String): Resource<PagesProjectDetail> {
    // Each binding keeps its name as the key; a null database id stays a null entry instead of
    // being dropped.
    val d1Bindings = bindings.mapValues { (_, databaseId) ->
        databaseId?.let { D1BindingUpdate(databaseId = it) }
    }
    val envConfig = EnvironmentConfigUpdate(d1Bindings = d1Bindings)
    // Only the exact string "production" selects production; any other value, such as "Production"
    // or "staging", updates preview.
    val deploymentConfigs = if (environment == "production") {
        DeploymentConfigsUpdate(production = envConfig)
    } else {
        DeploymentConfigsUpdate(preview = envConfig)
    }

    val request = PagesProjectUpdateRequest(deploymentConfigs = deploymentConfigs)
    val response = repository.api.updatePagesProject(
        authHeader = "Bearer ${account.token}",
        accountId = account.accountId,
        projectName = projectName,
        request = request
    )

    // An OK HTTP reply whose body success is not true falls to the error branch.
    if (response.isSuccessful && response.body()?.success == true) {
        response.body()?.result?.let { return Resource.Success(it) }
        return Resource.Error("D1 bindings updated but no result returned")
    } else {
        val errorMsg = response.body()?.errors?.firstOrNull()?.message
            ?: response.message()
        return Resource.Error("Failed to update D1 bindings: $errorMsg")
    }
}
