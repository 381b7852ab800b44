/*
 * Runs TTClientBiddingAdsGather2 end to end on FeedBidding objects, after hostStarts has set up
 * the Application, the plugin and the reflection config. The tests pin the order and win flag of
 * the results, the file gatherTest writes, and the cases that yield null: a bidding of unknown
 * type, an unrecognised adn name among the candidates, and a plugin version with no config entry.
 */
package com.jallenia.ad.gether

import com.bytedance.pangle.PluginClassLoader
import com.bytedance.pangle.Zeus
import com.bytedance.pangle.plugin.Plugin
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.gether.ads.pangle.gather.TTClientBiddingAdsGather2
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdGatherTest {
    private val loader = PluginClassLoader(javaClass.classLoader)

    /**
     * eCPM 30.0, the highest here; its Details appJson supplies reg_number, developer_name and
     * app_name, and its three lists give the image, web and video URLs.
     */
    private val pangle = Candidate(30.0, "slot-p", "pangle", Details(
        "Pangle title", "Pangle desc",
        """{"reg_number":"ICP-P","developer_name":"Pangle Dev","app_name":"PangleApp"}""",
        listOf("https://p.test/img.png"), listOf("https://p.test/land"), listOf("https://p.test/v.mp4")))
    private val ks = Candidate(20.0, "slot-k", "ks", KsFeed(ksAdInfo("https://ks.test/cover.jpg")))

    /**
     * Runs before every test, reinstalling the plugin and reloading the config, so the plugin
     * removal and bad JSON in gatherGivesNullWhenItCannotWork do not carry into other tests.
     */
    @Before
    fun hostStarts() {
        // what a host app does: hand over its Application, install the plugin, load the config
        SQAdManager.init(RuntimeEnvironment.getApplication())
        // Installed with version 5805, which matches the config key 6811_5805; the last test shows
        // that uninstalled it reports 5000 instead.
        Zeus.putPlugin(Plugin("com.byted.pangle", 5805, 5000), true)
        TTClientBiddingAdsGather2.initAdMapConfig(CONFIG_5805)
    }

    @Test
    fun gatherGivesEachCandidateWithTheHighestEcpmWinning() {
        // KS (20.0) is passed before Pangle (30.0), yet the expected list has Pangle first with
        // win = true, so results come in descending eCPM and only the top one wins.
        val ads = TTClientBiddingAdsGather2.gather(FeedBidding(loader, listOf(ks, pangle)))

        // For KS the title is empty, desc comes from adDescription, images are the cover then the
        // portrait, and h5Url is the only web URL.
        assertEquals(listOf(
            AdContent(AdType.FEED, AdnType.PANGLE, "ICP-P", "", "30.0", "slot-p", "Pangle Dev", "PangleApp",
                listOf("https://p.test/img.png"), listOf("https://p.test/v.mp4"), listOf("https://p.test/land"),
                "Pangle title", "Pangle desc", win = true),
            AdContent(AdType.FEED, AdnType.KS, "", "", "20.0", "slot-k", "Ks Corp", "KsApp",
                listOf("https://ks.test/cover.jpg", "https://ks.test/portrait.png"), emptyList(), listOf("https://ks.test/h5"),
                "", "ks desc")
        ), ads)
    }

    @Test
    fun gatherTestDumpsTheResultUnderTheExternalCacheDir() {
        val ads = TTClientBiddingAdsGather2.gatherTest(FeedBidding(loader, listOf(pangle)))

        assertEquals(1, ads!!.size)
        val files = RuntimeEnvironment.getApplication().externalCacheDir!!.resolve("ads").listFiles()!!
        assertEquals(1, files.size)
        // Only the name pattern, 14 digits then .txt, is checked, not its value.
        assertTrue(files[0].name.matches(Regex("\\d{14}\\.txt")))
        assertTrue(files[0].readText().contains("\"title\":\"Pangle title\""))
    }

    @Test
    fun gatherGivesNullWhenItCannotWork() {
        val bidding = FeedBidding(loader, listOf(pangle))
        // JSON that doesn't parse leaves the config as it was
        TTClientBiddingAdsGather2.initAdMapConfig("{not json")
        assertEquals(1, TTClientBiddingAdsGather2.gather(bidding)!!.size)

        // an ad type that isn't known
        assertNull(TTClientBiddingAdsGather2.gather(object : TTClientBidding {}))
        // a platform that isn't known drops the whole result
        assertNull(TTClientBiddingAdsGather2.gather(FeedBidding(loader, listOf(pangle, Candidate(5.0, "s", "mintegral", null)))))

        // a plugin that isn't installed reads its api version, which the config lacks
        Zeus.putPlugin(Plugin("com.byted.pangle", 5805, 5000), false)
        // There is no key 6811_5000 in CONFIG_5805, so the gather that follows gives null.
        assertEquals(5000, Utils.getPanglePluginVersion())
        assertNull(TTClientBiddingAdsGather2.gather(bidding))

        // no plugin: version 0
        Zeus.removePlugin("com.byted.pangle")
        // As with 5000, CONFIG_5805 has no 6811_0 key.
        assertEquals(0, Utils.getPanglePluginVersion())
        assertNull(TTClientBiddingAdsGather2.gather(bidding))
    }
}
