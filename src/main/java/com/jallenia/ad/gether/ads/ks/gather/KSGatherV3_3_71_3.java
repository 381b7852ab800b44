/*
 * Builds an AdContent from a loaded ad object, with one parse method per ad format, by reading
 * fields from getRealAdObj() through BaseAdParser.Companion.getObject path strings. Each method
 * fills three URL lists for images, videos and H5 pages, and takes ecpm and slotId from
 * getBestPrice(). Each returns null when the real ad object or its adBaseInfo cannot be found.
 * Missing text becomes an empty string and empty URLs are skipped, so a non-null result has
 * non-null strings and lists. Splash and interstitial read base info under
 * mAdTemplate.adInfoList[0], reward and feed under mAdInfo.
 */
package com.jallenia.ad.gether.ads.ks.gather;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.jallenia.ad.gether.ads.base.BaseAdParser;
import com.jallenia.ad.gether.ads.pangle.gather.MUtils;
import com.jallenia.ad.gether.beans.AdContent;
import com.jallenia.ad.gether.beans.AdType;
import com.jallenia.ad.gether.beans.AdnType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KSGatherV3_3_71_3 extends BaseAdParser {
    /**
     * The arguments go straight to BaseAdParser, which hands them back to the parse methods as
     * getAdType, getBestPrice and getRealAdObj.
     */
    public KSGatherV3_3_71_3(
            @NotNull AdType adType,
            @NotNull TTClientBidding ttClientBidding,
            @NotNull MUtils.AdObjectWithEcpm bestPrice,
            @Nullable Object realAdObj
    ) {
        super(adType, ttClientBidding, bestPrice, realAdObj);
    }

    private static final String TAG = "GDTGather";

    @Override
    public @Nullable AdContent parseSplash() {
        List<String> imgUrlList = new ArrayList<>();
        List<String> h5UrlList = new ArrayList<>();
        List<String> videoUrlList = new ArrayList<>();

        // ecpm and slotId come from getBestPrice(), not from the ad object. slotId falls back to
        // "" so that AdContent never receives null there.
        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }

        // 1. 获取 realAdObj
        Object realAdObject = getRealAdObj();
        // Checked first because every later getObject call starts from this object, so null ends
        // parsing before any path lookup.
        if (realAdObject == null) {
            new StringBuilder().append("parseSplash: failed, realAdObj is null, adType:").append(getAdType());
            return null;
        }

        // 2. 获取 adBaseInfo，为 null 时不继续解析
        Object localAdBaseInfo = BaseAdParser.Companion.getObject(getRealAdObj(), "mAdTemplate.adInfoList[0].adBaseInfo");
        if (localAdBaseInfo == null) {
            return null;
        }

        // 3. 获取 title（realAppName）
        String title = BaseAdParser.Companion.getObject(localAdBaseInfo, "realAppName", String.class);
        if (title == null) {
            title = "";
        }

        // 4. 获取 corporationName
        String name = BaseAdParser.Companion.getObject(localAdBaseInfo, "corporationName", String.class);
        if (name == null) {
            name = "";
        }

        // 5. 获取 adDescription 作为描述
        String description = BaseAdParser.Companion.getObject(localAdBaseInfo, "adDescription", String.class);
        if (description == null) {
            description = "";
        }

        // 6. 获取第一个 materialUrl（封面或视频）
        String coverUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdResultData.mAdTemplateList[0].adInfoList[0].adMaterialInfo.materialFeatureList[0].materialUrl", String.class);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            // Case-insensitive suffix test: "clip.MP4" goes to videoUrlList, "cover.jpg" goes to
            // imgUrlList.
            if (StringsKt.endsWith(coverUrl, ".mp4", true)) {
                // 判断是不是视频，以 .mp4 结尾
                videoUrlList.add(coverUrl);
            } else {
                imgUrlList.add(coverUrl);
            }
        }

        // 7. 获取广告主头像
        String portraitUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].advertiserInfo.portraitUrl", String.class);
        if (portraitUrl != null && !portraitUrl.isEmpty()) {
            imgUrlList.add(portraitUrl);
        }

        // 8. 获取转化链接 h5Url
        String h5Link = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].adConversionInfo.h5Url", String.class);
        // Only a non-empty h5Url is kept, so h5UrlList ends with zero or one entry.
        if (h5Link != null && !h5Link.isEmpty()) {
            h5UrlList.add(h5Link);
        }

        // Arguments are positional. The empty strings fill slots this parser has no source for,
        // and AdnType.KS marks the network.
        return new AdContent(
                getAdType(),
                AdnType.KS,
                "",
                "",
                ecpm,
                slotId,
                name,
                title,
                imgUrlList,
                videoUrlList,
                h5UrlList,
                "",
                description
        );
    }

    /**
     * Same steps as parseSplash, except that base info comes from mAdInfo.adBaseInfo. The cover,
     * portrait and h5Url paths still go through mAdResultData and mAdTemplate.
     */
    @Override
    public @Nullable AdContent parseReward() {
        List<String> imgUrlList = new ArrayList<>();
        List<String> h5UrlList = new ArrayList<>();
        List<String> videoUrlList = new ArrayList<>();

        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }

        // 1. 获取 realAdObj
        Object realAdObject = getRealAdObj();
        if (realAdObject == null) {
            new StringBuilder().append("parseAd: failed, realAdObj is null, adType:").append(getAdType());
            return null;
        }

        // 2. 获取 adBaseInfo，为 null 时不继续解析
        Object localAdBaseInfo = BaseAdParser.Companion.getObject(getRealAdObj(), "mAdInfo.adBaseInfo");
        if (localAdBaseInfo == null) {
            return null;
        }

        // 3. 获取 title（realAppName）
        String title = BaseAdParser.Companion.getObject(localAdBaseInfo, "realAppName", String.class);
        if (title == null) {
            title = "";
        }

        // 4. 获取 corporationName
        String name = BaseAdParser.Companion.getObject(localAdBaseInfo, "corporationName", String.class);
        if (name == null) {
            name = "";
        }

        // 5. 获取 adDescription 作为描述
        String description = BaseAdParser.Companion.getObject(localAdBaseInfo, "adDescription", String.class);
        if (description == null) {
            description = "";
        }

        // 6. 获取第一个 materialUrl（封面或视频）
        String coverUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdResultData.mAdTemplateList[0].adInfoList[0].adMaterialInfo.materialFeatureList[0].materialUrl", String.class);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            // As in parseSplash, an .mp4 suffix in any letter case routes the URL to the video
            // list and not the image list.
            if (StringsKt.endsWith(coverUrl, ".mp4", true)) {
                // 判断是不是视频，以 .mp4 结尾
                videoUrlList.add(coverUrl);
            } else {
                imgUrlList.add(coverUrl);
            }
        }

        // 7. 获取广告主头像
        String portraitUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].advertiserInfo.portraitUrl", String.class);
        if (portraitUrl != null && !portraitUrl.isEmpty()) {
            imgUrlList.add(portraitUrl);
        }

        // 8. 获取转化链接 h5Url
        String h5Link = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].adConversionInfo.h5Url", String.class);
        if (h5Link != null && !h5Link.isEmpty()) {
            h5UrlList.add(h5Link);
        }

        return new AdContent(
                getAdType(),
                AdnType.KS,
                "",
                "",
                ecpm,
                slotId,
                name,
                title,
                imgUrlList,
                videoUrlList,
                h5UrlList,
                "",
                description
        );
    }

    /**
     * Feed ads resolve every path from mAdInfo, apart from the video lookup in step 6.
     */
    @Override
    public @Nullable AdContent parseFeed() {
        List<String> imgUrlList = new ArrayList<>();
        List<String> h5UrlList = new ArrayList<>();
        List<String> videoUrlList = new ArrayList<>();

        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }

        // 1. 获取 realAdObj
        Object realAdObject = getRealAdObj();
        if (realAdObject == null) {
            new StringBuilder().append("parseFeed: failed, realAdObj is null, adType:").append(getAdType());
            return null;
        }


        // 2. 获取 adBaseInfo
        Object adBaseInfo = BaseAdParser.Companion.getObject(getRealAdObj(), "mAdInfo.adBaseInfo");

        if (adBaseInfo == null) {
            return null;
        }

        // 3. 获取 title（realAppName）
        String title = BaseAdParser.Companion.getObject(adBaseInfo, "realAppName", String.class);
        if (title == null) {
            title = "";
        }

        // 4. 获取 corporationName
        String name = BaseAdParser.Companion.getObject(adBaseInfo, "corporationName", String.class);
        if (name == null) {
            name = "";
        }

        // 5. 获取 adDescription 作为描述
        String description = BaseAdParser.Companion.getObject(adBaseInfo, "adDescription", String.class);
        if (description == null) {
            description = "";
        }

        // 6. 获取视频地址
        String coverUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".gA.hD.Zb.Bj", String.class);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            videoUrlList.add(coverUrl);
        }

        // 7. 获取第一个 materialFeatureList 的 coverUrl
        String firstCoverUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdInfo.adMaterialInfo.materialFeatureList[0].coverUrl", String.class);
        if (firstCoverUrl != null && !firstCoverUrl.isEmpty()) {
            imgUrlList.add(firstCoverUrl);
        }

        // 8. 获取广告主头像
        String portraitUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdInfo.advertiserInfo.portraitUrl", String.class);
        // Feed image order is therefore the first feature cover, then the advertiser portrait.
        if (portraitUrl != null && !portraitUrl.isEmpty()) {
            imgUrlList.add(portraitUrl);
        }

        // 9. 获取转化链接 h5Url
        String h5Link = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdInfo.adConversionInfo.h5Url", String.class);
        if (h5Link != null && !h5Link.isEmpty()) {
            h5UrlList.add(h5Link);
        }

        return new AdContent(
                getAdType(),
                AdnType.KS,
                "",
                "",
                ecpm,
                slotId,
                name,
                title,
                imgUrlList,
                videoUrlList,
                h5UrlList,
                "",
                description
        );
    }

    /**
     * Follows parseSplash, including its mAdTemplate.adInfoList[0] base-info path, but adds a
     * second material lookup in step 8.
     */
    @Override
    public @Nullable AdContent parseInterstitial() {
        List<String> imgUrlList = new ArrayList<>();
        List<String> h5UrlList = new ArrayList<>();
        List<String> videoUrlList = new ArrayList<>();

        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }

        // 1. 获取 realAdObj
        Object realAdObject = getRealAdObj();
        if (realAdObject == null) {
            new StringBuilder().append("parseAd: failed, realAdObj is null, adType:").append(getAdType());
            return null;
        }

        // 2. 获取 adBaseInfo，为 null 时不继续解析
        Object localAdBaseInfo = BaseAdParser.Companion.getObject(getRealAdObj(), "mAdTemplate.adInfoList[0].adBaseInfo");
        if (localAdBaseInfo == null) {
            return null;
        }

        // 3. 获取 title（realAppName）
        String title = BaseAdParser.Companion.getObject(localAdBaseInfo, "realAppName", String.class);
        if (title == null) {
            title = "";
        }

        // 4. 获取 corporationName
        String name = BaseAdParser.Companion.getObject(localAdBaseInfo, "corporationName", String.class);
        if (name == null) {
            name = "";
        }

        // 5. 获取 adDescription 作为描述
        String description = BaseAdParser.Companion.getObject(localAdBaseInfo, "adDescription", String.class);
        if (description == null) {
            description = "";
        }

        // 6. 获取第一个 materialUrl（封面或视频）
        String coverUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdResultData.mAdTemplateList[0].adInfoList[0].adMaterialInfo.materialFeatureList[0].materialUrl", String.class);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            if (StringsKt.endsWith(coverUrl, ".mp4", true)) {
                // 判断是不是视频，以 .mp4 结尾
                videoUrlList.add(coverUrl);
            } else {
                imgUrlList.add(coverUrl);
            }
        }

        // 7. 获取广告主头像
        String portraitUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].advertiserInfo.portraitUrl", String.class);
        if (portraitUrl != null && !portraitUrl.isEmpty()) {
            imgUrlList.add(portraitUrl);
        }

        // 8. 获取第一个 materialFeatureList 的 materialUrl
        String firstCoverUrl = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].adMaterialInfo.materialFeatureList[0].materialUrl", String.class);
        if (firstCoverUrl != null && !firstCoverUrl.isEmpty()) {
            imgUrlList.add(firstCoverUrl);
        }

        // 9. 获取转化链接 h5Url
        String h5Link = BaseAdParser.Companion.getObject(getRealAdObj(), ".mAdTemplate.adInfoList[0].adConversionInfo.h5Url", String.class);
        if (h5Link != null && !h5Link.isEmpty()) {
            h5UrlList.add(h5Link);
        }

        // As in the other parsers, all three lists are passed even when empty, never null.
        return new AdContent(
                getAdType(),
                AdnType.KS,
                "",
                "",
                ecpm,
                slotId,
                name,
                title,
                imgUrlList,
                videoUrlList,
                h5UrlList,
                "",
                description
        );
    }

    /**
     * The Companion holds no members. Its public constructor taking a DefaultConstructorMarker
     * only delegates to the private one, and this static field holds the single instance.
     */
    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
