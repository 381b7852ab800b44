/*
 * Turns a loaded Pangle ad object into an AdContent for feed, interstitial, reward and splash ads,
 * reading its fields through an IAdDetailsInterface. Each parse method first calls
 * getAdDetailsObj, which searches bestPrice.adObject for an object of the interface's refClz, and
 * the method returns null if nothing is found. The found object is then passed to the interface's
 * getters for title, description, app JSON, source and the URL lists. The app JSON supplies the
 * registration number, developer name and app name, and a JSON parse failure drops the whole ad.
 * The parse methods keep no fields of their own and build fresh lists on every call, so they can
 * be called in any order.
 */
package com.jallenia.ad.gether.ads.pangle.gather

import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.base.BaseAdParser
import com.jallenia.ad.gether.ads.base.IAdDetailsInterface
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.Utils
import org.json.JSONObject

/**
 * bestPrice supplies the object that is searched, plus the ecpm and slot id copied into every
 * result, while iAdDetailsInterface supplies all field reads.
 */
class CsjAdGatherSdk6811(
    adType: AdType, ttClientBidding: TTClientBidding,
    bestPrice: MUtils.AdObjectWithEcpm, private val iAdDetailsInterface: IAdDetailsInterface
) :
    BaseAdParser(adType, ttClientBidding, bestPrice) {

    // Looks up the first object of the interface's reference class inside the loaded ad object.
    private fun getAdDetailsObj(): Any? {
        // Without a reference class no search is made, so every parse method returns null.
        val clz = iAdDetailsInterface.refClz
        return if (clz != null) {
            val findClzResult =
                Utils.getClzPath(bestPrice.adObject, clz, 2)
            // A null or empty search result gives null; otherwise only the first match is used and
            // any further matches are ignored.
            return if (findClzResult.isNullOrEmpty()) {
                null
            } else {
                findClzResult[0].obj
            }
        } else
            null
    }


    override fun parseFeed(): AdContent? {
        val firstImageUrls = ArrayList<String>()
        val webOpenUrls = ArrayList<String>()
        val videoUrls = ArrayList<String>()
        // The ecpm is stored in AdContent as text, so a value of 12.5 becomes "12.5".
        val ecpm = bestPrice.ecpm.toString()
        // A missing slot id becomes an empty string, so AdContent never receives null here.
        val slotId = bestPrice.slotId ?: ""

        // If no detail object is found, the whole feed ad is rejected before any getter runs.
        val adDetailsObj = getAdDetailsObj() ?: return null
        // refClz cannot be null at this point, because getAdDetailsObj returns null whenever it
        // is. Only the feed path repeats this type check before using the getters.
        if (!iAdDetailsInterface.refClz!!.isInstance(adDetailsObj)) {
            return null
        }
        val title: String = iAdDetailsInterface.getTitle(adDetailsObj)

        val desc: String = iAdDetailsInterface.getDesc(adDetailsObj)
        val appJson: String = iAdDetailsInterface.getAppJson(adDetailsObj)
        val jo: JSONObject
        // JSON that cannot be parsed aborts the parse with null rather than yielding a partial ad.
        try {
            jo = JSONObject(appJson)
        } catch (e: Exception) {
            return null
        }
        // optString returns an empty string for a missing key, so these fields may be empty but
        // are never null.
        val regNumber = jo.optString("reg_number")
        val developerName = jo.optString("developer_name")
        var appName = jo.optString("app_name")
        // If app_name is absent, or is present but empty, the interface's source value is used as
        // the app name instead.
        if (appName.isEmpty()) {
            appName = iAdDetailsInterface.getSource(adDetailsObj)
        }

        // A null list from a getter adds nothing, so the matching list in AdContent stays empty
        // rather than null.
        iAdDetailsInterface.getAdImgUrls(adDetailsObj)?.forEach {
            firstImageUrls.add(it)
        }
        iAdDetailsInterface.getWebUrls(adDetailsObj)?.forEach {
            webOpenUrls.add(it)
        }
        iAdDetailsInterface.getAdVideoUrls(adDetailsObj)?.forEach {
            videoUrls.add(it)
        }
        // The fourth positional argument is always passed as an empty string on this path, as it
        // is in the other parse methods.
        return AdContent(
            adType, AdnType.PANGLE,
            regNumber, "", slotId = slotId,
            ecpm = ecpm, developerName = developerName, appName = appName,
            firstImageUrls = firstImageUrls, videoUrls = videoUrls,
            webOpenUrls = webOpenUrls, title = title, desc = desc
        )
    }

    /**
     * Works the same way as parseFeed but skips the refClz instance check, so whatever object the
     * search returns is passed straight to the getters.
     */
    override fun parseInterstitial(): AdContent? {
        val firstImageUrls = ArrayList<String>()
        val webOpenUrls = ArrayList<String>()
        val videoUrls = ArrayList<String>()
        val ecpm = bestPrice.ecpm.toString()
        val slotId = bestPrice.slotId ?: ""
        // A missing detail object rejects the interstitial ad before any getter runs.
        val adDetailsObj = getAdDetailsObj() ?: return null
        val title = iAdDetailsInterface.getTitle(adDetailsObj)

        val desc: String = iAdDetailsInterface.getDesc(adDetailsObj)
        val appJson: String = iAdDetailsInterface.getAppJson(adDetailsObj)
        val jo: JSONObject
        try {
            jo = JSONObject(appJson)
        } catch (e: Exception) {
            return null
        }
        val regNumber = jo.optString("reg_number")
        val developerName = jo.optString("developer_name")
        var appName = jo.optString("app_name")
        if (appName.isEmpty()) {
            appName = iAdDetailsInterface.getSource(adDetailsObj)
        }

        iAdDetailsInterface.getAdImgUrls(adDetailsObj)?.forEach {
            firstImageUrls.add(it)
        }
        iAdDetailsInterface.getWebUrls(adDetailsObj)?.forEach {
            webOpenUrls.add(it)
        }
        iAdDetailsInterface.getAdVideoUrls(adDetailsObj)?.forEach {
            videoUrls.add(it)
        }
        return AdContent(
            adType, AdnType.PANGLE,
            regNumber, "", slotId = slotId,
            ecpm = ecpm, developerName = developerName, appName = appName,
            firstImageUrls = firstImageUrls, videoUrls = videoUrls,
            webOpenUrls = webOpenUrls, title = title, desc = desc
        )
    }

    /**
     * Works like parseInterstitial, with no instance check. The URL getters are called in the
     * order web, video, image, but each list is filled by its own call, so the resulting AdContent
     * does not depend on that order.
     */
    override fun parseReward(): AdContent? {
        val firstImageUrls = ArrayList<String>()
        val webOpenUrls = ArrayList<String>()
        val videoUrls = ArrayList<String>()
        val ecpm = bestPrice.ecpm.toString()
        val slotId = bestPrice.slotId ?: ""
        // A missing detail object rejects the reward ad before any getter runs.
        val adDetailsObj = getAdDetailsObj() ?: return null


        val title: String = iAdDetailsInterface.getTitle(adDetailsObj)

        val desc: String = iAdDetailsInterface.getDesc(adDetailsObj)
        val appJson: String = iAdDetailsInterface.getAppJson(adDetailsObj)
        val jo: JSONObject
        // As in the other paths, malformed app JSON rejects the whole reward ad.
        try {
            jo = JSONObject(appJson)
        } catch (e: Exception) {
            return null
        }
        val regNumber = jo.optString("reg_number")
        val developerName = jo.optString("developer_name")
        var appName = jo.optString("app_name")
        if (appName.isEmpty()) {
            appName = iAdDetailsInterface.getSource(adDetailsObj)
        }
        iAdDetailsInterface.getWebUrls(adDetailsObj)?.forEach {
            webOpenUrls.add(it)
        }
        iAdDetailsInterface.getAdVideoUrls(adDetailsObj)?.forEach {
            videoUrls.add(it)
        }
        iAdDetailsInterface.getAdImgUrls(adDetailsObj)?.forEach {
            firstImageUrls.add(it)
        }
        return AdContent(
            adType,
            AdnType.PANGLE,
            regNumber, "",
            slotId = slotId,
            ecpm = ecpm,
            developerName = developerName,
            appName = appName,
            firstImageUrls = firstImageUrls,
            videoUrls = videoUrls,
            webOpenUrls = webOpenUrls,
            title = title,
            desc = desc,
        )
    }

    /**
     * Works the same way as parseInterstitial: it searches the ad, reads the fields through the
     * interface and maps them into a Pangle AdContent without the instance check.
     */
    override fun parseSplash(): AdContent? {
        val firstImageUrls = ArrayList<String>()
        val webOpenUrls = ArrayList<String>()
        val videoUrls = ArrayList<String>()
        val ecpm = bestPrice.ecpm.toString()
        val slotId = bestPrice.slotId ?: ""
        val adDetailsObj = getAdDetailsObj() ?: return null

        val title: String = iAdDetailsInterface.getTitle(adDetailsObj)

        val desc: String = iAdDetailsInterface.getDesc(adDetailsObj)
        val appJson: String = iAdDetailsInterface.getAppJson(adDetailsObj)
        val jo: JSONObject
        // A JSON parse failure returns null here as well, so a splash ad is never built from
        // partly read app data.
        try {
            jo = JSONObject(appJson)
        } catch (e: Exception) {
            return null
        }
        val regNumber = jo.optString("reg_number")
        val developerName = jo.optString("developer_name")
        var appName = jo.optString("app_name")
        if (appName.isEmpty()) {
            appName = iAdDetailsInterface.getSource(adDetailsObj)
        }

        iAdDetailsInterface.getAdImgUrls(adDetailsObj)?.forEach {
            firstImageUrls.add(it)
        }
        iAdDetailsInterface.getWebUrls(adDetailsObj)?.forEach {
            webOpenUrls.add(it)
        }
        iAdDetailsInterface.getAdVideoUrls(adDetailsObj)?.forEach {
            videoUrls.add(it)
        }
        return AdContent(
            adType, AdnType.PANGLE,
            regNumber, "",
            slotId = slotId,
            ecpm = ecpm,
            developerName = developerName,
            appName = appName,
            firstImageUrls = firstImageUrls,
            videoUrls = videoUrls,
            webOpenUrls = webOpenUrls,
            title = title, desc = desc,
        )
    }


    /**
     * Holds the log tag constant for this parser.
     */
    companion object {
        private const val TAG = "CsjAdGatherV6811_6811"
    }
}
