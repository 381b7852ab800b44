/*
 * Implements IAdDetailsInterface by using each getter's own name as the key into the configured
 * paths and reading through AdClsMapCompat.getValue. String getters turn a missing path, a failed
 * step or a non-String value into "", while the list getters give null, checking only that the
 * value is a List and not what its elements are.
 */
package com.jallenia.ad.gether.ads.base

import com.jallenia.ad.net.RefItem

/**
 * Reads ad details through the paths configured in map, each under its getter's name.
 */
class AdDetailsClsMapSdk6811(
    classLoader: ClassLoader,
    clsName: String,
    map: Map<String, List<RefItem>>
) : AdClsMapCompat(classLoader, clsName, map), IAdDetailsInterface {

    override fun getTitle(obj: Any): String = getValue(obj, "getTitle") as? String ?: ""

    override fun getDesc(obj: Any): String = getValue(obj, "getDesc") as? String ?: ""

    override fun getAppJson(obj: Any): String = getValue(obj, "getAppJson") as? String ?: ""

    override fun getSource(obj: Any): String = getValue(obj, "getSource") as? String ?: ""

    @Suppress("UNCHECKED_CAST")
    override fun getAdImgUrls(obj: Any): List<String>? = getValue(obj, "getAdImgUrls") as? List<String>

    @Suppress("UNCHECKED_CAST")
    override fun getWebUrls(obj: Any): List<String>? = getValue(obj, "getWebUrls") as? List<String>

    @Suppress("UNCHECKED_CAST")
    override fun getAdVideoUrls(obj: Any): List<String>? = getValue(obj, "getAdVideoUrls") as? List<String>

    /**
     * Null when clsName could not be loaded.
     */
    override fun getRefClz(): Class<*>? = getClz()
}
