/*
 * Drives the R2 screen: two lists fed by R2ViewModel, dialogs for buckets and custom domains, and
 * file pick and save flows for objects. Selecting, creating, the bucket menu, uploads and deletes
 * first call account(), which shows a toast and yields null when there is no default account.
 * Domain dialogs join the returned Job before reading allCustomDomains and reopening the list, so
 * each dialog shows data loaded after the change. Uploads go through a cache copy of the picked
 * file. A download is held in currentDownloadObject between the save picker and saveDownload,
 * which blocks a second download while it is set.
 */
package com.talnotec.upworker.feature.r2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2Bucket
import com.talnotec.upworker.core.model.R2Object
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogR2InputBinding
import com.talnotec.upworker.databinding.FragmentR2Binding
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** R2: the default account's buckets and their custom domains, and the selected bucket's objects. */
class R2Fragment : Fragment() {
    private var _binding: FragmentR2Binding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    internal val binding get() = _binding!!

    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { viewModelStoreOwnerOf { ownerFragment } }
    internal val r2ViewModel: R2ViewModel by createViewModelLazy(
        R2ViewModel::class, { viewModelStoreOf(owner) }, { viewModelCreationExtras(null, owner) }, R2FragmentDefaultFactory(this, owner),
    )
    internal val accountViewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class, { activityViewModelStore }, { activityCreationExtras(null) }, { activityViewModelFactory },
    )

    internal val bucketAdapter = R2BucketAdapter(::selectBucket, ::showBucketMenu)
    internal val objectAdapter = R2ObjectAdapter(::download, ::deleteObject)

    /** The object being saved into a document the user picks; null when no download runs. */
    internal var currentDownloadObject: R2Object? = null

    /**
     * Both launchers are registered in property initializers, during construction, which meets the
     * Activity Result API's rule that registration happen before the fragment is created.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::upload) }
    /**
     * A cancelled save picker delivers a null uri, which saveDownload handles by clearing
     * currentDownloadObject.
     */
    private val createDocument = registerForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri -> saveDownload(uri) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectR2Fragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentR2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bucketRecyclerView.adapter = bucketAdapter
        binding.objectRecyclerView.adapter = objectAdapter
        binding.fabAddBucket.setOnClickListener { showCreateBucketDialog() }
        binding.fabAddObject.setOnClickListener { pickFile.launch("*/*") }
        observeViewModel(this, viewLifecycleOwner.lifecycleScope)
        // Runs in the view lifecycle scope, which is destroyed before onDestroyView clears
        // _binding, so the collector never touches a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null selection shows the hint to pick a bucket; otherwise the title names the
            // selected bucket.
            r2ViewModel.selectedBucket.collect { binding.objectTitleText.text = it?.let { "${it.name} 中的对象" } ?: "选择存储桶查看对象" }
        }
    }

    /** The default account, or a hint to choose one. */
    private fun account(): Account? = accountViewModel.defaultAccount.value.also { if (it == null) showToast("请先选择账号") }

    private fun selectBucket(bucket: R2Bucket) {
        // Without a default account the selection stays as it was.
        r2ViewModel.selectBucket(account() ?: return, bucket)
    }

    private fun showCreateBucketDialog() {
        val account = account() ?: return
        val input = DialogR2InputBinding.inflate(layoutInflater)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.r2_create_bucket)
            .setView(input.root)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val name = input.bucketName.text.toString().trim()
                if (name.isEmpty()) return@setPositiveButton showToast("存储桶名称不能为空")
                // A blank location field is sent as null rather than as an empty string.
                r2ViewModel.createBucket(account, name, input.bucketLocation.text.toString().trim().ifEmpty { null })
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showBucketMenu(bucket: R2Bucket, anchor: View) {
        val account = account() ?: return
        PopupMenu(requireContext(), anchor).apply {
            inflate(R.menu.menu_r2_bucket)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_manage_domains -> showCustomDomains(account, bucket)
                    R.id.action_delete -> MaterialAlertDialogBuilder(requireContext())
                        .setTitle(bucket.name)
                        .setMessage(R.string.r2_delete_bucket_confirm)
                        .setPositiveButton(R.string.delete) { _, _ -> r2ViewModel.deleteBucket(account, bucket) }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
                // Every item click is reported as handled, including ids that neither branch
                // matches.
                true
            }
        }.show()
    }

    /** The bucket's custom domains: a click on one offers to remove it; the button adds one. */
    private fun showCustomDomains(account: Account, bucket: R2Bucket) {
        viewLifecycleOwner.lifecycleScope.launch {
            // join waits for the launched load, so the map read next already holds its result; if
            // the load failed, the list last stored for this bucket is shown, or an empty one.
            r2ViewModel.loadCustomDomains(account, bucket.name).join()
            val domains = r2ViewModel.allCustomDomains.value[bucket.name].orEmpty()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("${bucket.name} 的自定义域名")
                .apply {
                    if (domains.isEmpty()) setMessage("暂无自定义域名")
                    else setItems(domains.map { it.domain }.toTypedArray()) { _, i -> confirmRemoveDomain(account, bucket, domains[i].domain) }
                }
                .setPositiveButton("添加域名") { _, _ -> showAddDomainDialog(account, bucket) }
                .setNegativeButton("关闭", null)
                .show()
        }
    }

    private fun confirmRemoveDomain(account: Account, bucket: R2Bucket, domain: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(domain)
            .setMessage("确定要移除此自定义域名吗？")
            .setPositiveButton(R.string.delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Waits for the removal before reopening the list; showCustomDomains reloads
                    // the domains itself, so the reopened dialog reflects the change.
                    r2ViewModel.removeCustomDomain(account, bucket.name, domain).join()
                    showCustomDomains(account, bucket)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** A domain lives in one of the account's zones. */
    private fun showAddDomainDialog(account: Account, bucket: R2Bucket) {
        val input = TextInputEditText(requireContext()).apply { hint = "例如 files.example.com" }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("添加自定义域名")
            .setView(input)
            .setPositiveButton(R.string.add) { _, _ ->
                val domain = input.text.toString().trim().ifEmpty { null } ?: return@setPositiveButton
                viewLifecycleOwner.lifecycleScope.launch {
                    // zoneIdFor suspends inside this coroutine; a null zone id stops here with a
                    // hint, and nothing is added.
                    val zoneId = accountViewModel.zoneIdFor(account, domain) ?: return@launch showToast("请先在账号设置中获取域名 (Zone)")
                    r2ViewModel.addCustomDomain(account, bucket.name, domain, zoneId).join()
                    showCustomDomains(account, bucket)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Copies the picked file into the cache and uploads it under its name; the copy goes afterwards. */
    private fun upload(uri: Uri) {
        val account = account() ?: return
        val bucket = r2ViewModel.selectedBucket.value ?: return
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "upload"
        // The temp file is created on the calling thread; only the copy into it runs on
        // Dispatchers.IO.
        val file = File.createTempFile("upload", null, requireContext().cacheDir)
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) { resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } }
            // A uri whose type the resolver cannot tell is uploaded as application/octet-stream.
            val type = resolver.getType(uri) ?: "application/octet-stream"
            r2ViewModel.uploadObject(account, bucket.name, name, file, type, DeleteUploadedFile(file))
        }
    }

    private fun download(item: R2Object) {
        // While a download is pending, further download clicks are ignored.
        if (currentDownloadObject != null) return
        currentDownloadObject = item
        // The suggested document name is the part of the key after its last slash, so
        // "images/a.png" gives "a.png"; a key without a slash is used whole.
        createDocument.launch(item.key.substringAfterLast('/'))
    }

    /** Downloads the object into a temp file, which the callback copies into the picked document. */
    private fun saveDownload(uri: Uri?) {
        // Account and bucket are read again here, since they may have changed while the save
        // picker was open.
        val item = currentDownloadObject ?: return
        val account = accountViewModel.defaultAccount.value
        val bucket = r2ViewModel.selectedBucket.value
        if (uri == null || account == null || bucket == null) {
            // Clearing the pending object on this early exit lets the next download start.
            currentDownloadObject = null
            return
        }
        val tempFile = File.createTempFile("download", null, requireContext().cacheDir)
        r2ViewModel.downloadObject(account, bucket.name, item.key, tempFile, DownloadFileToUriCallback(tempFile, this, uri))
    }

    private fun deleteObject(item: R2Object) {
        val bucket = r2ViewModel.selectedBucket.value ?: return
        // The bucket is checked before the account, so with no selection no account toast appears.
        r2ViewModel.deleteObject(account() ?: return, bucket.name, item.key)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
