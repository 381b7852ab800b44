/*
 * Builds an AdContent record for a Pangle ad by reading values from the ad object held in the
 * bestPrice wrapper given to the constructor. Each parse method follows the same path. It takes
 * ecpm and slot id from bestPrice, walks to an inner object by a dotted path, and reads the
 * request id, response id, a JSON parameter string, an image URL and a fallback name from it. It
 * then parses the JSON for reg_number, developer_name and app_name. parseFeed starts from "zq.ab",
 * while the other three start from "ab.t", and any method returns null if the inner object or JSON
 * string is missing or the JSON fails to parse.
 */
package com.jallenia.ad.gether.ads.pangle.gather;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.jallenia.ad.gether.ads.base.BaseAdParser;
import com.jallenia.ad.gether.beans.AdContent;
import com.jallenia.ad.gether.beans.AdType;
import com.jallenia.ad.gether.beans.AdnType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 6709_6811版本穿山甲解析
 * 主要注意用户取不同版本的字段
 */
public final class CsjAdGatherV6709_6811 extends BaseAdParser {

    private static final String TAG = "GDTGather";


    /**
     * The fourth base-class argument is always null here; the parse methods call getBestPrice()
     * without a null check, so a usable bestPrice must be supplied.
     */
    public CsjAdGatherV6709_6811(AdType adType, TTClientBidding ttClientBidding, MUtils.AdObjectWithEcpm bestPrice) {
        super(adType,ttClientBidding, bestPrice, null);
    }

    /**
     * Companion has only a private constructor and no members, so this shared instance holds no
     * state.
     */
    public static final Companion Companion = new Companion();

    /**
     * Returns null when the "zq.ab" object or its "cg" string is missing, or when that string is
     * not valid JSON; otherwise it returns a PANGLE AdContent with zero or one image.
     */
    public AdContent parseFeed(){
        List<String> images = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<Map<String, Object>> extras = new ArrayList<>();
        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        // A missing slot id becomes "" so the AdContent never receives null for it; request and
        // response ids below get the same treatment.
        if (slotId == null) {
            slotId = "";
        }
        // Feed ads start from a different path than the interstitial, reward and splash methods,
        // so changing one path does not affect the others.
        Object adObject = BaseAdParser.Companion.getObject(getBestPrice().getAdObject(),"zq.ab");
        if (adObject == null) return null;
        String requestId = BaseAdParser.Companion.getObject(adObject,"ra",String.class);
        if (requestId == null) {
            requestId = "";
        }
        String responseId = BaseAdParser.Companion.getObject(adObject,"cs",String.class);
        if (responseId == null) {
            responseId = "";
        }

        String requestParams = BaseAdParser.Companion.getObject(adObject,"cg",String.class);
        // Unlike the ids, the parameter string is required, because the developer and app fields
        // come only from it.
        if (requestParams == null) return null;
        String imgUrl = BaseAdParser.Companion.getObject(adObject,"v",String.class);
        // Only a non-empty URL is added, so images stays empty rather than holding "" when no
        // image is present.
        if (imgUrl != null && imgUrl.length() > 0) {
            images.add(imgUrl);
        }
        JSONObject paramJson;
        // A malformed string ends parsing with null, discarding the ids already read.
        try {
            paramJson = new JSONObject(requestParams);
        } catch (Exception exception) {
            return null;
        }
        // optString returns "" for an absent key, so these values may be empty but are never null.
        String regNumber = paramJson.optString("reg_number");
        String developerName = paramJson.optString("developer_name");
        String appName = paramJson.optString("app_name");
        // Example: a parameter string of {"app_name":""} or one with no app_name gives "", so the
        // name is read from field "ga" instead, and it becomes "" if that is also absent.
        if (appName.isEmpty()) {
            String name = BaseAdParser.Companion.getObject(adObject,"ga",String.class);
            appName = name != null ? name : "";
        }
        // The fourth argument is always "", and extras and tags are passed empty because nothing
        // in this method fills them.
        return new AdContent(
                getAdType(),
                AdnType.PANGLE,
                regNumber,
                "",
                ecpm,
                slotId,
                developerName,
                appName,
                images,
                extras,
                tags,
                requestId,
                responseId
        );

    }


    /**
     * Follows the same steps as parseFeed but starts from "ab.t" and reads the image only after
     * the JSON parses, so bad JSON returns null before the image lookup.
     */
    public AdContent parseInterstitial() {
        List<String> images = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<Map<String, Object>> extras = new ArrayList<>();
        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }
        Object adObject = BaseAdParser.Companion.getObject(getBestPrice().getAdObject(),"ab.t");
        if (adObject == null) return null;
        String requestId = BaseAdParser.Companion.getObject(adObject,"ra",String.class);
        if (requestId == null) {
            requestId = "";
        }
        String responseId = BaseAdParser.Companion.getObject(adObject,"cs",String.class);
        if (responseId == null) {
            responseId = "";
        }
        String requestParams = BaseAdParser.Companion.getObject(adObject,"cg",String.class);
        // Without the parameter string there is nothing to build the developer and app fields
        // from, so the whole result is null.
        if (requestParams == null) return null;
        JSONObject paramJson;
        try {
            paramJson = new JSONObject(requestParams);
        } catch (Exception exception) {
            return null;
        }
        String regNumber = paramJson.optString("reg_number");
        String developerName = paramJson.optString("developer_name");
        String appName = paramJson.optString("app_name");
        // Falls back to field "ga" only when app_name is missing or empty in the JSON.
        if (appName.isEmpty()) {
            String name = BaseAdParser.Companion.getObject(adObject,"ga",String.class);
            appName = name != null ? name : "";
        }

