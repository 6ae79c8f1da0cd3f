/*
 * Runs once a Pages project's detail has loaded. It closes the loading dialog, reads the chosen
 * environment's KV bindings into two lists, and shows a dialog for editing them. tempKvBindings is
 * the working copy: the remove handler, the add-binding dialog and the refresh action all read or
 * change it. originalKvBindings keeps the bindings as they were loaded. The positive button passes
 * both lists to fragment.applyKvBindingsToPages, so the original list must not change after
 * loading.
 */
package com.talnotec.upworker.feature.pages

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.databinding.DialogPagesKvBindingsBinding
import timber.log.Timber

class KvBindingsDialogOnLoaded(
    private val loadingDialog: AlertDialog,
    private val fragment: PagesFragment,
    private val project: PagesProject,
    private val environment: String,
    private val namespaces: List<KvNamespace>,
    private val account: Account
) : (Resource<PagesProjectDetail>) -> Unit {

    override fun invoke(projectResult: Resource<PagesProjectDetail>) {
        loadingDialog.dismiss()

        val dialogBinding = DialogPagesKvBindingsBinding.inflate(fragment.layoutInflater)

        val envName = if (environment == "production") "生产" else "预览"
        dialogBinding.projectNameText.text = "项目名称: ${project.name} (${envName}环境)"

        val tempKvBindings = mutableListOf<Pair<String, String>>() // 显示用的binding名称->命名空间标题
        val originalKvBindings = mutableListOf<Pair<String, String>>() // 加载时的原始绑定，应用配置时与修改后的绑定对比

        // For any result other than Success, both lists stay empty, and the dialog still opens
        // with no existing bindings.
        if (projectResult is Resource.Success) {
            // Only the exact string "production" selects the production config; every other
            // environment value reads the preview config.
            val deployment = if (environment == "production") {
                projectResult.data.deploymentConfigs?.production
            } else {
                projectResult.data.deploymentConfigs?.preview
            }
            deployment?.kvNamespaces?.forEach { (bindingName, namespaceInfo) ->
                val namespace = namespaces.find { it.id == namespaceInfo.namespaceId }
                // When a namespace id is not in the loaded namespaces, the raw id is shown instead
                // of a title, so the entry becomes (bindingName, namespaceId).
                val displayTitle = namespace?.title ?: namespaceInfo.namespaceId
                tempKvBindings.add(bindingName to displayTitle)
                originalKvBindings.add(bindingName to displayTitle)
                Timber.d("Loaded existing KV binding: $bindingName -> $displayTitle")
            }
        }

        // The handler is created before the adapter it refreshes. It therefore gets a lambda that
        // reads tempAdapter only when called, and reading it before the assignment below would
        // throw.
        lateinit var tempAdapter: PagesKvBindingsAdapter
        val onBindingRemoved = KvBindingRemovedHandler(tempKvBindings, { tempAdapter }, fragment, dialogBinding)
        tempAdapter = PagesKvBindingsAdapter(onBindingRemoved)

        dialogBinding.bindingsRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        dialogBinding.bindingsRecyclerView.adapter = tempAdapter

        dialogBinding.addBindingBtn.setOnClickListener {
            fragment.showAddKvBindingDialogForPages(account, tempKvBindings, KvBindingsRefreshAction(fragment, dialogBinding, { tempAdapter }, tempKvBindings))
        }

        // 初始化KV绑定对话框UI状态
        fragment.updateKvDialogBindingsUI(dialogBinding, tempAdapter, tempKvBindings)

        MaterialAlertDialogBuilder(fragment.requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton("应用配置") { _, _ ->
                fragment.applyKvBindingsToPages(account, project, environment, originalKvBindings, tempKvBindings)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
