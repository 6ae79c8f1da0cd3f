/*
 * Shows and controls the request log kept by the app-wide logInterceptor from the App component.
 * The switch flips the interceptor's isEnabled flag and relabels itself. Copy puts every line,
 * joined by newlines, on the clipboard, and clear empties the log. A coroutine collects the logs
 * flow, so the text follows each change.
 */
package com.talnotec.upworker.feature.log

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talnotec.upworker.App
import com.talnotec.upworker.databinding.ActivityLogBinding
import kotlinx.coroutines.launch

/** The log window: the HTTP calls that the app's interceptor records while logging is on. */
class LogActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLogBinding
    /**
     * A getter, so each use reads the interceptor from the application's component instead of
     * holding its own reference.
     */
    private val interceptor get() = (application as App).component.logInterceptor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showSwitch()
        binding.logSwitch.setOnClickListener {
            interceptor.isEnabled = !interceptor.isEnabled
            showSwitch()
        }
        binding.logCopyBtn.setOnClickListener {
            getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("日志", interceptor.logs.value.joinToString("\n")))
            Toast.makeText(this, "日志已复制", Toast.LENGTH_SHORT).show()
        }
        binding.logClearBtn.setOnClickListener { interceptor.clear() }
        binding.logCloseBtn.setOnClickListener { finish() }
        lifecycleScope.launch {
            interceptor.logs.collect { binding.logTextView.text = it.joinToString("\n").ifEmpty { "暂无日志" } }
        }
    }

    private fun showSwitch() {
        binding.logSwitch.text = if (interceptor.isEnabled) "停止记录" else "开始记录"
    }
}
