/*
 * Implements the network hooks by building, for the current ad type, a list of candidate SDK
 * classes and a search depth. It passes both, together with the best-priced ad object, to
 * Utils.findAdObjFromGromore2. Ad types outside reward, interstitial, feed and splash return null
 * before any search. The Pangle hook always returns null.
 */
package com.jallenia.ad.gether.finder;

import com.baidu.mobads.sdk.api.ExpressAdData;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.msdk.adapter.baidu.BaiduNativeAd;
import com.bytedance.msdk.adapter.baidu.BaiduNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.jallenia.ad.gether.ads.pangle.gather.MUtils;
import com.jallenia.ad.gether.beans.AdType;
import com.jallenia.ad.gether.beans.AdnType;
import com.jallenia.ad.gether.tool.Utils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FindRealAdObjSdk6811 extends BaseFindRealAdObj {

    @NotNull
    private	static final String TAG = "FindRealAdObjV6811_6811";

    @NotNull
    public static final FindRealAdObjSdk6811.Companion Companion = new FindRealAdObjSdk6811.Companion();

    public FindRealAdObjSdk6811(@NotNull AdType adType, @NotNull AdnType adnType, @NotNull TTClientBidding ttClientBidding, @NotNull MUtils.AdObjectWithEcpm bestPrice) {
        super(adType, adnType, ttClientBidding, bestPrice);
    }

    @Override
    public Object gdtFindRealAdObj()  {

        List<Class<?>> gdtClassList = new ArrayList<>();
        // feed ads are searched one level deeper than the other types
        int searchDepth = 4;

        // Reward, interstitial and splash each search for one class at depth 2, while feed keeps
        // the initial depth of 4.
        switch (getAdType()) {
            case REWARD:
                gdtClassList.add(RewardVideoAD.class);
                searchDepth = 2;
                break;
            case INTERSTITIAL:
                gdtClassList.add(UnifiedInterstitialAD.class);
                searchDepth = 2;
                break;
            case FEED:
                gdtClassList.add(NativeExpressADView.class);
                break;
            case SPLASH:
                gdtClassList.add(SplashAD.class);
                searchDepth = 2;
                break;
            default:
                return null;
        }

        return Utils.INSTANCE.findAdObjFromGromore2(getBestPrice().getAdObject(), gdtClassList, searchDepth);
    }

    @Override
    public Object csjFindRealAdObj() {
        return null;
    }

    @Override
    public Object baiduFindRealAdObj()  {

        // These four classes are searched for every Baidu ad type. Feed adds nothing more, while
        // reward, interstitial and splash each add one type-specific class.
        List<Class<?>> baiduClassList = new ArrayList<>();
        baiduClassList.add(FullScreenVideoAd.class);
        baiduClassList.add(ExpressAdData.class);
        baiduClassList.add(BaiduNativeExpressAd.class);
        baiduClassList.add(BaiduNativeAd.class);

            switch (getAdType()) {

                case FEED :
                    break;
                case REWARD :
                    baiduClassList.add(RewardVideoAd.class);
                    break;
                case INTERSTITIAL:
                    baiduClassList.add(ExpressInterstitialAd.class);
                    break;
                case SPLASH :
                    baiduClassList.add(SplashAd.class);
                    break;
                default:
                    return null;
            }

        // Baidu searches at a fixed depth of 2 whatever the ad type.
        return Utils.INSTANCE.findAdObjFromGromore2(getBestPrice().getAdObject(), baiduClassList, 2);
    }

    @Override
    public Object  ksFindRealAdObj()  {

        List<Class<?>> ksClassList = new ArrayList<>();
        // The full-screen video class is always a candidate, and one class for the current ad type
        // is added after it.
        ksClassList.add(KsFullScreenVideoAd.class);

        switch (getAdType()) {

            case FEED :
                ksClassList.add(KsFeedAd.class);
                break;
            case REWARD :
                ksClassList.add(KsRewardVideoAd.class);
                break;
            case SPLASH :
                ksClassList.add(KsSplashScreenAd.class);
                break;
            case INTERSTITIAL:
                ksClassList.add(KsInterstitialAd.class);
                break;
            default:
                return null;
        }

        // KS searches at a fixed depth of 3.
        return Utils.INSTANCE.findAdObjFromGromore2(getBestPrice().getAdObject(), ksClassList, 3);
    }

    public  static  final class Companion {

        private Companion() {
        }

    }

}
