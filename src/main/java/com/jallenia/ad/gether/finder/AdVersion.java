/*
 * Singleton that reports the version name and code of each integrated ad SDK. The CSJ and KS
 * values are fixed constants. The GDT and Baidu values are read from those SDKs' own status calls
 * when this class initializes, so both SDKs must be present at that time.
 */
package com.jallenia.ad.gether.finder;

import com.baidu.mobads.sdk.api.AdSettings;
import com.qq.e.comm.managers.status.SDKStatus;

import org.jetbrains.annotations.NotNull;

/**
 * 各个广告sdk版本
 */
public final class AdVersion {

    @NotNull
    public static final AdVersion INSTANCE = new AdVersion();

    @NotNull
    private static final String csjVersionName ="6.8.1.1";
    private static final int csjVersionCode = 6811;

    @NotNull
    private static final String ksVersionName = "3.3.75";
    private static final int ksVersionCode = 3037500;

    /**
     * Both GDT values are computed once during static initialization and never refreshed.
     */
    private static final String gdtVersionName = SDKStatus.getIntegrationSDKVersion();
    private static final int gdtVersionCode = SDKStatus.getBuildInPluginVersion();

    private static final String baiduVersionName = AdSettings.getSDKVersion();
    public final String  getBaiduVersionName() {
        return baiduVersionName;
    }

    public final int getCsjVersionCode() {
        return csjVersionCode;
    }

    @NotNull
    public final String getCsjVersionName() {
        return csjVersionName;
    }

    public final int getGdtVersionCode() {
        return gdtVersionCode;
    }

    public final String getGdtVersionName() {
        return gdtVersionName;
    }

    public final int getKsVersionCode() {
        return  ksVersionCode;
    }

    @NotNull
    public final String getKsVersionName() {
        return ksVersionName;
    }

    private AdVersion() {


    }

}
