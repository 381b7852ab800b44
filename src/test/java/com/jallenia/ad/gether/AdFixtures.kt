package com.jallenia.ad.gether

import com.bytedance.msdk.ci.b
import com.bytedance.msdk.t.h
import com.bytedance.pangle.PluginClassLoader
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.core.e.d
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsSplashScreenAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import org.json.JSONObject

// Ad objects as the SDKs hold them, built from the stand-in types with the fields the code reads.

/** A loaded bidding ad: the plugin's loader and the GroMore candidates inside it. */
class FeedBidding(val loader: PluginClassLoader, val candidates: List<Any>) : TTFeedAd
class RewardBidding(val loader: PluginClassLoader, val candidates: List<Any>) : TTRewardVideoAd

/** A GroMore candidate (6811) holding its network's ad. */
class Candidate(ecpm: Double, slotId: String, adnName: String, val ad: Any?) : b(ecpm, slotId, adnName, "t", "d")

/** Pangle's ad details with its URL lists. */
class Details(title: String, desc: String, appJson: String, val imgs: List<String>, val webs: List<String>, val videos: List<String>) :
    d(title, desc, appJson)

// KS ad objects
class KsBaseInfo(val realAppName: String, val corporationName: String, val adDescription: String)
class KsFeature(val coverUrl: String?, val materialUrl: String?)
class KsMaterialInfo(val materialFeatureList: List<KsFeature>)
class KsAdvertiser(val portraitUrl: String)
class KsConversion(val h5Url: String)
class KsAdInfo(val adBaseInfo: KsBaseInfo, val adMaterialInfo: KsMaterialInfo, val advertiserInfo: KsAdvertiser, val adConversionInfo: KsConversion)
class KsTemplate(val adInfoList: List<KsAdInfo>)
class KsResultData(val mAdTemplateList: List<KsTemplate>)
class KsFeed(val mAdInfo: KsAdInfo?) : KsFeedAd
class KsSplash(val mAdTemplate: KsTemplate, val mAdResultData: KsResultData) : KsSplashScreenAd

/**
 * The cover serves as both cover and material URL, so a cover ending in .MP4 is taken as video by
 * the splash parser.
 */
fun ksAdInfo(cover: String) = KsAdInfo(
    KsBaseInfo("KsApp", "Ks Corp", "ks desc"),
    KsMaterialInfo(listOf(KsFeature(cover, cover))),
    KsAdvertiser("https://ks.test/portrait.png"),
    KsConversion("https://ks.test/h5")
)

// GDT ad objects: the reward ad's data sits at a.a.n
class HasA(val a: Any?)
class HasN(val n: Any?)
class HasJ(val j: Any?)
class HasG(val g: String)
/**
 * N holds the gdtJson data. g and f are image URLs and R is a video URL. A, through j.g, and o0
 * end up in webOpenUrls.
 */
class GdtAdData(val N: JSONObject?, val g: String, val f: String, val R: String, val A: Any?, val o0: String)
class GdtReward(val a: Any?) : RewardVideoAD()

/**
 * ecpm is text here, so the parsed ecpm is "88", not the candidate's price.
 */
fun gdtJson() = JSONObject(
    """{"ecpm":"88","img":"https://gdt.test/img.jpg","video":"https://gdt.test/v.mp4","desc":"gdt desc","txt":"gdt txt",
       "ext":{"app_channel_info":{"app_name":"GdtApp","icp_number":"ICP-G","author_name":"Gdt Dev"}}}"""
)

// 6709-6811: GroMore candidates are com.bytedance.msdk.t.h, their Pangle data at zq.ab
class H(ecpm: Double, slotId: String, adnName: String, val zq: Any?) : h(ecpm, slotId, adnName, "t", "d")
class HasAb(val ab: Any?)
/**
 * ra and cs become title and desc. cg is the JSON with registration and developer, v an image URL
 * and ga the app name. A null cg drops the ad.
 */
class CsjData(val ra: String, val cs: String, val cg: String?, val v: String, val ga: String)
class BiddingV6709(val loader: PluginClassLoader, val candidates: List<Any>) : TTFeedAd

/** The 6811 reflection map config for plugin version 5805. */
const val CONFIG_5805 = """{"adMapConfigs":{"6811_5805":{
  "adMap":{"clsName":"com.bytedance.msdk.ci.b","map":{
    "getEcpm":[{"method":"nj"}],"getSlotId":[{"method":"n"}],"getAdnName":[{"method":"o"}],
    "getTitle":[{"method":"cf"}],"getDesc":[{"method":"cb"}]}},
  "adDetailsMap":{"clsName":"com.bytedance.sdk.openadsdk.core.e.d","map":{
    "getTitle":[{"method":"fa"}],"getDesc":[{"method":"us"}],"getAppJson":[{"method":"on"}],
    "getAdImgUrls":[{"field":"imgs"}],"getWebUrls":[{"field":"webs"}],"getAdVideoUrls":[{"field":"videos"}]}}}}}"""
