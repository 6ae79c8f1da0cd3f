/*
 * Builds a project update that sets environment variables for the production or the preview
 * environment. It sends the update with the account's bearer token and maps the reply to a
 * Resource with the updated project detail or an error message.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DeploymentConfigsUpdate
import com.talnotec.upworker.core.model.EnvVarUpdate
import com.talnotec.upworker.core.model.EnvironmentConfigUpdate
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.PagesProjectUpdateRequest
import com.talnotec.upworker.core.model.Resource

suspend fun updateEnvironmentVariablesResource(repository: PagesRepository, variables: Map<String, Pair<String, String>?>, environment: String, account: Account, projectName: String): Resource<PagesProjectDetail> {
    // Each pair maps its first element to the value and its second to the type; a null pair stays
    // null under its name.
    val envVars = variables.mapValues { (_, value) ->
        value?.let { EnvVarUpdate(value = it.first, type = it.second) }
    }
    val envConfig = EnvironmentConfigUpdate(envVars = envVars)
    // Only exactly "production" picks production; every other string targets preview.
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

    // Success needs both the HTTP status and the body's success flag, and a missing result is
    // still reported as an error.
    if (response.isSuccessful && response.body()?.success == true) {
        response.body()?.result?.let { return Resource.Success(it) }
        return Resource.Error("Variables updated but no result returned")
    } else {
        val errorMsg = response.body()?.errors?.firstOrNull()?.message
            ?: response.message()
        return Resource.Error("Failed to update variables: $errorMsg")
    }
}
