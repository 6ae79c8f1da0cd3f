/*
 * Reacts to each emitted bucket list by asking r2ViewModel to load custom domains for every bucket
 * under the current default account.
 */
package com.talnotec.upworker.feature.route

import com.talnotec.upworker.core.model.R2Bucket
import kotlinx.coroutines.flow.FlowCollector

// 收集R2桶列表
internal class R2BucketsCollector(private val fragment: RouteFragment) : FlowCollector<List<R2Bucket>> {
    override suspend fun emit(value: List<R2Bucket>) {
        // 加载所有桶的自定义域名
        val account = fragment.accountViewModel.defaultAccount.value
        // The account is read again at each emission, and with no default account or an empty list
        // nothing is requested.
        if (account != null) {
            value.forEach { bucket ->
                fragment.r2ViewModel.loadCustomDomains(account, bucket.name)
            }
        }
    }
}
