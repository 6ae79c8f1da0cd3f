package com.talnotec.upworker.core.webdav

import com.talnotec.upworker.core.model.WebDavConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element
import java.io.IOException
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilderFactory

/**
 * A WebDAV server for the backup files, reached with Basic auth: PROPFIND tests the address and
 * lists the backup folder, MKCOL makes that folder, PUT, GET and DELETE handle a file. The folder is
 * the config's backup path under its address. A failed call throws with the reason; callers wrap it
 * in safeApiCall.
 */
class WebDavClient @Inject constructor(
    private val okHttpClient: OkHttpClient,
) {
    /** Checks that the address answers to the config's user and password. */
    suspend fun testConnection(config: WebDavConfig) {
        // Depth 0 asks about the address itself only, so testing the login never lists a folder's
        // contents.
        send(config, config.url.toHttpUrl(), "PROPFIND", PROPFIND.toByteArray(), depth = "0")
    }

    /** The names of the files in the backup folder; none while the folder does not exist. */
    suspend fun listFiles(config: WebDavConfig): List<String> {
        // The trailing empty segment ends the URL in a slash, which marks a folder and makes
        // relative hrefs resolve inside it.
        val folder = url(config, segments(config) + "")
        val xml = try {
            send(config, folder, "PROPFIND", PROPFIND.toByteArray(), depth = "1")
        } catch (e: WebDavException) {
            // A missing folder means nothing has been backed up yet, which is not an error.
            if (e.code == 404) return emptyList() else throw e
        }
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val responses = factory.newDocumentBuilder().parse(xml.inputStream()).getElementsByTagNameNS(DAV, "response")
        // Depth 1 also returns the folder itself; dropping every entry with a collection
        // resourcetype keeps only files. An href such as "/dav/backups/a.json" gives "a.json",
        // decoded from percent-encoding; hrefs that do not resolve are skipped.
        return (0 until responses.length).map { responses.item(it) as Element }
            .filter { it.getElementsByTagNameNS(DAV, "collection").length == 0 }
            .mapNotNull { folder.resolve(it.getElementsByTagNameNS(DAV, "href").item(0).textContent.trim())?.pathSegments?.last() }
    }

    /** Puts the file into the backup folder, making the folders of its path first where they are missing. */
    suspend fun upload(config: WebDavConfig, name: String, bytes: ByteArray) {
        val segments = segments(config)
        // MKCOL makes one level at a time, so for "a/b" this sends MKCOL for a/ and then a/b/.
        for (depth in 1..segments.size) {
            try {
                send(config, url(config, segments.take(depth) + ""), "MKCOL")
            } catch (e: WebDavException) {
                // 405: the folder is already there
                if (e.code != 405) throw e
            }
        }
        // Sent only after every folder on the path exists or was just made.
        send(config, url(config, segments + name), "PUT", bytes)
    }

    suspend fun download(config: WebDavConfig, name: String): ByteArray = send(config, url(config, segments(config) + name), "GET")

    suspend fun delete(config: WebDavConfig, name: String) {
        send(config, url(config, segments(config) + name), "DELETE")
    }

    /**
     * Blank pieces from leading, trailing or doubled slashes are dropped: " /a//b/ " gives [a, b],
     * and an empty path means the address itself.
     */
    private fun segments(config: WebDavConfig) = config.backupPath.split('/').filter { it.isNotBlank() }

    /** The config's address with these path segments added ("" last for a folder). */
    private fun url(config: WebDavConfig, segments: List<String>): HttpUrl =
        config.url.toHttpUrl().newBuilder().apply { segments.forEach { addPathSegment(it) } }.build()

    /**
     * Runs on the IO dispatcher because execute blocks. Returns the body, or an empty array when
     * the response has none.
     */
    private suspend fun send(config: WebDavConfig, url: HttpUrl, method: String, body: ByteArray? = null, depth: String? = null): ByteArray =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url)
                .header("Authorization", Credentials.basic(config.username, config.password, Charsets.UTF_8))
                .apply { depth?.let { header("Depth", it) } }
                .method(method, body?.toRequestBody())
                .build()
            val response = try {
                okHttpClient.newCall(request).execute()
            } catch (e: IOException) {
                // A call that never got an answer keeps its cause but gets a readable message; the
                // status checks below only see answered calls.
                throw IOException("无法连接 WebDAV 服务器: ${e.message}", e)
            }
            // use closes the response on every branch, including the throwing ones.
            response.use {
                when {
                    it.isSuccessful -> it.body?.bytes() ?: ByteArray(0)
                    // A rejected login gets its own message that points to the user name and
                    // password.
                    it.code == 401 -> throw WebDavException(401, "WebDAV 认证失败，请检查用户名和密码")
                    else -> throw WebDavException(it.code, "WebDAV 请求失败 (${it.code}): ${it.message}")
                }
            }
        }

    /** A status the server answered with, other than success. */
    class WebDavException(val code: Int, message: String) : IOException(message)

    private companion object {
        const val DAV = "DAV:"
        /**
         * Asks only for resourcetype, which the listing needs to tell folders from files.
         */
        const val PROPFIND = """<?xml version="1.0" encoding="utf-8"?><propfind xmlns="DAV:"><prop><resourcetype/></prop></propfind>"""
    }
}
