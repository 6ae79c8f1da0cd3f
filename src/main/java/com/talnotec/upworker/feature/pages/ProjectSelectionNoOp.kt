package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.core.model.PagesProject

/**
 * Project callback for setupAdapter() that does nothing.
 */
internal class ProjectSelectionNoOp : (PagesProject) -> Unit {
    /**
     * Used where setupAdapter() needs a callback but a project selection should have no effect.
     */
    override fun invoke(project: PagesProject) {
        // Intentionally ignores the project
    }
}
