/*
 * Handles the result of loading a script's settings: it closes the loading dialog, builds a list
 * of the script's D1 bindings and shows a dialog to edit them and apply them. The list
 * existingBindings is shared by the delete callback, the add-binding dialog and the apply button,
 * so every change reaches what is applied. After each change, updateDialogD1BindingsUI redraws the
 * dialog. If the result is not a Success, the list starts empty.
 */
package com.talnotec.upworker.feature.worker

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.databinding.DialogScriptD1BindingsBinding
import timber.log.Timber

/**
 * 显示D1数据库绑定配置对话框的加载器
 */
class D1BindingsConfigLoadedListener(
    private val loadingDialog: AlertDialog,
    private val fragment: WorkerFragment,
    private val script: WorkerScript,
    private val databaseIdToName: Map<String, String>
) : (Resource<WorkerScript>) -> Unit {

    /**
     * The loading dialog is dismissed first, whatever the result, so it never stays open behind
     * the bindings dialog.
     */
    override fun invoke(settingsResult: Resource<WorkerScript>) {
        loadingDialog.dismiss()

        val binding = DialogScriptD1BindingsBinding.inflate(fragment.layoutInflater)
        binding.scriptNameText.text = "脚本名称: ${script.id}"

        val existingBindings = mutableListOf<D1BindingItem>()

        // 加载现有D1绑定配置
        if (settingsResult is Resource.Success) {
            // Only bindings whose type is "d1" and whose databaseId is non-null are kept. The
            // display name falls back to the raw ID, so an ID "abc" missing from databaseIdToName
            // shows as "abc".
            settingsResult.data.bindings?.forEach { binding ->
                if (binding.type == "d1" && binding.databaseId != null) {
                    // 获取D1数据库名称，如果找不到则显示ID
                    val databaseName = databaseIdToName[binding.databaseId ] ?: binding.databaseId

                    existingBindings.add(
                        D1BindingItem(
                            name = binding.name,
                            databaseId = binding.databaseId,
                            databaseName = databaseName
                        )
                    )
                    Timber.d("Loaded existing D1 binding: ${binding.name} -> ${databaseName} (${binding.databaseId})")
                }
            }
        }

        // Temp holder to reference the adapter inside dialog callbacks
        lateinit var tempAdapter: D1BindingsAdapter

        // The delete callback needs the adapter before it is assigned, hence the lateinit local.
        // The callback removes the item at that position from the shared list, then redraws the
        // dialog.
        tempAdapter = D1BindingsAdapter { position ->
            existingBindings.removeAt(position)
            fragment.updateDialogD1BindingsUI(binding, tempAdapter, existingBindings)
        }

        binding.bindingsRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.bindingsRecyclerView.adapter = tempAdapter

        binding.addBindingBtn.setOnClickListener {
            // The add dialog gets the same list, and its completion callback redraws the dialog so
            // new items appear.
            fragment.showAddD1BindingDialogForScript(existingBindings) {
                fragment.updateDialogD1BindingsUI(binding, tempAdapter, existingBindings)
            }
        }

        // Initial render of the loaded bindings, before the dialog is shown.
        fragment.updateDialogD1BindingsUI(binding, tempAdapter, existingBindings)

        // Apply passes the current list to applyD1BindingsToScript. Cancel has no listener, so
        // nothing is applied.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setView(binding.root)
            .setPositiveButton("应用配置") { _, _ ->
                fragment.applyD1BindingsToScript(script, existingBindings)
            }
            .setNegativeButton("取消", null)
            .show()
    }

}
