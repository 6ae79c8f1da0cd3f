/*
 * For each emitted project list, updates the adapter, shows the empty text only when the list has
 * zero projects, and refreshes the project-name autocomplete from the same list.
 */
package com.talnotec.upworker.feature.pages

import android.view.View

internal suspend fun PagesFragment.observeProjects() {
    pagesViewModel.projects.collect { projects ->
        projectAdapter.submitList(projects)
        binding.emptyText.visibility = if (projects.isEmpty()) View.VISIBLE else View.GONE
        // 更新项目名称自动补全
        updateProjectNameAutoComplete(projects)
    }
}
