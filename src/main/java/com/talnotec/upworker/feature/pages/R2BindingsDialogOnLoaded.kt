/*
 * Runs once a Pages project's detail has loaded. It closes the loading dialog and copies the
 * chosen environment's R2 bucket bindings into a working list and an untouched original list. It
 * then shows a dialog that edits the working list. The remove handler, the add-binding dialog and
 * the refresh action all share tempR2Bindings. The positive button hands both lists to
 * fragment.applyR2BindingsToPages.
 */
package com.talnotec.upworker.feature.pages

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.databinding.DialogPagesR2BindingsBinding
import timber.log.Timber

class R2BindingsDialogOnLoaded(
    private val loadingDialog: AlertDialog,
    private val fragment: PagesFragment,
    private val project: PagesProject,
    private val environment: String,
    private val account: Account
) : (Resource<PagesProjectDetail>) -> Unit {

    override fun invoke(projectResult: Resource<PagesProjectDetail>) {
        loadingDialog.dismiss()

        val dialogBinding = DialogPagesR2BindingsBinding.inflate(fragment.layoutInflater)

        val envName = if (environment == "production") "生产" else "预览"
        dialogBinding.projectNameText.text = "项目名称: ${project.name} (${envName}环境)"

        val tempR2Bindings = mutableListOf<Pair<String, String>>() // 显示用
        val originalR2Bindings = mutableListOf<Pair<String, String>>() // 加载时的原始绑定

        // A result that is not Success leaves both lists empty, so the dialog opens with no
        // existing bindings.
        if (projectResult is Resource.Success) {
            // Only "production" selects the production config; every other value reads the preview
            // config.
            val deployment = if (environment == "production") {
                projectResult.data.deploymentConfigs?.production
            } else {
                projectResult.data.deploymentConfigs?.preview
            }
            // R2绑定的buckets是Map结构
            deployment?.r2Buckets?.forEach { (bindingName, bucketInfo) ->
                tempR2Bindings.add(bindingName to bucketInfo.name)
                originalR2Bindings.add(bindingName to bucketInfo.name)
                Timber.d("Loaded existing R2 binding: $bindingName -> ${bucketInfo.name}")
            }
        }

        // This is lateinit because the remove handler and the refresh action need the adapter
        // before it exists. Their lambdas read it only when called, which is after the assignment.
        lateinit var tempAdapter: PagesR2BindingsAdapter
        val onBindingRemoved = R2BindingRemovedHandler(tempR2Bindings, { tempAdapter }, fragment, dialogBinding)
        tempAdapter = PagesR2BindingsAdapter(onBindingRemoved)

        dialogBinding.bindingsRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        dialogBinding.bindingsRecyclerView.adapter = tempAdapter

        dialogBinding.addBindingBtn.setOnClickListener {
            fragment.showAddR2BindingDialogForPages(
                account,
                tempR2Bindings,
                R2BindingsRefreshAction(fragment, dialogBinding, { tempAdapter }, tempR2Bindings)
            )
        }

        // Sets the dialog's initial state from the loaded bindings before the dialog is shown.
        fragment.updateR2DialogBindingsUI(dialogBinding, tempAdapter, tempR2Bindings)

        MaterialAlertDialogBuilder(fragment.requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton("应用配置") { _, _ ->
                fragment.applyR2BindingsToPages(account, project, environment, originalR2Bindings, tempR2Bindings)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
