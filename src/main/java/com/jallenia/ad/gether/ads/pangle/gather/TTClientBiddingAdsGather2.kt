/*
 * Turns a Pangle client-bidding ad object into a list of parsed ad contents. gather picks an ad
 * type from the object's runtime class and asks AdParserFactory for a matcher that returns
 * candidate ad objects. For each candidate it maps the platform name to an ADN type, looks up the
 * real ad object, then parses it. Only the first candidate can be marked as the winner. An unknown
 * version, type or platform, or any thrown error, makes gather return null rather than a partial
 * list. gatherTest wraps gather and also dumps the result as JSON to a timestamped file, while
 * initAdMapConfig hands a JSON config to AdParserFactory.
 */
package com.jallenia.ad.gether.ads.pangle.gather

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.gether.ads.base.AdParserFactory
import com.jallenia.ad.gether.ads.base.BaseAdParser
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.MyClassTypeAdapter
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.net.AdMapConfigs
import com.jallenia.ad.util.LogUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TTClientBiddingAdsGather2 {
    private const val TAG = "TTClientBiddingAdsGathe"

    /**
     * The factory never returns null, so every requested type, including primitives and
     * collections, goes through MyClassTypeAdapter. Special float handling writes NaN and
     * infinities instead of throwing.
     */
    val gsonCst: Gson = GsonBuilder()
        .registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
                return MyClassTypeAdapter<Any>() as TypeAdapter<T>
            }
        })
        .serializeSpecialFloatingPointValues()
        .create()

    val gsonStd: Gson = GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .create()

    /**
     * Holds only the parser created most recently, weakly, so it does not keep that parser alive.
     * Each loop iteration that yields a non-null parser overwrites it.
     */
    var lastAdParser: WeakReference<BaseAdParser>? = null

    /**
     * The is-checks run in order, so an object implementing several of these interfaces gets the
     * first matching type.
     */
    private fun getAdType(ttClientBidding: TTClientBidding): AdType {
        return when (ttClientBidding) {
            is CSJSplashAd -> AdType.SPLASH
            is TTFeedAd -> AdType.FEED
            is TTRewardVideoAd -> AdType.REWARD
            is TTFullScreenVideoAd -> AdType.INTERSTITIAL
            else -> {
                AdType.UNKNOWN
            }
        }
    }

    fun gather(ttClientBidding: TTClientBidding): List<AdContent>? {
        val startTs = System.currentTimeMillis()
        try {
            LogUtil.i(TAG, "gather: called")

            //穿山甲插件版本
            val nPluginVersion = Utils.getPanglePluginVersion()
            // A plugin version of 0 stops gathering before any matcher or parser is created.
            if (nPluginVersion == 0) {
                return null
            }

            val adType = getAdType(ttClientBidding)
            if (adType == AdType.UNKNOWN) {
                return null
            }

            //根据当前是何种广告(开屏、信息流、激励)，调用不同的 findBestMatchAdObj()
            val findBestMatchAdObj = AdParserFactory.createFindBestMatchAdObj(adType, ttClientBidding, nPluginVersion)
            if (findBestMatchAdObj == null) {
                return null
            }

            val bestMatchAdObjectsWithEcpm = findBestMatchAdObj.findBestMatchAdObj()
            if (bestMatchAdObjectsWithEcpm == null) {
                return null
            }

            val adContents = ArrayList<AdContent>()

            // Starts at -1 so the first candidate gets index 0. It counts every candidate,
            // including those whose parse returns null.
            var i = -1
            for (adObjectWithEcpm in bestMatchAdObjectsWithEcpm) {
                i++
                val adObject = adObjectWithEcpm.adObject

                val platform = adObjectWithEcpm.platform

                //获取Adn类型
                val adnType = getAdnTYpe(ttClientBidding, adType, platform)
                // One unknown platform aborts the whole gather with null, discarding contents
                // already parsed for earlier candidates.
                if (adnType == AdnType.UNKNOWN) {
                    return null
                }

                LogUtil.i(TAG, "gather platform:$platform adType:$adType adnType:$adnType ecpm:${adObjectWithEcpm.ecpm} ${adObject.javaClass.name}")

                val adFinder = AdParserFactory.createFinder(adType, adnType, ttClientBidding, adObjectWithEcpm, nPluginVersion)
                // A missing finder leaves realAdObj null, and it is still passed to createParser.
                val realAdObj = adFinder?.findRealAdObj()

                val adParser = AdParserFactory.createParser(adType, adnType, ttClientBidding, adObjectWithEcpm, nPluginVersion, realAdObj)
                if (adParser != null) {
                    lastAdParser = WeakReference<BaseAdParser>(adParser)
                }
                val ret = adParser?.parseAd()
                if (ret != null) {
                    LogUtil.i(
                        TAG,
                        "gather: parseAd ret:" + ret.title + " " + ret.desc + " " + ret.firstImageUrls + " " + ret.webOpenUrls + " " + ret.videoUrls + " " + ret.ecpm
                    )
                    // Only index 0 can win. For candidates [A, B, C] where A parses to null, B and
                    // C are added with win false, so no entry wins.
                    ret.win = (i == 0)
                    adContents.add(ret)
                }
            }
            // The list is empty when every parser is missing or returns null.
            return adContents
        } catch (ex: Throwable) {
            // Any Throwable, errors included, yields null, and the finally block still logs the
            // elapsed time.
            return null
        } finally {
            LogUtil.i(TAG, "gather: cost:" + (System.currentTimeMillis() - startTs) + "ms")
        }
    }

    fun gatherTest(ttClientBidding: TTClientBidding?): List<AdContent>? {
        if (ttClientBidding == null) {
            return null
        }
        val ret = gather(ttClientBidding) ?: return null

        // Failures while serializing or writing are swallowed, so the gathered list is still
        // returned.
        try {
            val gatherMapJson = gsonStd.toJson(ret)

            LogUtil.i(TAG, "gatherTest gather map json: " + gatherMapJson.length + " " + gatherMapJson)

            val dirPath = SQAdManager.getApp().getExternalCacheDir()?.absolutePath
            // The name uses second-resolution local time, and writeBytes replaces an existing
            // file, so two dumps in the same second keep only the later one.
            val file = File(
                dirPath + "/ads/" + SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date()) + ".txt"
            )
            file.parentFile?.mkdirs()
            file.writeBytes(gatherMapJson.toByteArray())
        } catch (ex: Throwable) {
        }
        return ret
    }

    /**
     * Matching is exact and case-sensitive. Both "gdt" and "gdt_custom" map to GDT, and any other
     * name logs a warning and returns UNKNOWN.
     */
    fun getAdnTYpe(ttClientBidding: TTClientBidding, adType: AdType, platform:String): AdnType {
        var adnType = AdnType.UNKNOWN

        //根据平台名称获取其Adn类型
        when(platform){
            "pangle"->{
                adnType =  AdnType.PANGLE
            }
            "gdt"->{
                adnType =  AdnType.GDT
            }
            "gdt_custom"->{
                adnType =  AdnType.GDT
            }
            "baidu"->{
                adnType =  AdnType.BAIDU
            }
            "ks"->{
                adnType =  AdnType.KS
            }
            else->{
                LogUtil.w(TAG, "gather: failed, unknown platform:$platform")
            }
        }
        return adnType
    }

    /**
     * Malformed JSON or a failing initAdMap is swallowed silently, so the caller gets no signal.
     */
    fun initAdMapConfig(json:String){
        try {
            val configs:AdMapConfigs = gsonStd.fromJson(json, AdMapConfigs::class.java)
            AdParserFactory.initAdMap(configs)
        }catch (ex: Throwable){

        }
    }

}
