/*
 * Finds the highest-priced candidate ad object reachable from ttClientBidding and returns it as a
 * one-element list. It first loads the PluginClassLoader class through ttClientBidding's own class
 * loader. Utils.getClassLoaderPath then finds an instance of that class. The class
 * com.bytedance.msdk.t.h is loaded through the class loader of the first match. Utils.getClzPath
 * collects the instances of that class, and its reflective methods supply the price, platform
 * name, slot id, title and description. A missing class, loader or path ends the search with null.
 */
package com.jallenia.ad.gether.finder

import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.util.LogUtil

/**
 * 数据源:6709 或 6811
 */
class FindBestMatchAdObjV6709_6811(val adType: AdType, val ttClientBidding: TTClientBidding):
    IFindBestMatchAdObj {

    override fun findBestMatchAdObj(): List<MUtils.AdObjectWithEcpm>? {
        // 找到 classLoader
        val pluginClassLoaderClz =
            kotlin.runCatching {
                // If loadClass throws, getOrElse returns null from findBestMatchAdObj itself, not
                // just from this expression.
                ttClientBidding.javaClass.classLoader?.loadClass("com.bytedance.pangle.PluginClassLoader")
            }.getOrElse {
                return null
            }
        // 查找内部的ClassLoader
        val classLoaderPaths = Utils.getClassLoaderPath(ttClientBidding, pluginClassLoaderClz!!, 5, true)

        if (classLoaderPaths.isEmpty()) {
            return null
        }

        // 查找 h 类的位置
        val methodClassLoader =
            kotlin.runCatching {
                classLoaderPaths[0].obj.javaClass.classLoader
            }.getOrElse {
                return null
            }
        val adClass =
            try {
                methodClassLoader?.loadClass("com.bytedance.msdk.t.h")
            } catch (e: Exception) {
                null
            } ?: return null

        // getMethod throws NoSuchMethodException when a name is absent, and nothing here catches
        // it, so the call fails instead of returning null.
        val ecpmMethod = adClass.getMethod("ya")
        val slotIdMethod = adClass.getMethod("xv")
        val adnNameMethod = adClass.getMethod("st")
        val titleMethod = adClass.getMethod("fa")
        val descMethod = adClass.getMethod("jw")
        // 查找h类的路径
        val pathList = Utils.getClzPath(ttClientBidding, adClass, 10, true)
        if (pathList.isEmpty()) {
            return null
        }
        // Starting at 0.0 means only a strictly positive price can win. If every price is 0, or
        // the call to ya fails and falls back to 0.0, bestAdObject stays null and the method
        // returns null. Example: prices 0.0, 12.5, 12.5 pick the first 12.5, because a tie does
        // not replace the current best.
        var maxEcpm = 0.0
        var bestAdObject : Any? = null

        for (item in pathList) {

            val adObj = item.obj
            // 看看平台
            val adnName = runCatching { adnNameMethod.invoke(adObj) as String }.getOrNull()
            val ecpm =
                runCatching {
                    val price = ecpmMethod.invoke(adObj)
                    price as Double
                }.getOrElse { 0.0 }
            if (maxEcpm < ecpm) {
                maxEcpm = ecpm
                bestAdObject = adObj
            }
        }
        if (bestAdObject == null) {
            return null
        }
        // A null platform name discards the winner, while slotId, title and desc may still be
        // null.
        val platform =  (adnNameMethod.invoke(bestAdObject) as String?) ?: return null

        val slotId =  (slotIdMethod.invoke(bestAdObject) as String?)

        val title =  (titleMethod.invoke(bestAdObject) as String?)

        val desc =  (descMethod.invoke(bestAdObject) as String?)


        // This block only logs details found under the winning object. runCatching swallows any
        // failure inside it, so the returned result is unaffected.
        runCatching {
            val adDetailsClass =
                methodClassLoader?.loadClass("com.bytedance.sdk.openadsdk.core.e.d") ?: return@runCatching
            val adDetailsPathList =
                Utils.getClzPath(bestAdObject, adDetailsClass, 6, false)
            if (adDetailsPathList.isNotEmpty()) {
                val adDetailsTitleMethod =
                    adDetailsClass.getMethod("fa")
                val adDetailsDescMethod =
                    adDetailsClass.getMethod("us")
                val onMethod =
                    adDetailsClass.getMethod("on")
                adDetailsPathList.forEach { adDetailsItem ->
                    LogUtil.i(
                        "FindBestMatchAdObjV6709_6811",
                        "findBestMatchAdObj:" +
                            " adDetailsObject path:${adDetailsItem.simplePath}" +
                            " desc:${adDetailsDescMethod.invoke(adDetailsItem.obj)}" +
                            " title:${adDetailsTitleMethod.invoke(adDetailsItem.obj)}"
                    )
                }


            }
        }


        // The list holds exactly one element: the winning object, its price, its platform and a
        // slot id that may be null.
        return listOf(MUtils.AdObjectWithEcpm(bestAdObject, maxEcpm, platform,slotId))
    }
}
