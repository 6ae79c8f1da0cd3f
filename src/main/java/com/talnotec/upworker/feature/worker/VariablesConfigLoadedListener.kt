/*
 * Reacts to a loaded script-settings result by closing the loading dialog and opening a dialog for
 * editing the script's plain variables. Bindings of type "plain_text" or "json" become (name,
 * current value, type) triples in one mutable list. The adapter's edit and remove callbacks, the
 * add button and the apply button all work on that list. After each change,
 * updateDialogVariablesUI redraws the dialog from it. Apply passes the list to
 * applyVariablesToScript; cancel closes the dialog and the edits are lost.
 */
package com.talnotec.upworker.feature.worker

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.databinding.DialogScriptVariablesBinding
import timber.log.Timber

internal class VariablesConfigLoadedListener(private val loadingDialog: AlertDialog, private val fragment: WorkerFragment,
                                             private val script: WorkerScript) : (Resource<WorkerScript>) -> Unit {
    override fun invoke(settingsResult: Resource<WorkerScript>) {
                            // Dismissed whatever the result; on a non-Success result the dialog
                            // opens with no variables listed.
                            loadingDialog.dismiss()

                            // 显示更新配置对话框
                            val binding =
                                DialogScriptVariablesBinding.inflate(fragment.layoutInflater)
                            binding.scriptNameText.text = "脚本名称: ${script.id}"

                            // 用于存储现有变量的列表
                            val existingVariables =
                                mutableListOf<Triple<String, String, String>>() // name, currentValue, type

                            // 如果有现有变量，加载它们
                            if (settingsResult is Resource.Success) {
                                // Here binding is the settings binding, shadowing the view binding
                                // declared above; a null bindings list leaves the list empty.
                                settingsResult.data.bindings?.forEach { binding ->
                                    if (binding.type == "plain_text" || binding.type == "json") {
                                        // 获取当前值：使用value字段，没有则为空字符串
                                        val currentValue = binding.value ?: ""

                                        // Logs the text and json fields beside the resolved value,
                                        // so actual variable contents appear in the log.
                                        Timber.d("Loaded existing variable: ${binding.name} (${binding.type}), text field: '${binding.text}', json field: '${binding.json}', value: '$currentValue'")

                                        // The type is kept so edits and the apply step know each
                                        // entry's kind. For example, a "json" binding named A with
                                        // a null value becomes ("A", "", "json").
                                        existingVariables.add(
                                            Triple(
                                                binding.name,
                                                currentValue,
                                                binding.type
                                            )
                                        )
                                    }
                                }
                            }

                            // 初始化变量适配器
                            lateinit var tempAdapter: VariablesAdapter
                            // The lambdas reference tempAdapter since adapter is still being
                            // constructed; a position is an index into existingVariables.
                            val adapter = VariablesAdapter(
                                onEditVariable = { position ->
                                    fragment.showEditVariableDialog(
                                        existingVariables,
                                        position
                                    ) {
                                        // Runs as the edit dialog's completion callback, after the
                                        // entry at position has been changed.
                                        fragment.updateDialogVariablesUI(
                                            binding,
                                            tempAdapter,
                                            existingVariables
                                        )
                                    }
                                },
                                onRemoveVariable = { position ->
                                    existingVariables.removeAt(position)
                                    fragment.updateDialogVariablesUI(
                                        binding,
                                        tempAdapter,
                                        existingVariables
                                    )
                                }
                            )
                            // Assigned before any list item can be clicked; reading tempAdapter
                            // earlier would throw UninitializedPropertyAccessException.
                            tempAdapter = adapter
                            binding.variablesRecyclerView.layoutManager =
                                LinearLayoutManager(fragment.requireContext())

                            binding.variablesRecyclerView.adapter = adapter
                            binding.addVariableBtn.setOnClickListener {
                                // The add dialog appends to the same list, then the completion
                                // callback redraws the dialog.
                                fragment.showAddVariableDialog(
                                    existingVariables
                                ) {
                                    fragment.updateDialogVariablesUI(
                                        binding,
                                        adapter,
                                        existingVariables
                                    )
                                }
                            }
                            // Initial draw, so the dialog opens showing the loaded variables.
                            fragment.updateDialogVariablesUI(binding, adapter, existingVariables)

                            // The apply button receives the list exactly as edited, including any
                            // removals.
                            MaterialAlertDialogBuilder(fragment.requireContext())
                                .setView(binding.root)
                                .setPositiveButton("应用配置") { _, _ ->
                                    // 应用配置到脚本
                                    fragment.applyVariablesToScript(script, existingVariables)
                                }
                                .setNegativeButton("取消", null)
                                .show()

    }
}
