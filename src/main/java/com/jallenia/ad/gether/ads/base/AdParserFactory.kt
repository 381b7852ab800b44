/*
 * Chooses and builds, for each ad network, the objects that pull ad data out of ad objects, and
 * keeps the config and the last-built maps as shared state in this singleton. initAdMap must run
 * first: both map builders look up their config in globalConfig under "6811_" plus the plugin
 * version, and they return null while globalConfig is unset. createParser builds a
 * network-specific gatherer; for PANGLE it first needs an ad-details map built from the class
 * loader of the best-priced ad object. createFindBestMatchAdObj builds a finder around an ad map
 * whose class loader is found from the bidding object.
 */
package com.jallenia.ad.gether.ads.base

import android.util.Log
import com.bytedance.pangle.PluginClassLoader
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.baidu.gather.BaiduGatherV9_370
import com.jallenia.ad.gether.ads.gdt.gather.GDTGatherV4_611_1481_0
import com.jallenia.ad.gether.ads.ks.gather.KSGatherV3_3_71_3
import com.jallenia.ad.gether.ads.pangle.gather.CsjAdGatherSdk6811
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.finder.FindBestMatchAdObjSdk6811
import com.jallenia.ad.gether.finder.FindRealAdObjSdk6811
import com.jallenia.ad.gether.finder.IFindBestMatchAdObj
import com.jallenia.ad.gether.finder.IFindRealAdObj
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.net.AdMapConfigs

object AdParserFactory {
    private const val TAG = "AdParserFactory"
    /**
     * Set by initAdMap and read by both map builders.
     */
    private var globalConfig: AdMapConfigs? = null
    private var lastAdMap: IAdInterface? = null
    private var lastAdDetailsMap: IAdDetailsInterface? = null
    /**
     * Shared by createAdClsMap and createAdDetailsClsMap, and each overwrites it with its own
     * current key before building, so a call to one changes the key the other compares against.
     */
    private var lastVersionKey: String = ""

    fun initAdMap(configData: AdMapConfigs) {
        globalConfig = configData
        Log.d(TAG, "initAdMap: globalConfig:$globalConfig")

        configData.isValid()
    }

    fun createParser(
        adType: AdType,
        adnType: AdnType,
        ttClientBidding: TTClientBidding,
        bestPrice: MUtils.AdObjectWithEcpm,
        nPluginVersion: Int,
        realAdObj: Any?
    ): BaseAdParser? {
        return when(adnType) {
            AdnType.PANGLE -> { // csj 穿山甲
                // The details map must resolve its class from the same loader as the ad object. !!
                // throws if that class reports no loader.
                val loader = bestPrice.adObject.javaClass.classLoader!!
                val adDetailsClsMap = createAdDetailsClsMap(loader, nPluginVersion)
                // Without a details map no Pangle parser is built.
                if (adDetailsClsMap == null) {
                    return null
                }
                CsjAdGatherSdk6811(adType, ttClientBidding, bestPrice, adDetailsClsMap)
            }
            AdnType.GDT -> { // gdt 腾讯广点通
              GDTGatherV4_611_1481_0(adType, ttClientBidding, bestPrice,realAdObj)
            }
            AdnType.KS -> { // ks 快手
                KSGatherV3_3_71_3(adType, ttClientBidding, bestPrice,realAdObj)
            }
            AdnType.BAIDU -> { // baidu 百度
                BaiduGatherV9_370(adType, ttClientBidding, bestPrice,realAdObj)
            }
            else -> {
                // Any network not listed above gets no parser.
                Log.e(TAG, "createParser: err, unsupported adnType:$adnType")
                null
            }
        }
    }

    fun createFinder(
        adType: AdType,
        adnType: AdnType,
        ttClientBidding: TTClientBidding,
        bestPrice: MUtils.AdObjectWithEcpm,
        nPluginVersion: Int,
    ): IFindRealAdObj? {
        // Every adType and adnType goes to the same SDK 6811 finder; nPluginVersion is not used
        // here.
        return FindRealAdObjSdk6811(adType, adnType, ttClientBidding, bestPrice)
    }

