package com.jallenia.ad.gether.ads.base

import com.jallenia.ad.gether.core.detail.FieldObject
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.net.RefItem

/**
 * Loads clsName through classLoader and reads values from its objects along the configured paths:
 * map[key] lists the steps from the object to the value.
 */
open class AdClsMapCompat(
    classLoader: ClassLoader,
    clsName: String,
    private val map: Map<String, List<RefItem>>
) {
    /**
     * Any failure to load, linkage errors included, leaves clz null instead of failing
     * construction.
     */
    private val clz: Class<*>? = try {
        classLoader.loadClass(clsName)
    } catch (e: Throwable) {
        null
    }

    val isLoadSuccess: Boolean
        get() = clz != null

    fun getClz(): Class<*>? = clz

    /**
     * Null when key has no path or a step fails.
     */
    fun getValue(obj: Any, key: String): Any? {
        return try {
            var value: Any? = obj
            // Each step reads from the previous step's result, and a null along the way gives
            // null. An empty path returns obj itself.
            for (item in map[key] ?: return null) {
                val from = value ?: return null
                value = if (item.method != null) {
                    // The first no-argument method with that name is used. If there is none, first
                    // throws and the catch turns that into null.
                    Utils.getAllMethods(from.javaClass)
                        .first { it.name == item.method && it.parameterCount == 0 }
                        .run {
                            isAccessible = true
                            invoke(from)
                        }
                } else {
                    FieldObject.newFieldObject(from).getByFieldName(item.field).from
                }
            }
            value
        } catch (e: Throwable) {
            null
        }
    }
}
