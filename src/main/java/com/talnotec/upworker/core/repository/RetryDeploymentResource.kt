/*
 * Asks the API to retry one deployment, sending the account token as a bearer header, and maps the
 * reply to a Resource holding the deployment or an error message.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesDeployment
import com.talnotec.upworker.core.model.Resource

suspend fun retryDeploymentResource(repository: PagesRepository, account: Account, projectName: String, deploymentId: String): Resource<PagesDeployment> {
    val response = repository.api.retryPagesDeployment(
        authHeader = "Bearer ${account.token}",
        accountId = account.accountId,
        projectName = projectName,
        deploymentId = deploymentId
    )
    // Both checks are needed, since an OK HTTP reply can still have success not true.
    if (response.isSuccessful && response.body()?.success == true) {
        response.body()?.result?.let { return Resource.Success(it) }
        return Resource.Error("Deployment retried but no result returned")
    }
    // Uses the body's first error message, else the response's own message.
    val errorMsg = response.body()?.errors?.firstOrNull()?.message ?: response.message()
    return Resource.Error("Failed to retry deployment: $errorMsg")
}
