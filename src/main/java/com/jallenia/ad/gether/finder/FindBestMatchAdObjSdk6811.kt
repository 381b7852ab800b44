/*
 * Collects the ad objects reachable from a bidding object that match the interface's reference
 * class, and returns them ordered by eCPM, highest first. Each object is wrapped with its eCPM,
 * ADN name and slot ID.
 */
package com.jallenia.ad.gether.finder

import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.base.IAdInterface
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.tool.FindItem
import com.jallenia.ad.gether.tool.Utils
import java.util.IdentityHashMap

/**
 * @property ttClientBidding 介质返回竞价广告对象AdObject
 * @property adType 获取adType:尝试获取几种广告类型
 */
class FindBestMatchAdObjSdk6811(
    val adType: AdType,
    val ttClientBidding: TTClientBidding, private val iAdInterface: IAdInterface) : IFindBestMatchAdObj {

    override fun findBestMatchAdObj(): List<MUtils.AdObjectWithEcpm>? {
        // refClz must be non-null, or the !! throws. That exception propagates to the caller.
        val pathList = Utils.getClzPath(ttClientBidding, iAdInterface.refClz!!, 6, true)

        if (pathList.isEmpty()) {
            return null
        }

        //按对象身份去重
        val itemsByObj = IdentityHashMap<Any, FindItem>()
        for (p in pathList) {
            itemsByObj[p.obj] = p
        }

        //按ecpm从高到低排序
        val sortedPath = itemsByObj.values.sortedWith { o1, o2 ->
            compareValues(
                iAdInterface.getEcpm(o2.obj),
                iAdInterface.getEcpm(o1.obj)
            )
        }

        // The 10 is only an initial capacity; every sorted item is added.
        val list = ArrayList<MUtils.AdObjectWithEcpm>(10)
        for (bestItem in sortedPath) {
            val obj = bestItem.obj
            val adnName = iAdInterface.getAdnName(bestItem.obj)
            val slotId = iAdInterface.getSlotID(bestItem.obj)
            val title = iAdInterface.getTitle(bestItem.obj)
            val desc = iAdInterface.getDesc(bestItem.obj)
            val ecpm = iAdInterface.getEcpm(bestItem.obj)

            list.add(MUtils.AdObjectWithEcpm(obj, ecpm,adnName, slotId))
        }

        return list
    }

}