        String imgUrl = BaseAdParser.Companion.getObject(adObject,"v",String.class);
        if (imgUrl != null && imgUrl.length() > 0) {
            images.add(imgUrl);
        }

        return new AdContent(getAdType(),
                AdnType.PANGLE,
                regNumber,
                "",
                ecpm,
                slotId,
                developerName,
                appName,
                images,
                extras,
                tags,
                requestId,
                responseId
        );
    }

    /**
     * Same path and field order as parseInterstitial; the returned AdContent differs only by the
     * ad type taken from getAdType().
     */
    public AdContent parseReward(){
        List<String> images = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<Map<String, Object>> extras = new ArrayList<>();
        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }
        Object adObject = BaseAdParser.Companion.getObject(getBestPrice().getAdObject(),"ab.t");
        if (adObject == null) return null;
        String requestId = BaseAdParser.Companion.getObject(adObject,"ra",String.class);
        if (requestId == null) {
            requestId = "";
        }
        String responseId = BaseAdParser.Companion.getObject (adObject,"cs",String.class);
        if (responseId == null) {
            responseId = "";
        }
        String requestParams = BaseAdParser.Companion.getObject(adObject,"cg",String.class);
        // Missing parameter string returns null even when both ids were found.
        if (requestParams == null) return null;
        JSONObject paramJson;
        try {
            paramJson = new JSONObject(requestParams);
        } catch (Exception exception) {
            return null;
        }
        String regNumber = paramJson.optString("reg_number");
        String developerName = paramJson.optString("developer_name");
        String appName = paramJson.optString("app_name");
        if (appName.isEmpty()) {
            String name = BaseAdParser.Companion.getObject(adObject,"ga",String.class);
            appName = name != null ? name : "";
        }

        String imgUrl = BaseAdParser.Companion.getObject(adObject,"v",String.class);
        if (imgUrl != null && imgUrl.length() > 0) {
            images.add(imgUrl);
        }

        return new AdContent(getAdType(),
                AdnType.PANGLE,
                regNumber,
                "",
                ecpm,
                slotId,
                developerName,
                appName,
                images,
                extras,
                tags,
                requestId,
                responseId
        );
    }

    /**
     * Same steps as parseInterstitial and parseReward, starting from "ab.t".
     */
    public AdContent parseSplash(){
        List<String> images = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<Map<String, Object>> extras = new ArrayList<>();
        String ecpm = String.valueOf(getBestPrice().getEcpm());
        String slotId = getBestPrice().getSlotId();
        if (slotId == null) {
            slotId = "";
        }
        Object adObject = BaseAdParser.Companion.getObject(getBestPrice().getAdObject(),"ab.t");
        if (adObject == null) return null;
        String requestId = BaseAdParser.Companion.getObject(adObject,"ra",String.class);
        if (requestId == null) {
            requestId = "";
        }
        String responseId = BaseAdParser.Companion.getObject(adObject,"cs",String.class);
        if (responseId == null) {
            responseId = "";
        }
        String requestParams = BaseAdParser.Companion.getObject(adObject,"cg",String.class);
        if (requestParams == null) return null;
        JSONObject paramJson;
        try {
            paramJson = new JSONObject(requestParams);
        } catch (Exception exception) {
            return null;
        }
        String regNumber = paramJson.optString("reg_number");
        String developerName = paramJson.optString("developer_name");
        String appName = paramJson.optString("app_name");
        if (appName.isEmpty()) {
            String name = BaseAdParser.Companion.getObject(adObject,"ga",String.class);
            appName = name != null ? name : "";
        }

        // The image is read after the JSON step, so it is never looked up when parsing has already
        // returned null.
        String imgUrl = BaseAdParser.Companion.getObject(adObject,"v",String.class);
        if (imgUrl != null && imgUrl.length() > 0) {
            images.add(imgUrl);
        }

        return new AdContent(
                getAdType(),
                AdnType.PANGLE,
                regNumber,
                "",
                ecpm,
                slotId,
                developerName,
                appName,
                images,
                extras,
                tags,
                requestId,
                responseId
        );

    }

    /**
     * Has no members beyond a private constructor, which stops other classes from creating more
     * instances.
     */
    public static final class Companion {
        private Companion() {
        }

    }

}
