/*
 * Tests for the ad-gathering library's tools, run under Robolectric with a local MockWebServer and
 * ShadowLog. The media test checks how URLs are classified: from the server's Content-Type when
 * there is one, otherwise from the URL suffix, with ERROR when nothing answers. The dump test
 * checks how the Gson instance on TTClientBiddingAdsGather2 walks an object graph. The version
 * test checks what AdVersion reports, and the logging test checks what AdParserLog sends to
 * logcat. The logging test is the only one that changes shared state: it turns AdParserLog.debug
 * on and resets it in finally.
 */
package com.jallenia.ad.gether

import android.content.ContextWrapper
import android.content.Intent
import android.util.Log
import com.google.gson.JsonParser
import com.jallenia.ad.gether.ads.pangle.gather.TTClientBiddingAdsGather2
import com.jallenia.ad.gether.core.detail.FieldObject
import com.jallenia.ad.gether.finder.AdVersion
import com.jallenia.ad.gether.tool.AdParserLog
import com.jallenia.ad.gether.tool.FindItem
import com.jallenia.ad.gether.tool.MediaCategory
import com.jallenia.ad.gether.tool.MediaDetector
import com.jallenia.ad.gether.tool.MediaInfo
import com.jallenia.ad.gether.tool.Utils
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    class Page(val page: String, val image: String, val other: String)

    @Test
    fun mediaDetectionAsksTheServerThenTheSuffix() {
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                // Only /page and /api send a Content-Type. The mixed-case "text/HTML;
                // charset=UTF-8" checks that the detector lower-cases the type and drops its
                // parameters, giving "text/html". Every other path gets a bare response, so its
                // type has to come from the suffix.
                override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                    "/page" -> MockResponse().setHeader("Content-Type", "text/HTML; charset=UTF-8")
                    "/api" -> MockResponse().setHeader("Content-Type", "application/json")
                    else -> MockResponse()
                }
            }
            server.start()
            val base = "http://127.0.0.1:${server.port}"
            // Results keep the input order. An unknown suffix such as .xyz becomes
            // "application/xyz" in OTHER, and a path with no suffix becomes
            // "application/octet-stream" with an empty extension.
            val infos = runBlocking {
                MediaDetector.detectMediaTypes(listOf("$base/page", "$base/api", "$base/pic.png", "$base/clip.mp4", "$base/file.xyz", "$base/"))
            }
            assertEquals(listOf(
                MediaInfo(MediaCategory.WEB_PAGE, "text/html", "html"),
                MediaInfo(MediaCategory.WEB_PAGE, "application/json", "json"),
                MediaInfo(MediaCategory.IMAGE, "image/png", "png"),
                MediaInfo(MediaCategory.VIDEO, "video/mp4", "mp4"),
                MediaInfo(MediaCategory.OTHER, "application/xyz", "xyz"),
                MediaInfo(MediaCategory.OTHER, "application/octet-stream", "")
            ), infos)
            // The first request the server saw is a HEAD, so probing a type does not download the
            // body.
            assertEquals("HEAD", server.takeRequest().method)

            assertEquals(MediaCategory.IMAGE, FindItem("$base/pic.png").mediaInfo!!.category)
            // A string that does not parse as a URL gives a null mediaInfo rather than an error.
            assertNull(FindItem("not a url").mediaInfo)
            // With detection on and only IMAGE wanted, two of Page's three URL properties are
            // dropped. The one kept is named by its path from the root object, ".image".
            val images = Utils.getUrlPaths(Page("$base/page", "$base/pic.png", "$base/file.xyz"), base, 2,
                mediaDetect = true, mediaCategories = setOf(MediaCategory.IMAGE))
            assertEquals(listOf(".image"), images.map { it.simplePath })

            server.shutdown()
            // Once the server is down, the failed connection comes back as an ERROR result instead
            // of being thrown. A URL with no host, at the next check, does the same.
            assertEquals(MediaCategory.ERROR, runBlocking { MediaDetector.detectMediaType("$base/page") }.category)
        }
        assertEquals(MediaCategory.ERROR, runBlocking { MediaDetector.detectMediaType("http://") }.category)
    }

    open class DumpBase {
        val inherited = "base"
    }

    /**
     * Each property covers one dump rule: a plain string, a JDK Locale, an Android Intent and a
     * default ContextWrapper that are left out, an org.json object, a list, and a field inherited
     * from DumpBase.
     */
    class Dumped(val name: String, val locale: Locale, val intent: Intent, val json: JSONObject, val items: List<Int>,
                 val host: ContextWrapper = ContextWrapper(null)) : DumpBase() {
        var self: Dumped? = null
    }

    @Test
    fun deepDumpWalksAnyObject() {
        // Setting self to the object itself makes a cycle, and the dump must end it with null.
        val dumped = Dumped("n", Locale.CHINA, Intent("go"), JSONObject("""{"k":1}"""), listOf(1, 2)).also { it.self = it }
        // toJson produces a JSON string whose content is itself JSON text, so the result is parsed
        // twice.
        val text = JsonParser.parseString(TTClientBiddingAdsGather2.gsonCst.toJson(dumped)).asString
        val json = JsonParser.parseString(text).asJsonObject

        // The dumped object's class name is written under the key "__obj_cls_0x92".
        assertEquals(Dumped::class.java.name, json["__obj_cls_0x92"].asString)
        assertEquals("n", json["name"].asString)
        // system classes give their text, blacklisted ones are left out, a cycle ends in null
        assertEquals("zh_CN", json["locale"].asJsonObject["toString"].asString)
        assertFalse(json.has("intent"))
        assertFalse(json.has("host"))
        assertTrue(json["self"].isJsonNull)
        assertEquals(1, json["json"].asJsonObject["k"].asInt)
        assertEquals("[1,2]", json["items"].toString())
        // An inherited field's key is prefixed with its declaring class in parentheses.
        assertEquals("base", json["(${DumpBase::class.java.name})inherited"].asString)
    }

    @Test
    fun adVersionReportsEachSdk() {
        with(AdVersion.INSTANCE) {
            // The Baidu and GDT values are the ones the AdSettings and SDKStatus classes on the
            // test classpath return.
            assertEquals(listOf<Any>("6.8.1.1", 6811, "3.3.75", 3037500, "4.611.1481", 1481, "9.370"),
                listOf(csjVersionName, csjVersionCode, ksVersionName, ksVersionCode, gdtVersionName, gdtVersionCode, baiduVersionName))
        }
    }

    /**
     * The private field is still listed by enumField, as the log lines asserted below show.
     */
    class Secret(private val hidden: Int, val shown: String)

    @Test
    fun debugLogGoesToLogcatInChunks() {
        AdParserLog.debug = false
        AdParserLog.d("quiet")
        /**
         * With debug off, d writes nothing under the tag "AdsDetail".
         */
        assertTrue(ShadowLog.getLogsForTag("AdsDetail").isEmpty())

        AdParserLog.debug = true
        try {
            // A message of 9000 characters is split into logcat entries of at most 4000
            // characters: 4000, 4000 and then 1000.
            AdParserLog.d("x".repeat(9000))
            val error = IllegalStateException("boom")
            AdParserLog.e("failed", error)
            // enumField logs one line per declared field, in declaration order, in the form "field
            // name = …, clz = …, StringValue = …".
            FieldObject.newFieldObject(Secret(7, "s")).enumField()

            val logs = ShadowLog.getLogsForTag("AdsDetail")
            assertEquals(listOf(4000, 4000, 1000), logs.take(3).map { it.msg.length })
            assertEquals(Log.ERROR, logs[3].type)
            assertEquals(error, logs[3].throwable)
            assertEquals(listOf("field name = hidden, clz = int, StringValue = 7", "field name = shown, clz = java.lang.String, StringValue = s"),
                logs.drop(4).map { it.msg })
        } finally {
            AdParserLog.debug = false
        }
    }
}
