/*
 * Reacts to a loaded script-settings result by closing the loading dialog and opening a dialog for
 * editing the script's secret bindings. Only bindings of type "secret_text" are collected, each
 * paired with an empty value. One mutable list of name/value pairs is shared by the adapter's edit
 * and remove callbacks, the add button and the apply button. Each change goes through the fragment
 * and is followed by updateDialogSecretsUI, which redraws the dialog from that list. Apply hands
 * the list to applySecretsToScript; cancel closes the dialog and the list is dropped.
 */
package com.talnotec.upworker.feature.worker

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.databinding.DialogScriptSecretsBinding
import timber.log.Timber

internal class SecretsConfigLoadedListener(private val loadingDialog: AlertDialog, private val fragment: WorkerFragment,
                                           private val script: WorkerScript) : (Resource<WorkerScript>) -> Unit {
    override fun invoke(settingsResult: Resource<WorkerScript>) {
                            // Dismissed for every result kind; a non-Success result still opens
                            // the dialog, just with an empty list.
                            loadingDialog.dismiss()

                            // 显示更新配置对话框
                            val binding =
                                DialogScriptSecretsBinding.inflate(fragment.layoutInflater)
                            binding.scriptNameText.text = "脚本名称: ${script.id}"

                            // 用于存储现有密钥的列表
                            val existingSecrets =
                                mutableListOf<Pair<String, String>>() // 使用可变列表

                            // 如果有现有密钥，加载它们
                            if (settingsResult is Resource.Success) {
                                // Inside this loop, binding is the settings binding, not the view
                                // binding. A null bindings list leaves existingSecrets empty.
                                settingsResult.data.bindings?.forEach { binding ->
                                    if (binding.type == "secret_text") {
                                        // 不显示现有密钥的值
                                        existingSecrets.add(binding.name to "")
                                        // Only the name is logged, and the stored value is not
                                        // held in the list.
                                        Timber.d("Loaded existing secret: ${binding.name}")
                                    }
                                }
                            }

                            // 初始化密钥适配器 - 使用 lateinit var 声明
                            lateinit var tempAdapter: SecretsAdapter
                            // The callbacks read tempAdapter because adapter is not yet assigned
                            // while these lambdas are built. A position is an index into
                            // existingSecrets: removing position 1 from three entries leaves two,
                            // then the UI is redrawn.
                            val adapter = SecretsAdapter(
                                onEditSecret = { position ->
                                    fragment.showEditSecretDialog(
                                        existingSecrets,
                                        position
                                    ) {
                                        // 更新 UI
                                        fragment.updateDialogSecretsUI(
                                            binding,
                                            tempAdapter,
                                            existingSecrets
                                        )
                                    }
                                }, onRemoveSecret = { position ->

                                    // 移除密钥
                                    existingSecrets.removeAt(position)

                                    // 更新 UI
                                    fragment.updateDialogSecretsUI(
                                        binding,
                                        tempAdapter,
                                        existingSecrets
                                    )
                                })

                            // Must run before the dialog can show; a callback reading tempAdapter
                            // before this would throw UninitializedPropertyAccessException.
                            tempAdapter = adapter

                            // 设置RecyclerView
                            binding.secretsRecyclerView.layoutManager =
                                LinearLayoutManager(fragment.requireContext())
                            binding.secretsRecyclerView.adapter = adapter

                            // 设置添加密钥按钮点击事件
                            binding.addSecretBtn.setOnClickListener {
                                // The add dialog gets the same list to append to; the redraw runs
                                // as its completion callback.
                                fragment.showAddSecretDialog(existingSecrets) {
                                    fragment.updateDialogSecretsUI(binding, adapter, existingSecrets)
                                }
                            }

                            // 初始化UI
                            fragment.updateDialogSecretsUI(binding, adapter, existingSecrets)

                            // Shown last, after the list and adapter are fully set up, so the
                            // first view already reflects the loaded secrets.
                            MaterialAlertDialogBuilder(fragment.requireContext())
                                .setView(binding.root)
                                .setPositiveButton("应用配置") { _, _ ->
                                    // 应用配置到脚本
                                    fragment.applySecretsToScript(script, existingSecrets)
                                }
                                .setNegativeButton("取消", null)
                                .show()

    }
}
