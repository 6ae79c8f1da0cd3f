/*
 * Binds each project to a card whose info text stacks the subdomain, the production branch and the
 * latest deployment, one per line, and leaves out any that is null. A tap on the card's root
 * reports the project through onSelect. The six buttons share one listener that passes the tapped
 * view's id to onAction, so the caller tells the actions apart by view id. Diff matches cards by
 * project id and redraws a card whenever any field of the project differs.
 */
package com.talnotec.upworker.feature.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.databinding.ItemPagesProjectBinding

/**
 * The project cards. A tap on a card goes to [onSelect]; each button goes to [onAction] with the
 * button's id.
 */
class PagesProjectAdapter(
    private val onSelect: (PagesProject) -> Unit,
    private val onAction: (PagesProject, Int) -> Unit,
) : ListAdapter<PagesProject, PagesProjectAdapter.Holder>(Diff) {

    class Holder(val binding: ItemPagesProjectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPagesProjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val project = getItem(position)
        with(holder.binding) {
            projectNameText.text = project.name
            // Example: subdomain "demo.example.com", no production branch, and a deployment with
            // createdOn null, id "abc" and environment null give two lines: "demo.example.com" and
            // "最近部署: abc ()".
            projectInfoText.text = listOfNotNull(
                project.subdomain,
                project.productionBranch?.let { "生产分支: $it" },
                project.latestDeployment?.let { "最近部署: ${it.createdOn ?: it.id} (${it.environment ?: ""})" },
            ).joinToString("\n")
            root.setOnClickListener { onSelect(project) }
            val action = View.OnClickListener { onAction(project, it.id) }
            listOf(viewDeploymentsBtn, configEnvBtn, configKvBtn, configR2Btn, configD1Btn, deleteBtn).forEach { it.setOnClickListener(action) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<PagesProject>() {
        override fun areItemsTheSame(oldItem: PagesProject, newItem: PagesProject) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PagesProject, newItem: PagesProject) = oldItem == newItem
    }
}
