/*
 * Sends one Pages project update that sets KV namespace bindings for a single environment and
 * turns the reply into a Resource. The bindings become KvBindingUpdate values placed in the
 * production or preview slot, and the request carries the account token as a bearer header.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DeploymentConfigsUpdate
import com.talnotec.upworker.core.model.EnvironmentConfigUpdate
import com.talnotec.upworker.core.model.KvBindingUpdate
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.PagesProjectUpdateRequest
import com.talnotec.upworker.core.model.Resource

internal class UpdateKvBindingsResource(
  private val bindings: Map<String, String?>,
  private val environment: String,
  private val repository: PagesRepository,
  private val account: Account,
  private val projectName: String,
) {
  suspend operator fun invoke(): Resource<PagesProjectDetail> {
    // Every key is kept; a null value stays a null entry instead of being dropped.
    val kvBindings =
      bindings.mapValues { (_, v) ->
        v?.let { KvBindingUpdate(it) }
      }
    val envConfig = EnvironmentConfigUpdate(kvNamespaces = kvBindings)
    // Only the exact string "production" picks production; any other value, such as "staging",
    // updates preview.
    val deployConfigs =
      when (environment) {
        "production" -> DeploymentConfigsUpdate(production = envConfig)
        else -> DeploymentConfigsUpdate(preview = envConfig)
      }
    val response =
      repository.api.updatePagesProject(
        authHeader = "Bearer ${account.token}",
        accountId = account.accountId,
        projectName = projectName,
        request = PagesProjectUpdateRequest(deploymentConfigs = deployConfigs),
      )
    // Success needs both an HTTP success and a body whose success flag is true; a missing body
    // fails this check and goes to the error branch.
    return if (response.isSuccessful && response.body()?.success == true) {
      response.body()?.result?.let { Resource.Success(it) }
        ?: Resource.Error("KV bindings updated but no result returned")
    } else {
      // Uses the first body error's message, falling back to the response's own message.
      val errorMsg = response.body()?.errors?.firstOrNull()?.message ?: response.message()
      Resource.Error("Failed to update KV bindings: $errorMsg")
    }
  }
}
