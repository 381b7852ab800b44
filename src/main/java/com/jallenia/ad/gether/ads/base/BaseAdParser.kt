/*
 * Turns a captured ad into AdContent and supplies the reflective lookups that the parsers use.
 * parseAd dispatches on adType to parseFeed, parseSplash, parseInterstitial or parseReward. The
 * companion walks object graphs by a path string through FieldObject, and getObject, getJsonObject
 * and the typed getObject all funnel into getObjectInner. getAdSlotV6811 uses that walk to read a
 * JSON config from ttClientBidding and pick the slot id for one ad network name. When the config
 * path does not resolve, it falls back to tryFindJson, which logs where JSONObject fields exist.
 */
package com.jallenia.ad.gether.ads.base

import android.util.SparseArray
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.core.detail.FieldObject
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.util.LogUtil
import java.net.URL
import org.json.JSONObject

/**
 * All four properties are fixed at construction; ttClientBidding is the root that getAdSlotV6811
 * searches.
 */
abstract class BaseAdParser(
    val adType: AdType,
    val ttClientBidding: TTClientBidding,
    val bestPrice: MUtils.AdObjectWithEcpm,
    val realAdObj: Any? = null
): IAdParser {
    companion object {
        private const val TAG = "BaseAdParser"

        /**
         * @param obj 从对象开始查找
         * @param path 使用默认规则寻找成员变量的路径
         */
        fun getObjectInner(obj: Any, path: String): FieldObject? {
            // The walk starts at obj itself, so the first name in path is looked up as a field of
            // obj.
            var currentFieldObject: FieldObject? = FieldObject.newFieldObject(obj)
            // Each match is one segment: an identifier optionally followed by a bracketed decimal
            // index. Characters outside the pattern, such as dots, are skipped, so "a.b[2]" yields
            // (a, no index) and then (b, 2).
            for (segs in Regex("([a-zA-Z_][a-zA-Z0-9_]*)(?:\\[(\\d+)])?").findAll(path)) {
                val fieldName = segs.groups[1]?.value
                val index = segs.groups[2]?.value

                if (fieldName != null) {
                    // Once currentFieldObject is null, the safe calls keep it null, so the result
                    // is null.
                    currentFieldObject = currentFieldObject?.getByFieldName(fieldName)
                }
                if (index != null) {
                    val i = index.toInt()
                    val from = currentFieldObject?.from
                    // Indexing works only on a List, Array or SparseArray; any other holder,
                    // including a null one, ends the search with null. An out-of-range or null
                    // element also returns null, e.g. "items[5]" on a three-element list.
                    currentFieldObject = when (from) {
                        is List<*> -> {
                            val element = from.getOrNull(i)
                            if (element == null) return (null)
                            FieldObject.newFieldObject(element)
                        }

                        is Array<*> -> {
                            val element = from.getOrNull(i)
                            if (element == null) return (null)
                            FieldObject.newFieldObject(element)
                        }

                        is SparseArray<*> -> {
                            // A SparseArray is read by key, not by position, so [i] fetches the
                            // entry whose key is i.
                            val element = from.get(i)
                            if (element == null) return null
                            FieldObject.newFieldObject(element)
                        }
                        else -> {
                            return null
                        }
                    }
                }
            }
            return currentFieldObject
        }

        /**
         * @param obj 输入object 从成员变量开始查找
         * @param path 使用默认规则寻找成员变量的路径
         * @return 按照路径查找到的值 如果未找到则为null
         */
        fun getObject(obj: Any, path: String): Any? {
            return getObjectInner(obj, path)?.from
        }

        /**
         * @param obj 输入object 从成员变量开始查找
         * @param path 使用默认规则寻找成员变量的路径 尝试找到值的类型是JSONObject
         * @return 按照路径查找到的值 如果未找到则为null
         */
        fun getJsonObject(obj: Any, path: String): JSONObject? {
           return  getObject(obj, path, JSONObject::class.java)
        }


        /**
         * Converting the found value to clz is left to FieldObject.asClz; a path that does not
         * resolve gives null before any conversion.
         */
        fun <T> getObject(obj: Any, path: String, clz: Class<T>): T? {
            return getObjectInner(obj, path)?.asClz(clz)
        }


        fun parseHost(url: String?): String {
            if (url == null) return ""
            // Only strings starting with "http", which includes "https", are parsed. Null, empty
            // and other schemes give "", and so does a malformed URL, which is also logged.
            if (url.isNotEmpty() && url.startsWith("http")) {
                try {
                    return URL(url).host
                } catch (e: Throwable) {
                    LogUtil.w("parseHost: find domain failed:${e::class.java.name} ${e.message}")
                    return ""
                }

            }
            return ""
        }

        fun tryFindJson(o: Any?){
// Any Throwable from the search is caught and dropped, so this diagnostic does not propagate
// errors to its caller.
try {

    o ?: return

    // Collects paths to JSONObject values under o, searching to depth 10, and logs them.
    val path = Utils.getClzPath(o, JSONObject::class.java, 10)
    LogUtil.i(TAG, "tryFindJson path: $path")
    path.forEach { item ->
        "gather: item path:${item.pathWithDeclaringCls} ${item.simplePath} json:${item.obj}"
    }
} catch (t: Throwable){}
        }

    }



    /**
     * Returns the adn_slot_id of the first adn_rit_conf entry whose adn_name equals destAdnName.
     * For example, [{adn_name:"gdt",adn_slot_id:"123"}] with destAdnName "gdt" gives "123". It
     * returns "" when the JSON at clsPath, the array or a matching entry is missing.
     */
    fun getAdSlotV6811(destAdnName: String, clsPath:String, adType: AdType): String {
        var result = "";
        var findAdSlotObj = (getJsonObject(ttClientBidding, clsPath))?.also {
           var jArr = it.optJSONArray("adn_rit_conf")
            if (jArr != null) {
                for (i in 0 until jArr.length()) {
                    val item:JSONObject? = jArr.optJSONObject(i);
                    val adName = item?.optString("adn_name")
                    if (adName == destAdnName) {
                        result = item?.optString("adn_slot_id") ?: ""
                        break;
                    }
                }

            }
        }
        // Only a missing config object triggers the JSON search; a found config without a matching
        // entry quietly yields "".
        if(findAdSlotObj == null) {
            "getAdSlot: find ad config json failed, adType:${adType} adn:${destAdnName} path:${clsPath}."
            tryFindJson(ttClientBidding)
        }
        return result;
    }


    fun parseAd(): AdContent? {
        // Any type other than the four handled falls through to return null.
        when(adType) {
            AdType.FEED->return parseFeed()
            AdType.SPLASH->return parseSplash()
            AdType.INTERSTITIAL-> return parseInterstitial()
            AdType.REWARD->return parseReward()
            else->"parseAd: failed. unsupported adType:${adType}"
        }
        return null;
    }
}
