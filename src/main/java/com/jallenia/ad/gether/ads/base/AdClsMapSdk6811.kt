/*
 * Reads an ad object's description, title, adn name, slot id and eCPM through getValue, which
 * comes from AdClsMapCompat. AdClsMapCompat is built from the given class loader, class name and
 * key-to-RefItem map, and each getter passes it a fixed key. Every getter turns an exception or a
 * result of the wrong type into an empty string or 0.0 instead of throwing.
 */
package com.jallenia.ad.gether.ads.base

import com.jallenia.ad.net.RefItem

class AdClsMapSdk6811(
    classLoader: ClassLoader,
    clsName:String,
    map: Map<String, List<RefItem>>
) : AdClsMapCompat(classLoader,clsName,map), IAdInterface {
    companion object {
        private const val TAG: String = "AdClsMapV6811_6818"
    }

    override fun getDesc(obj: Any): String {
        return try {
            getValue(obj, "getDesc") as? String ?:""
        }catch (e: Throwable) {
            ""
        }
    }

    override fun getTitle(obj: Any): String {
        return try {
            getValue(obj, "getTitle") as? String ?:""
        }catch (e: Throwable) {
            ""
        }
    }

    override fun getAdnName(obj: Any): String {
        return try {
            getValue(obj, "getAdnName") as? String ?: ""
        }catch (e: Throwable){
            ""
        }
    }

    override fun getSlotID(obj: Any): String {
        return try {
            getValue(obj, "getSlotId") as? String ?:""
        }catch (e:Throwable){
            ""
        }
    }

    override fun getEcpm(obj: Any): Double {
        return try {
            // The hard cast means a null result, or a boxed non-Double such as an Integer, throws
            // and is caught, so the caller sees 0.0.
            getValue(obj,"getEcpm") as Double
        }catch (e:Throwable){
            0.0
        }
    }

    override fun getRefClz(): Class<*>? {
        return getClz()
    }

}
