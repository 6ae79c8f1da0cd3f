/*
 * Exposes the D1 binding update as a PagesRepository extension, handing the receiver to
 * updateD1BindingsResource and running that call inside safeApiCall.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.safeApiCall

suspend fun PagesRepository.updateD1BindingsSafely(bindings: Map<String, String?>, environment: String, account: Account, projectName: String): Resource<PagesProjectDetail> =
    safeApiCall { updateD1BindingsResource(this@updateD1BindingsSafely, bindings, environment, account, projectName) }
