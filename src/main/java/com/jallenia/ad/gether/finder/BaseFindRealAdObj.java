/*
 * Base class for locating the underlying network ad object inside a mediated best-priced ad. It
 * stores the ad type, the winning network, the bidding object and the best-price entry.
 * findRealAdObj dispatches on the network to one of four abstract hooks. Each subclass supplies
 * the per-network search in those hooks.
 */
package com.jallenia.ad.gether.finder;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.jallenia.ad.gether.ads.pangle.gather.MUtils;
import com.jallenia.ad.gether.beans.AdType;
import com.jallenia.ad.gether.beans.AdnType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFindRealAdObj implements IFindRealAdObj {

    @NotNull
    private	static final String TAG = "BaseAdParser";

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Best-priced entry; subclasses start their search from its ad object.
     */
    @NotNull
    private final MUtils.AdObjectWithEcpm bestPrice;

    @NotNull
    private final TTClientBidding ttClientBidding;

    @NotNull
    private final AdnType adnType;

    @NotNull
    private final AdType adType;

    public BaseFindRealAdObj(@NotNull AdType adType, @NotNull AdnType adnType, @NotNull TTClientBidding ttClientBidding, @NotNull MUtils.AdObjectWithEcpm bestPrice) {
        this.adType = adType;
        this.adnType = adnType;
        this.ttClientBidding = ttClientBidding;
        this.bestPrice = bestPrice;
    }


    @NotNull
    public final MUtils.AdObjectWithEcpm getBestPrice() {
        return bestPrice;
    }

    @NotNull
    public final TTClientBidding getTtClientBidding() {
        return ttClientBidding;
    }

    @NotNull
    public final AdnType getAdnType() {
        return adnType;
    }

    @NotNull
    public final AdType getAdType() {
        return adType;
    }

    /**
     * 最佳价格的广告对象
     */
    @Override
    @Nullable
    public Object findRealAdObj() throws IllegalAccessException {

        Object ret ;

        switch (adnType) {
            case PANGLE -> {
                ret = csjFindRealAdObj();
            }
            case GDT -> {
                ret = gdtFindRealAdObj();
            }
            case KS -> {
                ret = ksFindRealAdObj();
            }
            case BAIDU -> {
                ret = baiduFindRealAdObj();
            }
            default -> {
                return null;
            }
        }

        return ret;
    }

    /**
     * Hooks return null when the ad type is unsupported or nothing matching is found.
     */
    @Nullable
    public abstract Object csjFindRealAdObj();

    @Nullable
    public abstract Object gdtFindRealAdObj() throws IllegalAccessException;

    @Nullable
    public abstract Object baiduFindRealAdObj() throws IllegalAccessException;

    @Nullable
    public abstract Object ksFindRealAdObj() throws IllegalAccessException;

    public  static  final class Companion {

        private Companion() {
        }

    }

}
