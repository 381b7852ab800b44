/*
 * Extracts ad details from a GDT ad object found inside another ad object. processAd picks the GDT
 * ad class expected for the ad type and asks Utils.findAdObjFromGromore to locate an instance
 * under adObj. It then hands that instance to gather2. gather2 calls gather, which tries a fixed
 * series of field paths until one yields a JSONObject and returns it as a map. gather2 then copies
 * selected keys into AdContent. When no ad or JSON is found, tryFindJson logs where JSONObject
 * fields do exist under the searched object.
 */
package com.jallenia.ad.gether.ads.gdt.gather

import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.core.detail.FieldObject
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.util.LogUtil
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import org.json.JSONObject

object GDTGather {
    private const val TAG = "GDTGather"
    /**
     * Returns the first JSONObject reached by the candidate paths, converted to a map, or null
     * once all of them fail.
     */
    fun gather(obj: Any?): Map<String, Any?>? {
        var json: JSONObject? = null

        // 依次尝试不同SDK版本中保存广告JSON的字段路径
        if (json == null) {
            // Each block runs only while json is still null, so the first path that resolves wins.
            // Reordering changes which JSON is picked when several paths resolve.
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("v")
                .getByFieldName("j")
                .getByFieldName("L")
                .asClz(JSONObject::class.java)
        }

        // Each candidate restarts from obj rather than from the previous result, so the paths do
        // not depend on one another. The nine candidates range from four to seven fields deep and
        // end in L, M or N.
        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("c")
                .getByFieldName("c")
                .getByFieldName("d")
                .getByFieldName("d")
                .getByFieldName("y")
                .getByFieldName("M")
                .asClz(JSONObject::class.java)
        }

        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("c")
                .getByFieldName("d")
                .getByFieldName("y")
                .getByFieldName("L")
                .asClz(JSONObject::class.java)
        }


        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("b")
                .getByFieldName("y")
                .getByFieldName("L")
                .asClz(JSONObject::class.java)
        }

        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("c")
                .getByFieldName("o")
                .getByFieldName("L")
                .asClz(JSONObject::class.java)

        }

        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("o")
                .getByFieldName("L")
                .asClz(JSONObject::class.java)

        }
        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("b")
                .getByFieldName("B")
                .getByFieldName("F")
                .getByFieldName("a")
                .getByFieldName("N")
                .asClz(JSONObject::class.java)

        }

        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("n")
                .getByFieldName("N")
                .asClz(JSONObject::class.java)

        }

        if (json == null) {
            json = FieldObject.newFieldObject(obj).getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("a")
                .getByFieldName("u")
                .getByFieldName("N")
                .asClz(JSONObject::class.java)
        }

        // The map comes from Utils.jsonObjectToMap; gather2 builds a JSONObject from it again
        // before reading keys.
        json?.run {
            return Utils.jsonObjectToMap(this)
        }

        // Reached only when all nine candidate paths have failed to yield a JSONObject.
        tryFindJson(obj)

        return null
    }




    /**
     * Only SPLASH, REWARD and INTERSTITIAL add a target class. For FEED or any other type,
     * pathDest stays empty and the search runs with no target classes.
     */
    fun processAd(adType: AdType, ttClientBidding: TTClientBidding, adObj: Any, bestPrice: MUtils.AdObjectWithEcpm): AdContent? {
        val pathDest = mutableListOf<Class<*>>()
        when(adType) {
            AdType.SPLASH ->{
                pathDest.add(SplashAD::class.java)
            }
            AdType.REWARD ->{
                pathDest.add(RewardVideoAD::class.java)
            }
            AdType.INTERSTITIAL ->{
                pathDest.add(UnifiedInterstitialAD::class.java)
            }
                else -> {

            }
        }
        // The search goes deeper when the winning bid's platform is "gdt_custom": depth 4 instead
        // of 2.
        val maxDepth = if("gdt_custom" == bestPrice.platform) 4 else 2
        val foundAd = Utils.findAdObjFromGromore(adObj, pathDest, maxDepth)
        if (foundAd != null) {
            "gather: find ad:${foundAd::class.java.superclass} ${foundAd::class.java.interfaces.contentToString()}"
            return gather2(foundAd)
        } else {
            // No matching ad was found under adObj, so its JSONObject locations are logged instead
            // and null is returned.
            tryFindJson(adObj)
        }

        return null
    }
    /**
     * Builds the AdContent of a found GDT ad from its ad JSON, or null when gather finds none.
     */
    fun gather2(obj: Any?):AdContent? {
        // A null from gather returns null before any JSON is built.
        val json = JSONObject(gather(obj) ?: return null)
        // The type comes from the concrete class of obj, not from the adType passed to processAd,
        // so any other class yields UNKNOWN.
        val adType = when (obj) {
            is SplashAD -> AdType.SPLASH
            is RewardVideoAD -> AdType.REWARD
            is UnifiedInterstitialAD -> AdType.INTERSTITIAL
            else -> AdType.UNKNOWN
        }
        // The ICP number, author name and app name all come from ext.app_channel_info; if either
        // level is missing, all three become "".
        val channelInfo = json.optJSONObject("ext")?.optJSONObject("app_channel_info")
        // img and video are read as single strings, and an empty value gives an empty list rather
        // than a list holding "".
        return AdContent(
            adType, AdnType.GDT,
            channelInfo?.optString("icp_number") ?: "", "",
            json.optString("ecpm"), "",
            channelInfo?.optString("author_name") ?: "",
            channelInfo?.optString("app_name") ?: "",
            listOf(json.optString("img")).filter { it.isNotEmpty() },
            listOf(json.optString("video")).filter { it.isNotEmpty() },
            emptyList(),
            json.optString("txt"), json.optString("desc")
        )
    }

    /**
     * Runs the same search as BaseAdParser.tryFindJson but without its catch, so an exception from
     * Utils.getClzPath reaches the caller.
     */
    fun tryFindJson(o: Any?) {
        o ?: return
        val path = Utils.getClzPath(o, JSONObject::class.java, 10)
        LogUtil.i(TAG, "tryFindJson path: $path")
        path.forEach { item ->
            "gather: item path:${item.pathWithDeclaringCls} ${item.simplePath} json:${item.obj}"
        }
    }
}
