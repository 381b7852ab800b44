/*
 * Checks each network parser, the candidate finders and MUtils' price lookups against small
 * hand-built object graphs whose field names match the paths those readers follow. Parsers share a
 * bidding with no candidates and get the chosen candidate and real ad object directly; the
 * expected AdContent values fix which source field feeds each slot and the order URL lists are
 * merged in. mediated builds the nested graph under a.t that the MUtils lookups walk, so one
 * helper can place the list, the single object or both.
 */
package com.jallenia.ad.gether

import com.baidu.mobads.sdk.api.ExpressAdData
import com.baidu.mobads.sdk.api.SplashAd
import com.bytedance.pangle.PluginClassLoader
import com.jallenia.ad.gether.ads.base.AdClsMapV6811_6811
import com.jallenia.ad.gether.ads.baidu.gather.BaiduGatherV9_370
import com.jallenia.ad.gether.ads.gdt.gather.GDTGatherV4_611_1481_0
import com.jallenia.ad.gether.ads.ks.gather.KSGatherV3_3_71_3
import com.jallenia.ad.gether.ads.pangle.gather.CsjAdGatherV6709_6811
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.finder.FindBestMatchAdObjSdk6811
import com.jallenia.ad.gether.finder.FindBestMatchAdObjV6709_6811
import com.jallenia.ad.gether.finder.FindRealAdObjV6709_6811
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsersTest {
    private val loader = PluginClassLoader(javaClass.classLoader)
    /**
     * Shared bidding with no candidates; each parser call below is handed its candidate and real
     * ad object directly.
     */
    private val bidding = FeedBidding(loader, emptyList())

    @Test
    fun gdtReadsTheRewardAdJsonAndFields() {
        val data = GdtAdData(gdtJson(), "https://gdt.test/g.jpg", "https://gdt.test/f.jpg", "https://gdt.test/r.mp4",
            HasJ(HasG("https://gdt.test/icon1.png")), "https://gdt.test/icon2.png")
        val ad = GdtReward(HasA(HasN(data)))
        // AdObjectWithEcpm takes the candidate, price, adn name and slot id; the slot id reaches
        // AdContent.slotId.
        val best = MUtils.AdObjectWithEcpm(Candidate(8.0, "slot-g", "gdt", ad), 8.0, "gdt", "slot-g")

        // Merge order: images are the JSON img then fields g and f, videos the JSON video then R,
        // web URLs A.j.g then o0; the title is txt, and ecpm "88" comes from the JSON rather than
        // the candidate's 8.0.
        assertEquals(AdContent(AdType.REWARD, AdnType.GDT, "ICP-G", "", "88", "slot-g", "Gdt Dev", "GdtApp",
            listOf("https://gdt.test/img.jpg", "https://gdt.test/g.jpg", "https://gdt.test/f.jpg"),
            listOf("https://gdt.test/v.mp4", "https://gdt.test/r.mp4"),
            listOf("https://gdt.test/icon1.png", "https://gdt.test/icon2.png"), "gdt txt", "gdt desc"),
            GDTGatherV4_611_1481_0(AdType.REWARD, bidding, best, ad).parseAd())
    }

    @Test
    fun ksSplashTakesAnUpperCaseMp4CoverAsVideo() {
        // The cover ends in upper-case .MP4, and the expectation moves it into videoUrls, leaving
        // only the portrait among the images.
        val info = ksAdInfo("https://ks.test/clip.MP4")
        // The same info sits in mAdTemplate and in mAdResultData's template list, so whichever
        // path is read yields it.
        val splash = KsSplash(KsTemplate(listOf(info)), KsResultData(listOf(KsTemplate(listOf(info)))))
        // A null slot id becomes "" and the price 6.0 becomes ecpm "6.0".
        val best = MUtils.AdObjectWithEcpm(Candidate(6.0, "slot-k", "ks", splash), 6.0, "ks", null)

        assertEquals(AdContent(AdType.SPLASH, AdnType.KS, "", "", "6.0", "", "Ks Corp", "KsApp",
            listOf("https://ks.test/portrait.png"), listOf("https://ks.test/clip.MP4"), listOf("https://ks.test/h5"),
            "", "ks desc"),
            KSGatherV3_3_71_3(AdType.SPLASH, bidding, best, splash).parseAd())
    }

    /**
     * Keeps its ExpressAdData in a field, so the parser has to find it among the ad's members
     * rather than as the ad itself.
     */
    class BaiduSplash(val data: ExpressAdData?) : SplashAd()

    @Test
    fun baiduReadsTheExpressAdDataItHolds() {
        /**
         * The empty video URL is dropped, so the expected videoUrls is empty rather than [""].
         */
        val splash = BaiduSplash(ExpressAdData("Baidu title", "baidu desc", "https://bd.test/i.jpg", ""))
        val best = MUtils.AdObjectWithEcpm(Candidate(4.0, "slot-b", "baidu", splash), 4.0, "baidu", "slot-b")

        assertEquals(AdContent(AdType.SPLASH, AdnType.BAIDU, "", "", "4.0", "slot-b", "", "",
            listOf("https://bd.test/i.jpg"), emptyList(), emptyList(), "Baidu title", "baidu desc"),
            BaiduGatherV9_370(AdType.SPLASH, bidding, best, splash).parseAd())
        // an ad object that holds no ad data
        assertNull(BaiduGatherV9_370(AdType.SPLASH, bidding, best, BaiduSplash(null)).parseAd())
    }

    @Test
    fun parsersGiveNullWithoutARealAdObject() {
        // The candidate holds no ad and the real ad object is null, so each parser must give null
        // for each of the four known ad types.
        val best = MUtils.AdObjectWithEcpm(Candidate(1.0, "s", "gdt", null), 1.0, "gdt", null)
        for (type in listOf(AdType.FEED, AdType.SPLASH, AdType.INTERSTITIAL, AdType.REWARD)) {
            assertNull(GDTGatherV4_611_1481_0(type, bidding, best, null).parseAd())
            assertNull(KSGatherV3_3_71_3(type, bidding, best, null).parseAd())
            assertNull(BaiduGatherV9_370(type, bidding, best, null).parseAd())
        }
        // an unknown ad type has no parser
        assertNull(KSGatherV3_3_71_3(AdType.UNKNOWN, bidding, best, Any()).parseAd())
    }

    @Test
    fun finder6811SortsCandidatesByEcpmThroughAdClsMapV6811() {
        val low = Candidate(3.0, "s1", "gdt", null)
        val high = Candidate(9.0, "s2", "ks", null)
        // low (3.0) is passed before high (9.0); the finder reads price, slot id and adn name
        // through the AdClsMapV6811_6811 map and returns the candidates highest price first.
        val found = FindBestMatchAdObjSdk6811(AdType.FEED, FeedBidding(loader, listOf(low, high)),
            AdClsMapV6811_6811(javaClass.classLoader!!)).findBestMatchAdObj()!!

        assertEquals(listOf(high, low), found.map { it.adObject })
        assertEquals(listOf("ks", "gdt"), found.map { it.platform })
        assertEquals(listOf("s2", "s1"), found.map { it.slotId })
    }

    @Test
    fun path6709FindsTheBestCandidateAndParsesIt() {
        val best = H(12.0, "slot-h", "pangle", HasAb(CsjData("req-1", "resp-1",
            """{"reg_number":"ICP-H","developer_name":"H Dev"}""", "https://h.test/img.png", "HApp")))
        val ks = KsFeed(ksAdInfo("c"))
        // Mixes a 2.0 gdt H, the 12.0 best H and a KsFeed that is not an H; the finder yields
        // exactly one candidate, the best H.
        val bidding = BiddingV6709(loader, listOf(H(2.0, "slot-x", "gdt", null), best, ks))

        val found = FindBestMatchAdObjV6709_6811(AdType.FEED, bidding).findBestMatchAdObj()!!.single()
        assertSame(best, found.adObject)
        assertEquals("pangle", found.platform)
        assertEquals("slot-h", found.slotId)

        // ra becomes the title, cs the desc, cg the JSON giving reg_number and developer_name, v
        // the one image and ga the app name.
        assertEquals(AdContent(AdType.FEED, AdnType.PANGLE, "ICP-H", "", "12.0", "slot-h", "H Dev", "HApp",
            listOf("https://h.test/img.png"), emptyList(), emptyList(), "req-1", "resp-1"),
            CsjAdGatherV6709_6811(AdType.FEED, bidding, found).parseAd())
        // without the "cg" JSON the ad is dropped
        val noCg = H(1.0, "s", "pangle", HasAb(CsjData("r", "c", null, "", "")))
        assertNull(CsjAdGatherV6709_6811(AdType.FEED, bidding, MUtils.AdObjectWithEcpm(noCg, 1.0, "pangle")).parseAd())

        // The KsFeed object itself is returned as the real ad for AdnType.KS.
        assertSame(ks, FindRealAdObjV6709_6811(AdType.FEED, AdnType.KS, bidding, found).findRealAdObj())
    }

    // MUtils' lookups read these paths: a.t.ea.zq.ab.ea (list), a.t.ea.zq.l (list), a.t.zq (one object)
    class Bridge(val yp: Double, val zr: String)
    /**
     * Bridge (list entries) keeps its price in yp and Single (the object at t.zq) in x; both hold
     * the adn name in zr.
     */
    class Single(val x: Double, val zr: String)
    class HasT(val t: Any?)
    class TNode(val ea: Any?, val zq: Any?)
    class HasZq(val zq: Any?)
    class ZqNode(val ab: Any?, val l: Any?)
    class HasEa(val ea: Any?)

    /**
     * Puts list at a.t.ea.zq.ab.ea, or at a.t.ea.zq.l when underL, and single at a.t.zq; the
     * unused list path is left null.
     */
    private fun mediated(list: List<Any>?, single: Any?, underL: Boolean = false) =
        HasA(HasT(TNode(HasZq(if (underL) ZqNode(null, list) else ZqNode(HasEa(list), null)), single)))

    @Test
    fun bestMatchAdTypeComparesThePrices() {
        val list = listOf(Bridge(2.0, "gdt"), Bridge(5.0, "ks"))
        /**
         * The list's best price is KS at 5.0, and the 9.0 single loses out because the list
         * produced prices.
         */
        assertEquals(AdnType.KS, MUtils.getBestMatchAdType(mediated(list, Single(9.0, "baidu")), AdType.FEED))
        // the single object counts only when no list entry had a price
        assertEquals(AdnType.BAIDU, MUtils.getBestMatchAdType(mediated(emptyList(), Single(9.0, "baidu")), AdType.FEED))
        /**
         * An unrecognised adn name maps to UNKNOWN rather than throwing.
         */
        assertEquals(AdnType.UNKNOWN, MUtils.getBestMatchAdType(mediated(listOf(Bridge(1.0, "other")), null), AdType.FEED))
        /**
         * Any ad type but FEED must throw IllegalArgumentException; the AssertionError is not
         * caught, so reaching it fails the test.
         */
        try {
            MUtils.getBestMatchAdType(mediated(list, null), AdType.SPLASH)
            throw AssertionError("only FEED is supported")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun bestMatchAdObjectV6709TakesTheHighestPrice() {
        val a = H(2.0, "s-a", "gdt", null)
        val b = H(5.0, "s-b", "ks", null)
        val single = H(9.0, "s-c", "baidu", null)

        // Unlike getBestMatchAdType, the 9.0 single wins here although the list has prices, and
        // its ecpm, adn name and slot id are kept.
        val best = MUtils.getBestMatchAdObjectV6709_6811(mediated(listOf(a, b), single), AdType.FEED)!!
        assertSame(single, best.adObject)
        assertEquals(listOf(9.0, "baidu", "s-c"), listOf(best.ecpm, best.platform, best.slotId))
        // the list under "l" when the first path is missing
        assertSame(b, MUtils.getBestMatchAdObjectV6709_6811(mediated(listOf(a, b), null, underL = true), AdType.FEED)!!.adObject)
        // An empty list with no single object gives null.
        assertNull(MUtils.getBestMatchAdObjectV6709_6811(mediated(emptyList(), null), AdType.FEED))
    }

    /**
     * The cached list sits at holder.core.entries below the root.
     */
    class CacheEntry(val network: String, val price: Double)
    class Core(val entries: List<CacheEntry>)
    class Holder(val core: Core)
    class Root(val holder: Holder)

    @Test
    fun bestPriceCacheObjectScansCachedLists() {
        val gdt = CacheEntry("gdt_sdk", 3.5)
        /**
         * Of ks_sdk 2.0, gdt_sdk 3.5 and none 7.0, the 7.0 entry is not chosen, so gdt_sdk wins
         * and is reported as platform "gdt".
         */
        val best = MUtils.getBestPriceCacheObject(Root(Holder(Core(listOf(CacheEntry("ks_sdk", 2.0), gdt, CacheEntry("none", 7.0))))))!!

        assertSame(gdt, best.adObject)
        assertEquals(3.5, best.ecpm, 0.0)
        assertEquals("gdt", best.platform)
        /**
         * No cached entries give null.
         */
        assertNull(MUtils.getBestPriceCacheObject(Root(Holder(Core(emptyList())))))
    }
}
