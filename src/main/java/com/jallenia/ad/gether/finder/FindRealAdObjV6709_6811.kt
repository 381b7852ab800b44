/*
 * Takes the winner from the best-match step and searches for the concrete ad-network object behind
 * it, using one method per network and the current ad type. Each method builds a list of candidate
 * classes from that network's SDK. It then calls Utils.findAdObjFromGromore on bestPrice.adObject
 * with a depth limit. Feed ads are the exception: they are searched for from ttClientBidding
 * through Utils.getClzPath, and the first match is returned. Unsupported ad types return null, and
 * csjFindRealAdObj returns null in every case.
 */
package com.jallenia.ad.gether.finder

import com.baidu.mobads.sdk.api.ExpressAdData
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.SplashAd
import com.bytedance.msdk.adapter.baidu.BaiduNativeAd
import com.bytedance.msdk.adapter.baidu.BaiduNativeExpressAd
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.Utils
import com.kwad.components.ad.reward.KsRewardVideoAdControl
import com.kwad.components.ad.splashscreen.KsSplashScreenAdControl
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsSplashScreenAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD

/**
 * 6709、6811
 */
class FindRealAdObjV6709_6811(
    adType: AdType, adnType: AdnType,
    ttClientBidding: TTClientBidding,
    bestPrice: MUtils.AdObjectWithEcpm
) : BaseFindRealAdObj(adType, adnType, ttClientBidding, bestPrice) {
    override fun csjFindRealAdObj(): Any? {
        return null
    }

    override fun gdtFindRealAdObj(): Any? {
        val clzList = java.util.ArrayList<Class<*>>()
        var depth = 4
        when (adType) {
            AdType.INTERSTITIAL -> {
                clzList.add(UnifiedInterstitialAD::class.java)
            }

            AdType.REWARD -> {
                clzList.add(RewardVideoAD::class.java)
            }

            AdType.SPLASH -> {
                clzList.add(SplashAD::class.java)
            }

            AdType.FEED -> {
                // Feed searches from ttClientBidding rather than from the winning object. It
                // returns the first NativeExpressADView within 4 levels, whether or not that view
                // belongs to the winner.
                val list = Utils.getClzPath(ttClientBidding, NativeExpressADView::class.java, 4, false)
                if (list.isNotEmpty()){
                    return list[0].obj
                }else{
                  return null
                }
            }

            else -> {
                return null
            }
        }
        // Depth stays 4 only when the platform equals "gdt_custom"; any other value, null
        // included, lowers it to 2. Example: platform "gdt" on a REWARD ad searches for
        // RewardVideoAD within depth 2.
        kotlin.runCatching {
            if ("gdt_custom" != bestPrice.platform){
                depth = 2
            }
        }

        return Utils.findAdObjFromGromore(bestPrice.adObject, clzList, depth)
    }

    /**
     * The four shared classes are candidates for every supported type. Interstitial, reward and
     * splash each add their own class and search to depth 2, while feed keeps depth 3.
     */
    override fun baiduFindRealAdObj(): Any? {
        val clzList = ArrayList<Class<*>>()
        // 百度多个adn底层可能有fsva
        clzList.add(FullScreenVideoAd::class.java)
        clzList.add(ExpressAdData::class.java)
        clzList.add(BaiduNativeExpressAd::class.java)
        clzList.add(BaiduNativeAd::class.java)

        var depth = 3
        when (adType) {
            AdType.INTERSTITIAL -> {
                clzList.add(ExpressInterstitialAd::class.java)
                depth = 2
            }

            AdType.REWARD -> {
                clzList.add(RewardVideoAd::class.java)
                depth = 2
            }

            AdType.SPLASH -> {
                clzList.add(SplashAd::class.java)
                depth = 2
            }

            AdType.FEED -> {
                depth = 3
            }

            else -> {
                return null
            }
        }
        // The depth reaching this call is either 2 or 3, because the else branch has already
        // returned for unsupported types.
        return Utils.findAdObjFromGromore(bestPrice.adObject, clzList, depth)
    }

    /**
     * KsFullScreenVideoAd and KsFeedAd are candidates for every supported type. Reward and splash
     * each add both the public ad interface and its control class, and the search depth is fixed
     * at 3.
     */
    override fun ksFindRealAdObj(): Any? {
        val clzList = ArrayList<Class<*>>()
        clzList.add(KsFullScreenVideoAd::class.java)
        // 穿山甲有useKsFeedAd
        clzList.add(KsFeedAd::class.java)

        when (adType) {
            AdType.INTERSTITIAL -> {
                clzList.add(KsInterstitialAd::class.java)
            }

            AdType.REWARD -> {
                clzList.add(KsRewardVideoAd::class.java)
                clzList.add(KsRewardVideoAdControl::class.java)

            }

            AdType.SPLASH -> {
                clzList.add(KsSplashScreenAd::class.java)
                clzList.add(KsSplashScreenAdControl::class.java)
            }

            AdType.FEED -> {
                // As with gdt feed, this takes the first KsFeedAd reachable from ttClientBidding,
                // here within depth 10, and leaves getClzPath's fourth argument at its default.
                val pathList = Utils.getClzPath(ttClientBidding, KsFeedAd::class.java, 10)
                return if (pathList.isNotEmpty()){
                    pathList[0].obj
                }else null
            }

            else -> {
                return null
            }
        }

        // The candidate list holds 2 classes for interstitial (3 in all) and 4 for reward or
        // splash.
        return Utils.findAdObjFromGromore(bestPrice.adObject, clzList, 3)
    }

    companion object {
        private const val TAG = "FindRealAdObjV6811"
    }
}