    private fun createAdClsMap(
        adType: AdType,
        ttClientBidding: TTClientBidding,
        nPluginVersion: Int
    ): IAdInterface? {
        // For plugin version 5203 the key is "6811_5203", which selects the entry in
        // globalConfig.adMapConfigs.
        val curKey = "6811_$nPluginVersion"
        // Builds anew when the key differs from the last one or no ad map is held; otherwise it
        // returns lastAdMap as it is.
        if (lastVersionKey != curKey || lastAdMap == null) { // 刷新
            // The key is stored before the steps that can fail, so a failed build still records
            // it.
            lastVersionKey = curKey
            val loader = findClassLoader(ttClientBidding);
            if (loader == null) {
                Log.e(
                    TAG,
                    "createAdClsMap: failed, find classloader failed sdk version:6811 plugin:$nPluginVersion"
                );
                return null
            }
            val adMapConfig = globalConfig?.adMapConfigs?.get(curKey)
            if (adMapConfig == null) {
                Log.e(
                    TAG,
                    "createAdClsMap: err, get config failed sdk version:6811 plugin:$nPluginVersion"
                );
                return null
            }
            val adClsMap = AdClsMapSdk6811(loader, adMapConfig.adMap.clsName, adMapConfig.adMap.map)
            // A map whose isLoadSuccess is false is logged and not returned.
            if (!adClsMap.isLoadSuccess) {
                Log.e(
                    TAG,
                    "createAdClsMap: AdClsMapV6811_6811 is not load success cls:${adMapConfig.adMap.clsName} sdk version:6811 plugin:$nPluginVersion"
                );
                return null
            }
            Log.i(
                TAG,
                "createAdClsMap: success, plugin version:$nPluginVersion sdk version:6811 plugin:$nPluginVersion"
            );
            return adClsMap
        } else { // 不刷新，直接用缓存的结果
            return lastAdMap
        }
    }

    private fun findClassLoader(ttClientBidding: TTClientBidding): ClassLoader? {
        val list =
            Utils.getClassLoaderPath(ttClientBidding, PluginClassLoader::class.java, 4, true)
        if (list.isEmpty()) {
            return null
        }
        try {
            // Only the first entry of the list is used, and the answer is the class loader of that
            // entry's obj; a null obj gives null.
            list[0]?.obj?.let {
                // This is null for a class from the boot loader, which also returns null.
                return it::class.java.classLoader
            } ?: return null
        } catch (e: Throwable) {
            return null;
        }
    }


    /**
     * Uses the same key scheme and rebuild rule as createAdClsMap, but the caller supplies the
     * class loader, and the class name and map come from the adDetailsMap part of the config
     * entry.
     */
    fun createAdDetailsClsMap(classLoader: ClassLoader,nPluginVersion: Int): IAdDetailsInterface? {
        val curKey = "6811_$nPluginVersion"
        if (lastVersionKey != curKey || lastAdDetailsMap == null) { // 刷新
            lastVersionKey = curKey
            val adMapConfig = globalConfig?.adMapConfigs?.get(curKey)
            if (adMapConfig != null) {


                val adDetailsClsMap = AdDetailsClsMapSdk6811(
                    classLoader,
                    adMapConfig.adDetailsMap.clsName,
                    adMapConfig.adDetailsMap.map
                )

                if (!adDetailsClsMap.isLoadSuccess) {
                    Log.e(
                        TAG,
                        "createAdDetailsClsMap: AdClsMapV6811_6811 is not load success, cls:${adMapConfig.adDetailsMap.clsName} sdk version:6811 plugin:$nPluginVersion"
                    )
                    return null
                }
                return adDetailsClsMap
            } else {
                Log.e(TAG, "createAdDetailsClsMap: err, get globalConfig failed sdk version:6811 plugin:$nPluginVersion")
                return null
            }
        } else {
            return lastAdDetailsMap
        }
    }

    fun createFindBestMatchAdObj(
        adType: AdType,
        ttClientBidding: TTClientBidding,
        nPluginVersion: Int
    ): IFindBestMatchAdObj? {
        // Null here covers every failed step of the build: no class loader found, no config entry
        // for the key, or a map that did not load.
        val adClsMap = createAdClsMap(adType, ttClientBidding, nPluginVersion)
        if (adClsMap == null) {
            Log.e(TAG, "createFindBestMatchAdObj: failed, createAdClsMap failed sdk version:6811 plugin:$nPluginVersion");
            return null
        }

        return FindBestMatchAdObjSdk6811(adType, ttClientBidding, adClsMap)
    }
}
