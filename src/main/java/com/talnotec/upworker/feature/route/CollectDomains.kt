/*
 * Merges Worker custom domains, Pages project domains and R2 bucket domains into one UnifiedDomain
 * list, in that order, for the domain adapter, and shows the empty text when the merged list has
 * nothing.
 */
package com.talnotec.upworker.feature.route

import android.view.View
import kotlinx.coroutines.flow.combine

internal suspend fun RouteFragment.collectDomains() {
    // combine emits only after all three flows have emitted, then rebuilds the whole list from
    // scratch whenever any one of them emits.
    combine(
        workerViewModel.customDomains,
        pagesViewModel.projects,
        r2ViewModel.allCustomDomains
    ) { customDomains, projects, r2Domains ->
        val unifiedList = mutableListOf<UnifiedDomain>()
        // A Worker domain with no service gets the target "Unknown".
        customDomains.forEach { domain ->
            unifiedList.add(UnifiedDomain(domain.id, domain.hostname, domain.service ?: "Unknown", DomainType.WORKER, originalWorkerDomain = domain))
        }
        projects.forEach { project ->
            project.domains?.forEach { domain ->
                // Default *.pages.dev hostnames are not custom domains
                if (!domain.endsWith(".pages.dev")) {
                    // The id joins project id and hostname, e.g. project "p1" with
                    // "shop.example.com" gives "p1_shop.example.com".
                    unifiedList.add(UnifiedDomain(
                        id = "${project.id}_$domain", hostname = domain, target = project.name,
                        type = DomainType.PAGES, projectName = project.name
                    ))
                }
            }
        }
        // Each R2 entry destructures to a bucket name and its domains, with ids built as
        // bucketName_domain.
        r2Domains.forEach { (bucketName, domains) ->
            domains.forEach { domain ->
                unifiedList.add(UnifiedDomain(
                    id = "${bucketName}_${domain.domain}", hostname = domain.domain, target = bucketName,
                    type = DomainType.R2, originalR2Domain = domain, r2BucketName = bucketName
                ))
            }
        }
        unifiedList
    }.collect { domains ->
        domainAdapter.submitList(domains)
        binding.domainEmptyText.visibility = if (domains.isEmpty()) View.VISIBLE else View.GONE
    }
}
