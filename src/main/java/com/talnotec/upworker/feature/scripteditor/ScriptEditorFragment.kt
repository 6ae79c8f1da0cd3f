package com.talnotec.upworker.feature.scripteditor

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.FragmentScriptEditorBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The editor of a Workers script: its source in a web page's text area (assets/editor.html), with
 * search, copy all, select all and undo, versions saved on the device and restored, and upload.
 * The page reads and reports the text through [EditorBridge]; the screen has its own toolbar.
 */
class ScriptEditorFragment : Fragment() {
    private var _binding: FragmentScriptEditorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val args by navArgs<ScriptEditorFragmentArgs>()
    private val viewModel: ScriptEditorViewModel by viewModels()

    /** The search match selected last, -1 before the first. */
    private var matchIndex = -1

    /**
     * Lets viewModels() build ScriptEditorViewModel with the repositories and DAOs injected into
     * its constructor.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectScriptEditorFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScriptEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen's own toolbar takes the activity's place: the script's name and the way back
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        binding.toolbar.title = args.scriptName
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        binding.webView.settings.javaScriptEnabled = true
        // The page sees the bridge as `Android`. The bridge holds only the view model, so page
        // calls never touch the fragment's views.
        binding.webView.addJavascriptInterface(EditorBridge(viewModel), "Android")
        // Loaded after the bridge is added, because a WebView injects an added interface only into
        // the next page it loads.
        binding.webView.loadUrl("file:///android_asset/editor.html")

        binding.btnSearch.setOnClickListener {
            binding.searchBar.isVisible = true
            binding.searchInput.requestFocus()
        }
        binding.btnCloseSearch.setOnClickListener { binding.searchBar.isVisible = false }
        binding.searchInput.doAfterTextChanged {
            // A changed query starts over, so "next" selects the first match and "previous" the
            // last.
            matchIndex = -1
            binding.searchInputLayout.helperText = null
        }
        binding.btnNextMatch.setOnClickListener { selectMatch(1) }
        binding.btnPrevMatch.setOnClickListener { selectMatch(-1) }
        binding.btnCopy.setOnClickListener { copyAll() }
        binding.btnSelectAll.setOnClickListener { callPage("selectAll()") }
        binding.btnUndo.setOnClickListener { callPage("undo()") }
        binding.btnManualSave.setOnClickListener { viewModel.saveVersion() }
        binding.btnVersionHistory.setOnClickListener { showVersions() }
        binding.btnUpload.setOnClickListener { viewModel.upload() }

        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.loading.collect { binding.progressBar.isVisible = it } }
            // JSONObject.quote turns the source into a quoted, escaped JavaScript string literal,
            // so quotes, backslashes and newlines in the script cannot break the call.
            launch { viewModel.replacement.collect { callPage("setContent(${JSONObject.quote(it)})") } }
            launch { viewModel.message.collect { showToast(it) } }
            // The Workers list reads the new source's size again
            launch { viewModel.uploaded.collect { setFragmentResult(SCRIPT_UPLOADED, bundleOf(SCRIPT_NAME to it)) } }
        }
        // Calls after the first are ignored, so a recreated view keeps the edits held in the view
        // model instead of reloading the source.
        viewModel.open(args)
    }

    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // Destroyed while the binding still exists, since clearing it makes the WebView
        // unreachable.
        binding.webView.destroy()
        _binding = null
        super.onDestroyView()
    }

    private fun callPage(script: String) = binding.webView.evaluateJavascript(script, null)

    /** Selects the next ([step] 1) or previous (-1) match of the search text, wrapping around, and shows which it is. */
    private fun selectMatch(step: Int) {
        val query = binding.searchInput.text.toString()
        if (query.isEmpty()) return
        val text = viewModel.text
        // Each search starts one past the previous hit, so overlapping matches count: "aa" in
        // "aaa" gives [0, 1]. Both strings index in UTF-16 units, as the page's JavaScript does.
        val matches = generateSequence(text.indexOf(query, ignoreCase = true).takeIf { it >= 0 }) {
            text.indexOf(query, it + 1, ignoreCase = true).takeIf { next -> next >= 0 }
        }.toList()
        if (matches.isEmpty()) {
            matchIndex = -1
            binding.searchInputLayout.helperText = "无匹配"
            return
        }
        // With 3 matches and no selection, step 1 gives 0 and step -1 gives 2. After that, mod
        // wraps: from 2, step 1 gives 0; from 0, step -1 gives 2.
        matchIndex = if (matchIndex < 0 && step < 0) matches.size - 1 else (matchIndex + step).mod(matches.size)
        // The end offset is the start plus the query's length, whatever case the text has there.
        callPage("select(${matches[matchIndex]}, ${matches[matchIndex] + query.length})")
        binding.searchInputLayout.helperText = "${matchIndex + 1}/${matches.size}"
    }

    private fun copyAll() {
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java) ?: return
        // Copies the text as the page last reported it through onChange.
        clipboard.setPrimaryClip(ClipData.newPlainText(args.scriptName, viewModel.text))
        showToast("已复制全部代码")
    }

    /** The saved versions, newest first; the one picked goes into the editor. */
    private fun showVersions() {
        // A snapshot: `which` below indexes this list, even if the flow changes while the dialog
        // is open.
        val versions = viewModel.versions.value
        if (versions.isEmpty()) return showToast("暂无保存的版本")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("版本历史")
            .setItems(versions.map { "${format.format(Date(it.createdAt))}（${it.content.length} 字符）" }.toTypedArray()) { _, which ->
                viewModel.restore(versions[which])
                showToast("已恢复版本")
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** What the editor page calls as `Android`: it reads the text when it loads and reports each change. */
    class EditorBridge(private val viewModel: ScriptEditorViewModel) {
        /**
         * WebView calls these on its own thread, not the main one, so they touch only the view
         * model's volatile text.
         */
        @JavascriptInterface
        fun getContent(): String = viewModel.text

        @JavascriptInterface
        fun onChange(text: String) {
            viewModel.text = text
        }
    }

    companion object {
        /** The fragment result set after an upload, with the script's name under [SCRIPT_NAME]. */
        const val SCRIPT_UPLOADED = "scriptUploaded"
        const val SCRIPT_NAME = "scriptName"
    }
}
