/*
 * Handles the result of an add-domain request: on success it asks the route fragment to show the
 * DNS configuration dialog for the returned domain and the given subdomain.
 */
package com.talnotec.upworker.feature.route

import com.talnotec.upworker.core.model.PagesDomain
import com.talnotec.upworker.core.model.Resource

// 处理添加自定义域名结果
internal class AddDomainResultHandler(private val fragment: RouteFragment, private val subdomain: String) :
    Function1<Resource<PagesDomain>, Unit> {
    override fun invoke(result: Resource<PagesDomain>) {
        // Any result that is not Success is dropped here, so no dialog appears.
        if (result is Resource.Success) {
            fragment.showDnsConfigDialog(result.data, subdomain)
        }
    }
}
