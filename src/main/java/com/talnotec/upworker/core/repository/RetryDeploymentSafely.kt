/*
 * Exposes the retry as a PagesRepository extension, passing the receiver on as the repository
 * argument and running the call inside safeApiCall.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesDeployment
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.safeApiCall

suspend fun PagesRepository.retryDeploymentSafely(account: Account, projectName: String, deploymentId: String): Resource<PagesDeployment> =
    safeApiCall { retryDeploymentResource(this@retryDeploymentSafely, account, projectName, deploymentId) }
