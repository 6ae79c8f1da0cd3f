/*
 * Carries one domain entry in one shape for worker, Pages or R2 sources, keeping the source record
 * and optional bucket and project names.
 */
package com.talnotec.upworker.feature.route

import com.talnotec.upworker.core.model.CustomDomain
import com.talnotec.upworker.core.model.PagesDomain
import com.talnotec.upworker.core.model.R2CustomDomain

data class UnifiedDomain(
    val id: String,
    val hostname: String,
    val target: String,
    val type: DomainType,
    val originalWorkerDomain: CustomDomain? = null,
    val originalPagesDomain: PagesDomain? = null,
    val originalR2Domain: R2CustomDomain? = null,
    val r2BucketName: String? = null,
    val projectName: String? = null
)
