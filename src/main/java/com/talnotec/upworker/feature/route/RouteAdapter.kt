/*
 * Shows WorkerRoute items as ItemRouteBinding rows; the ListAdapter diffs each submitted list by
 * route id and equality, and each row's menu button passes its route and the button to onMenu.
 */
package com.talnotec.upworker.feature.route

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.WorkerRoute
import com.talnotec.upworker.databinding.ItemRouteBinding

/** The zone's Worker routes: pattern and script; `routeMenuButton` opens the route's menu. */
class RouteAdapter(
    private val onMenu: (WorkerRoute, View) -> Unit,
) : ListAdapter<WorkerRoute, RouteAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemRouteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val route = getItem(position)
        with(holder.binding) {
            routePatternText.text = route.pattern
            // A route with no script shows fixed placeholder text instead of an empty line.
            routeScriptText.text = route.script ?: "无脚本"
            // Set on each bind so a reused holder passes the route now at its position.
            routeMenuButton.setOnClickListener { onMenu(route, it) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<WorkerRoute>() {
            // id is nullable, so two routes that both have a null id count as the same item.
            override fun areItemsTheSame(old: WorkerRoute, new: WorkerRoute) = old.id == new.id
            override fun areContentsTheSame(old: WorkerRoute, new: WorkerRoute) = old == new
        }
    }
}
