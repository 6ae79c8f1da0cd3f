/*
 * Runs the R2 binding update inside safeApiCall, returning its Resource. Each call builds a fresh
 * UpdateR2BindingsResource from the same five values, so no state carries over between calls.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.safeApiCall

import kotlinx.coroutines.CoroutineScope

internal class UpdateR2BindingsSafely(
  private val bindings: Map<String, String?>,
  private val environment: String,
  private val repository: PagesRepository,
  private val account: Account,
  private val projectName: String,
) {
  suspend operator fun invoke(scope: CoroutineScope): Resource<PagesProjectDetail> =
    safeApiCall { UpdateR2BindingsResource(bindings, environment, repository, account, projectName)() }
}
