/*
 * Keeps an in-memory list of one-line summaries of the HTTP calls that pass through OkHttp,
 * exposed as a StateFlow for a log view. Each intercept first checks isEnabled. When it is on, the
 * call is timed and a line is appended whether the call returns or throws. Only clear empties the
 * list; nothing trims it.
 */
package com.talnotec.upworker.core.network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.Interceptor
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/** Records each HTTP call (method, address, status, time taken) while logging is on, for the log window. */
class LogOkHttpInterceptor @Inject constructor() : Interceptor {
    /**
     * Volatile so that a toggle made on one thread is seen by OkHttp's worker threads without a
     * lock.
     */
    @Volatile
    var isEnabled = false

    private val _logs = MutableStateFlow<List<String>>(emptyList())
    val logs: StateFlow<List<String>> = _logs.asStateFlow()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isEnabled) return chain.proceed(request)
        val start = System.nanoTime()
        // Wall-clock start of the call in the device's default time zone, shown with hours,
        // minutes and seconds only.
        val time = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
        return try {
            chain.proceed(request).also { response ->
                val ms = (System.nanoTime() - start) / 1_000_000
                record("$time ${request.method} ${request.url} -> ${response.code} (${ms}ms)")
            }
        } catch (e: Exception) {
            // A failed call is logged with its exception type and message, then rethrown so the
            // caller still gets the failure.
            record("$time ${request.method} ${request.url} -> ${e.javaClass.simpleName}: ${e.message}")
            throw e
        }
    }

    /**
     * update retries its compare-and-set, so lines appended from concurrent calls are not lost.
     */
    private fun record(line: String) = _logs.update { it + line }

    fun clear() = _logs.update { emptyList() }
}
