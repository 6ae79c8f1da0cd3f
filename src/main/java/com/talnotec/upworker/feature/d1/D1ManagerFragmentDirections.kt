/*
 * Navigation directions for the D1 manager screen; the factory builds an action-only direction
 * carrying no arguments.
 */
package com.talnotec.upworker.feature.d1

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talnotec.upworker.R

/**
 * The private constructor leaves only the companion function for callers.
 */
class D1ManagerFragmentDirections private constructor() {
    companion object {
        fun actionD1ToDataViewer(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_d1_to_data_viewer)
        }
    }
}
