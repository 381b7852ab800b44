/*
 * Sorts a URL into a MediaCategory with a MIME type and a subtype or extension. detectMediaType
 * sends a HEAD request on the IO dispatcher through one shared client. A successful response's
 * Content-Type goes through mimeToMediaInfo; without one, guessBySuffix works from the path's file
 * name. Bad URLs and failed calls come back as ERROR results naming the exception class and
 * message, so callers never see a throw from these paths. detectMediaTypes runs one such probe per
 * URL at the same time.
 */
package com.jallenia.ad.gether.tool

import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object MediaDetector {
    private const val TAG = "MediaCategory"

    /** 复用的 OkHttpClient */
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS).callTimeout(10, TimeUnit.SECONDS)
        .build()

    /** 从响应头解析 MIME */
    private fun extractMime(resp: Response): String? {
        val ct = resp.header("Content-Type") ?: return null
        // Parameters are dropped and the case is lowered, so "Text/HTML; charset=UTF-8" becomes
        // "text/html". A value with no slash counts as missing, which sends detectMediaType to the
        // suffix fallback.
        return ct.substringBefore(";").lowercase().takeIf { it.contains("/") }
    }

    /** 兜底扩展名猜测 */
    private fun guessBySuffix(url: String): MediaInfo {
        // Extensions the JDK table knows are mapped exactly like a header MIME, so both routes
        // give the same category.
        URLConnection.guessContentTypeFromName(url)?.lowercase()?.let {
            return mimeToMediaInfo(it)
        }
        // 手动兜底
        val ext = url.substringAfterLast('/', "").substringAfterLast('.', "")
            .lowercase()
        return when (ext) {
            in setOf("html", "htm", "php", "asp", "aspx", "jsp")
                -> MediaInfo(MediaCategory.WEB_PAGE, "text/html", ext)

            in setOf("png", "jpg", "jpeg", "gif", "bmp", "webp", "svg")
                -> MediaInfo(MediaCategory.IMAGE, "image/$ext", ext)

            in setOf("mp4", "avi", "mkv", "mov", "flv", "wmv", "webm")
                -> MediaInfo(MediaCategory.VIDEO, "video/$ext", ext)

            in setOf("mp3", "wav", "ogg", "aac", "flac", "m4a")
                -> MediaInfo(MediaCategory.AUDIO, "audio/$ext", ext)

            else -> if (ext.isNotEmpty()) {
                // 尝试用 ext 再次探测一遍，否则使用 application/ext
                val fallbackMime = URLConnection.guessContentTypeFromName("file.$ext")
                    ?: "application/$ext"
                MediaInfo(MediaCategory.OTHER, fallbackMime, ext)
            } else {
                MediaInfo(
                    MediaCategory.OTHER,
                    "application/octet-stream",
                    ""
                )
            }
        }
    }

    /** MIME -> MediaInfo */
    private fun mimeToMediaInfo(mime: String): MediaInfo {
        // limit = 2 keeps everything after the first slash as the subtype, so
        // "application/vnd.ms-excel" gives sub "vnd.ms-excel". A mime with no slash gives sub "".
        val parts = mime.split("/", limit = 2)
        val main = parts[0]
        val sub = parts.getOrElse(1) { "" }

        return when (main) {
            "text" -> MediaInfo(MediaCategory.WEB_PAGE, mime, sub)   // text/html, text/*
            "audio" -> MediaInfo(MediaCategory.AUDIO, mime, sub)
            "image" -> MediaInfo(MediaCategory.IMAGE, mime, sub)
            "video" -> MediaInfo(MediaCategory.VIDEO, mime, sub)
            "application" -> {
                // 这里把 json/xml/javascript 视为 web page，其余（如 pdf, zip, rar, 7z, exe, octet-stream）视为 other
                when (sub) {
                    "json", "xml", "javascript" -> MediaInfo(MediaCategory.WEB_PAGE, mime, sub)
                    else -> MediaInfo(MediaCategory.OTHER, mime, sub)
                }
            }

            else -> MediaInfo(MediaCategory.OTHER, mime, sub)
        }
    }

    /** 主入口：给定 URL，判断媒体信息 */
    suspend fun detectMediaType(url: String): MediaInfo =withContext(Dispatchers.IO) {
        // OkHttp rejects malformed or non-http(s) URLs while the request is built, so this step
        // has its own catch.
        val request = try {
            Request.Builder()
                .url(url)
                .head()
                .build()
        }catch (e: Throwable){
            return@withContext MediaInfo(MediaCategory.ERROR, "err:${e.javaClass.name} msg:${e.message}", "")
        }

        try {
            // use closes the response even when the lambda returns from withContext.
            client.newCall(request).execute().use { resp ->
                // An error status describes its error page, not the resource, so only a success is read.
                extractMime(resp)?.takeIf { resp.isSuccessful }?.let { mime ->
                    return@withContext mimeToMediaInfo(mime)
                }
                // 兜底：按后缀 (query and fragment are not part of the file name)
                return@withContext guessBySuffix(url.substringBefore('?').substringBefore('#'))
            }
        } catch (e: Exception) {
            // Timeouts and connection failures arrive here as IOExceptions and become ERROR
            // results, so no suffix guess is tried for them.
            return@withContext MediaInfo(MediaCategory.ERROR, "err:${e.javaClass.name} msg:${e.message}", "")

        }
    }

    /** 批量处理多个 URL（并发执行） */
    suspend fun detectMediaTypes(urls: List<String>): List<MediaInfo> = coroutineScope {
        // awaitAll returns results in the order of urls. A failed URL yields an ERROR entry and
        // does not cancel the other requests.
        urls.map { url ->
            async(Dispatchers.IO) { detectMediaType(url) }
        }.awaitAll()
    }
}
