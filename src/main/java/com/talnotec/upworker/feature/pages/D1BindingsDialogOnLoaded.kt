package com.talnotec.upworker.feature.pages

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.databinding.DialogPagesD1BindingsBinding
import timber.log.Timber

/**
 * Builds and shows the D1 bindings dialog once the project detail has loaded.
 */
internal class D1BindingsDialogOnLoaded(
    private val loadingDialog: AlertDialog,
    private val fragment: PagesFragment,
    private val project: PagesProject,
    private val environment: String,
    private val account: Account
) : (Resource<PagesProjectDetail>) -> Unit {
    override fun invoke(projectResult: Resource<PagesProjectDetail>) {
        // The loading dialog is dismissed first, so it closes whether or not the detail load
        // succeeded.
        loadingDialog.dismiss()

        val dialogBinding = DialogPagesD1BindingsBinding.inflate(fragment.layoutInflater)

        // Set project info
        dialogBinding.projectNameText.setText(
            "项目名称: ${project.name} (${if (environment == "production") "生产" else "预览"}环境)"
        )

        // Working copy edited in the dialog and the originally configured bindings
        val tempBindings = mutableListOf<Pair<String, String>>()
        // Kept apart from tempBindings so applying can compare the edited list against what was
        // configured before.
        val originalBindings = mutableListOf<Pair<String, String>>()

        // Capture existing bindings
        when (projectResult) {
            is Resource.Success -> {
                // On any non-success result both lists stay empty and the dialog opens with no
                // existing bindings.
                val deploymentConfigs = projectResult.data.deploymentConfigs
                // Any environment other than "production" reads the preview config.
                val environmentConfig = when (environment) {
                    "production" -> deploymentConfigs?.production
                    else -> deploymentConfigs?.preview
                }
                environmentConfig?.d1Databases?.forEach { (name, namespace) ->
                    val binding = Pair(name, namespace.id)
                    // The same pair goes into both lists; later removals only touch tempBindings.
                    tempBindings.add(binding)
                    originalBindings.add(binding)
                    Timber.d("Loaded existing D1 binding: $name -> ${namespace.id}")
                }
            }
            else -> {}
        }

        // Setup adapter and RecyclerView
        // The remove callback needs the adapter it belongs to, so the adapter is declared before it
        // is set and read only when a removal fires.
        lateinit var adapter: PagesD1BindingsAdapter
        adapter = PagesD1BindingsAdapter { binding ->
            tempBindings.remove(binding)
            // A fresh copy is submitted so the list adapter sees a new list rather than the
            // mutated working one.
            adapter.submitList(tempBindings.toList())
            fragment.updateD1DialogBindingsUI(dialogBinding, adapter, tempBindings)
        }

        dialogBinding.bindingsRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        dialogBinding.bindingsRecyclerView.adapter = adapter

        // Setup add binding button
        dialogBinding.addBindingBtn.setOnClickListener {
            // The add dialog mutates tempBindings itself; this callback only refreshes the UI
            // afterwards.
            fragment.showAddD1BindingDialogForPages(account, tempBindings) {
                fragment.updateD1DialogBindingsUI(dialogBinding, adapter, tempBindings)
            }
        }

        // Initial binding list fill
        fragment.updateD1DialogBindingsUI(dialogBinding, adapter, tempBindings)

        // Build dialog
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton("应用配置") { _, _ ->
                fragment.applyD1BindingsToPages(account, project, environment, originalBindings, tempBindings)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
