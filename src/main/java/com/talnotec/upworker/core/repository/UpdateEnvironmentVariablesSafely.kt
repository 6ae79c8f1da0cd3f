/*
 * Wraps updateEnvironmentVariablesResource as a PagesRepository extension, passing the receiver as
 * the repository argument and running the call inside safeApiCall.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.safeApiCall

suspend fun PagesRepository.updateEnvironmentVariablesSafely(variables: Map<String, Pair<String, String>?>, environment: String, account: Account, projectName: String): Resource<PagesProjectDetail> =
    safeApiCall { updateEnvironmentVariablesResource(this@updateEnvironmentVariablesSafely, variables, environment, account, projectName) }
