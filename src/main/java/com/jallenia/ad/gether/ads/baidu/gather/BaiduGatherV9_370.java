/*
 * Turns a Baidu ad object into an AdContent. All four IAdParser entry points call the private
 * parse, which takes the real ad object from BaseAdParser, finds an ExpressAdData through
 * Utils.findAdObjFromGromore2, and fills the content from that data plus the eCPM and slot id of
 * the winning bid held in getBestPrice.
 */
package com.jallenia.ad.gether.ads.baidu.gather;

import com.baidu.mobads.sdk.api.ExpressAdData;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.jallenia.ad.gether.ads.base.BaseAdParser;
import com.jallenia.ad.gether.ads.pangle.gather.MUtils;
import com.jallenia.ad.gether.beans.AdContent;
import com.jallenia.ad.gether.beans.AdType;
import com.jallenia.ad.gether.beans.AdnType;
import com.jallenia.ad.gether.tool.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds AdContent for Baidu ads from the ExpressAdData that the ad object is or holds. Every ad
 * type reads the same data.
 */
public final class BaiduGatherV9_370 extends BaseAdParser {
    public BaiduGatherV9_370(
            @NotNull AdType adType,
            @NotNull TTClientBidding ttClientBidding,
            @NotNull MUtils.AdObjectWithEcpm bestPrice,
            @Nullable Object realAdObj
    ) {
        super(adType, ttClientBidding, bestPrice, realAdObj);
    }

    @Override
    public @Nullable AdContent parseFeed() {
        return parse();
    }

    @Override
    public @Nullable AdContent parseSplash() {
        return parse();
    }

    @Override
    public @Nullable AdContent parseInterstitial() {
        return parse();
    }

    @Override
    public @Nullable AdContent parseReward() {
        return parse();
    }

    private @Nullable AdContent parse() {
        Object realAdObject = getRealAdObj();
        // Without a real ad object there is nothing to search, so every entry point yields null.
        if (realAdObject == null) {
            return null;
        }

        // 1. 广告对象自身或其成员中的 ExpressAdData
        Object found = Utils.INSTANCE.findAdObjFromGromore2(realAdObject, Collections.<Class<?>>singletonList(ExpressAdData.class), 3);
        if (found == null) {
            return null;
        }
        ExpressAdData adData = (ExpressAdData) found;

        List<String> imgUrlList = new ArrayList<>();
        List<String> videoUrlList = new ArrayList<>();
        String imageUrl = adData.getImageUrl();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imgUrlList.add(imageUrl);
        }
        String videoUrl = adData.getVideoUrl();
        if (videoUrl != null && !videoUrl.isEmpty()) {
            videoUrlList.add(videoUrl);
        }

        // Price and slot come from the bid, not the ad data; String.valueOf turns an eCPM of 4.0
        // into "4.0", and a null slot id becomes "".
        String slotId = getBestPrice().getSlotId();
        String title = adData.getTitle();
        String desc = adData.getDesc();
        // Arguments are positional: regNumber, extra, developerName and appName are empty strings
        // and webOpenUrls an empty list, as nothing from ExpressAdData is read for them; a null
        // title or description becomes "".
        return new AdContent(
                getAdType(),
                AdnType.BAIDU,
                "",
                "",
                String.valueOf(getBestPrice().getEcpm()),
                slotId == null ? "" : slotId,
                "",
                "",
                imgUrlList,
                videoUrlList,
                new ArrayList<>(),
                title == null ? "" : title,
                desc == null ? "" : desc
        );
    }
}
