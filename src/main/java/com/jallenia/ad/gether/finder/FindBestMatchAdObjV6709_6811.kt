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
        val clz =
            kotlin.runCatching {
                ttClientBidding.javaClass.classLoader?.loadClass("com.bytedance.pangle.PluginClassLoader")
            }.getOrElse {
                return null
            }
        // 查找内部的ClassLoader
        val classLoader = Utils.getClassLoaderPath(ttClientBidding, clz!!, 5, true)

        if (classLoader.isEmpty()) {
            return null
        }

        // 查找 h 类的位置
        val methodClassLoader =
            kotlin.runCatching {
                classLoader[0].obj.javaClass.classLoader
            }.getOrElse {
                return null
            }
        val hClz =
            try {
                methodClassLoader?.loadClass("com.bytedance.msdk.t.h")
            } catch (e: Exception) {
                null
            } ?: return null

        val yaMethod = hClz.getMethod("ya")
        val xvMethod = hClz.getMethod("xv")
        val stMethod = hClz.getMethod("st")
        val faMethod = hClz.getMethod("fa")
        val jwMethod = hClz.getMethod("jw")
        // 查找h类的路径
        val pathList = Utils.getClzPath(ttClientBidding, hClz, 10, true)
        if (pathList.isEmpty()) {
            return null
        }
        var maxEcpm = 0.0
        var bestAdObject : Any? = null

        for (item in pathList) {

            val adObj = item.obj
            // 看看平台
            val adnName = runCatching { stMethod.invoke(adObj) as String }.getOrNull()
            val ecpm =
                runCatching {
                    val price = yaMethod.invoke(adObj)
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
        val platform =  (stMethod.invoke(bestAdObject) as String?) ?: return null

        val slotId =  (xvMethod.invoke(bestAdObject) as String?)

        val title =  (faMethod.invoke(bestAdObject) as String?)

        val desc =  (jwMethod.invoke(bestAdObject) as String?)


        runCatching {
            val adDetailsClass =
                methodClassLoader?.loadClass("com.bytedance.sdk.openadsdk.core.e.d") ?: return@runCatching
            val path1List =
                Utils.getClzPath(bestAdObject, adDetailsClass, 6, false)
            if (path1List.isNotEmpty()) {
                val faMethod =
                    adDetailsClass.getMethod("fa")
                val usMethod =
                    adDetailsClass.getMethod("us")
                val onMethod =
                    adDetailsClass.getMethod("on")
                path1List.forEach { item1 ->
                    LogUtil.i(
                        "FindBestMatchAdObjV6709_6811",
                        "findBestMatchAdObj:" +
                            " adDetailsObject path:${item1.simplePath}" +
                            " desc:${usMethod.invoke(item1.obj)}" +
                            " title:${faMethod.invoke(item1.obj)}"
                    )
                }


            }
        }


        return listOf(MUtils.AdObjectWithEcpm(bestAdObject, maxEcpm, platform,slotId))
    }
}
