/*
 * Uses reflection to find, inside an ad loader object, the cached ad with the highest price and
 * the ad network it came from. getBestPriceCacheObject reads the loader's fields. getMBCoreObject
 * turns each value into a set of candidate objects. fetchBestPriceObjectByCacheList then scans
 * List fields on those candidates for entries that mention a known network, pricing each one with
 * findEcpm. The two FEED-only functions follow fixed field paths through BaseAdParser.getObject
 * instead. ylhBiddingNetworkName is shared mutable state read during every list scan, and most
 * reflective failures are swallowed so a miss gives null, 0.0 or UNKNOWN.
 */
package com.jallenia.ad.gether.ads.pangle.gather

import com.jallenia.ad.gether.ads.base.BaseAdParser
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.Utils
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.Locale

object MUtils {
    private const val TAG = "MUtils"
    /**
     * When non-empty, list entries whose String fields contain this text, ignoring case, are also
     * accepted and labelled gdt_custom. Empty turns that check off.
     */
    var ylhBiddingNetworkName: String = ""

    /**
     * Result of a search: the winning ad object, its price, the network label and a slot id. Only
     * getBestMatchAdObjectV6709_6811 fills the slot id; the other callers leave it null.
     */
    class AdObjectWithEcpm(
        val adObject: Any,
        val ecpm: Double,
        val platform: String,
        val slotId: String? = null
    ) {
        /**
         * Leaves slotId out of the text.
         */
        override fun toString(): String {
            return "AdObjectWithEcpm{platform='$platform', adObject=$adObject, ecpm=$ecpm}"
        }
    }

    /**
     * Appends the declared fields of c and then of each superclass, subclass first, recursing
     * until superclass is null. java.lang.Object's own fields are skipped. A class whose field
     * listing throws adds nothing, but the walk still continues upward.
     */
    private fun fillObjectField(c: Class<*>?, list: MutableList<Field>) {
        if (c == null) {
            return
        }
        try {
            if (c.name != Any::class.java.name) {
                c.declaredFields.let {
                    if (it.isNotEmpty()) {
                        list.addAll(it.toList())
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略安全异常等
        }
        fillObjectField(c.superclass, list)
    }

    /**
     * Prices an object in two stages. A public getCpm() result is used as is when it is above
     * zero; otherwise the largest primitive double field wins. For example, getCpm() = 0.0 with
     * fields 12.5 and 3.0 gives 12.5. Null input, or no method and no double fields, gives 0.0.
     */
    private fun findEcpm(bridgeListObject: Any?): Double {
        var ecpm: Double? = null
        if (bridgeListObject == null) {
            return 0.0
        }
        // getCpm 返回正价格时直接使用，否则取 double 字段中的最大值
        try {
            // getMethod sees only public methods, including inherited ones. A missing method, or a
            // return value that is not a Double, is caught and the scan falls through to the
            // fields.
            bridgeListObject.javaClass.getMethod("getCpm").let {
                it.isAccessible = true
                it.invoke(bridgeListObject)?.let { price ->
                    val tmpPrice = price as Double
                    // Recorded even when not positive, so a field must strictly exceed it to
                    // replace it.
                    ecpm = tmpPrice
                    if (tmpPrice > 0) {
                        return tmpPrice
                    }
                }
            }
        } catch (e: Exception) {
        }
        val allFields = mutableListOf<Field>()
        fillObjectField(bridgeListObject.javaClass, allFields)
        if (allFields.isNotEmpty()) {
            for (field in allFields) {
                // Only primitive double fields count; boxed Double and float fields are ignored.
                if (field.type === Double::class.javaPrimitiveType) {
                    field.isAccessible = true
                    try {
                        field.get(bridgeListObject)?.let {
                            val tmpPrice = it as Double
                            // Strict greater-than keeps the earlier field on ties, and subclass
                            // fields come first.
                            if (ecpm == null || tmpPrice > ecpm!!) {
                                ecpm = tmpPrice
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return ecpm ?: 0.0
    }

    /**
     * Lowercases both strings in the default locale and tests for a substring. Either null gives
     * false, and an empty searchStr matches any non-null str.
     */
    fun containsIgnoreCase(str: String?, searchStr: String?): Boolean {
        if (str == null || searchStr == null) {
            return false
        }
        return str.lowercase(Locale.getDefault())
            .contains(searchStr.lowercase(Locale.getDefault()))
    }

    /**
     * True when any field in the class chain currently holds a String containing targetString,
     * ignoring case. Only IllegalAccessException is caught here; other exceptions, including those
     * from setAccessible, reach the caller.
     */
    private fun checkStringFieldsValue(obj: Any, targetString: String): Boolean {
        val allFields = mutableListOf<Field>()
        fillObjectField(obj.javaClass, allFields)
        for (field in allFields) {
            field.isAccessible = true
            try {
                val fieldValue = field.get(obj)
                if (fieldValue is String && containsIgnoreCase(fieldValue, targetString))
                    return true
            } catch (e: IllegalAccessException) {
            }
        }
        return false
    }

    /**
     * Reads every field of targetClass from coreObject and looks inside non-empty Lists. It keeps
     * the entry with the highest findEcpm price among entries that mention a known network and
     * have a package whose name lacks adapter. It returns null when no entry qualifies.
     */
    private fun fetchBestPriceObjectByCacheList(
        targetClass: Class<*>,
        coreObject: Any
    ): AdObjectWithEcpm? {
        var bestCacheAdPriceObject: Any? = null
        var bestCacheAdPrice: Double? = null
        var bestAdPlatform: String? = null

        try {
            Utils.getAllFields(targetClass)?.let { allFields ->
                for (field in allFields) {
                    try {
                        field.isAccessible = true
                        val value = field.get(coreObject)
                        if (value is List<*> && value.size > 0) {
                            for (bridgeList in value) {
                                // Null entries are skipped.
                                bridgeList ?: continue
                                try {
                                    val classPackage: Package?
                                    try {
                                        classPackage = bridgeList.javaClass.getPackage()
                                    } catch (e: Exception) {
                                        continue
                                    }
                                    // An entry must hold a String field mentioning at least one of
                                    // these names, ignoring case, or it is not priced at all.
                                    if (!(checkStringFieldsValue( bridgeList, "pangle")
                                            || checkStringFieldsValue( bridgeList, "gdt")
                                            || (ylhBiddingNetworkName.isNotEmpty() && checkStringFieldsValue( bridgeList, ylhBiddingNetworkName))
                                            || checkStringFieldsValue( bridgeList, "ks")
                                            || checkStringFieldsValue( bridgeList, "baidu"))
                                    ) {
                                        continue
                                    }

                                    // Entries whose class reports no package are dropped without
                                    // pricing.
                                    if (classPackage != null) {
                                        val packageName: String
                                        try {
                                            packageName = classPackage.name
                                        } catch (e: Exception) {
                                            continue
                                        }
                                        // Classes in any package whose name contains adapter are
                                        // excluded, even when they mention a network.
                                        if (packageName.contains("adapter")) {
                                            continue
                                        }
                                        val price = findEcpm( bridgeList)
                                        // The labelling order differs from the filter above:
                                        // pangle, gdt, the custom name, then baidu before ks. An
                                        // entry mentioning several names gets the first match, so
                                        // one mentioning both baidu and ks is labelled baidu.
                                        val network = when {
                                            checkStringFieldsValue( bridgeList, "pangle") -> "pangle"
                                            checkStringFieldsValue( bridgeList, "gdt") -> "gdt"
                                            (ylhBiddingNetworkName.isNotEmpty()
                                                    && checkStringFieldsValue( bridgeList, ylhBiddingNetworkName)) -> "gdt_custom"

                                            checkStringFieldsValue( bridgeList, "baidu") -> "baidu"
                                            checkStringFieldsValue( bridgeList, "ks") -> "ks"
                                            else -> ""
                                        }
                                        // The first accepted entry always sets the baseline, even
                                        // at 0.0. After that, strict less-than keeps the earlier
                                        // entry on equal prices.
                                        if (bestCacheAdPrice == null || bestCacheAdPrice!! < price) {
                                            bestAdPlatform = network
                                            bestCacheAdPrice = price
                                            bestCacheAdPriceObject = bridgeList
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // A Throwable while reading one field stops the scan of the remaining
                        // fields, but entries already found are kept.
                        break
                    }
                }
            }
        } catch (e: Throwable) {
        }
        // Price, object and platform are assigned in the same step, so the result is non-null
        // exactly when some entry was accepted.
        return bestCacheAdPrice?.let {
            bestCacheAdPriceObject?.let {
                return AdObjectWithEcpm(it,  bestCacheAdPrice!!, bestAdPlatform!!)
            }
        }
    }

    /**
     * Reads only obj's own declared fields, not inherited ones. Each non-null value goes to
     * getBestPriceObjectInCache, and the result with the highest ecpm is kept, with the earlier
     * one winning ties. An exception ends the loop and returns the best found so far, or null.
     */
    fun getBestPriceCacheObject(obj: Any): AdObjectWithEcpm? {
        var bestCacheAdPriceObject: AdObjectWithEcpm? = null
        try {
            obj.javaClass.declaredFields.let {
                if (it.isNotEmpty()) {
                    for (temp in it) {
                        temp.isAccessible = true
                        temp.get(obj)?.let {
                            getBestPriceObjectInCache( it)?.let {
                                if (bestCacheAdPriceObject == null
                                    || bestCacheAdPriceObject!!.ecpm < it.ecpm
                                ) {
                                    bestCacheAdPriceObject = it
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return bestCacheAdPriceObject
    }

    /**
     * 寻找价格最高的缓存对象
     */
    private fun getBestPriceObjectInCache(obj: Any?): AdObjectWithEcpm? {
        // A null object has nothing to search.
        if (obj == null) {
            return null
        }
        var bestCacheAdPriceObject: AdObjectWithEcpm? = null
        try {
            // Each candidate from getMBCoreObject is searched through the fields of its own
            // topmost class below Object.
            getMBCoreObject(obj).let {
                if (it.isNotEmpty()) {
                    for (temp in it) {
                        temp?.apply {
                            var targetClass: Class<*>? = null
                            javaClass.let {
                                var clazz: Class<*>? = it
                                // Remembers the class whose direct superclass is Object. For C
                                // extends B extends A, targetClass becomes A. A plain
                                // java.lang.Object instance leaves it null and is skipped.
                                while (clazz != null && clazz.name != "java.lang.Object" && clazz.superclass != null) {
                                    if (clazz.superclass.name == "java.lang.Object") {
                                        targetClass = clazz
                                    }
                                    clazz = clazz.superclass
                                }
                            }
                            targetClass?.let {
                                fetchBestPriceObjectByCacheList(
                                    targetClass = it,
                                    coreObject = temp
                                )?.let {
                                    if (bestCacheAdPriceObject == null || bestCacheAdPriceObject!!.ecpm < it.ecpm
                                    ) {
                                        bestCacheAdPriceObject = it
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // After logging, whatever best was found before the exception is still returned.
            e.printStackTrace()
        }
        return bestCacheAdPriceObject
    }

    /**
     * Collects distinct candidates from obj's own declared fields. It adds each non-null field
     * value, then the values of every field declared on that value's topmost class below Object.
     * Duplicates are dropped using contains, so equals decides sameness and a null enters at most
     * once. A reflective exception stops collection and returns what was gathered.
     */
    private fun getMBCoreObject(obj: Any): List<Any?> {
        val objList = mutableListOf<Any?>()
        try {
            obj.javaClass.declaredFields.let {
                for (temp in it) {
                    temp.isAccessible = true
                    val tmpObject = temp.get(obj)
                    tmpObject?.apply {
                        if (!objList.contains(tmpObject)) {
                            objList.add(tmpObject)
                        }
                        var targetClass: Class<*>? = null
                        javaClass.let {
                            var clazz: Class<*>? = it
                            while (clazz != null && clazz.name != "java.lang.Object" && clazz.superclass != null) {
                                if (clazz.superclass.name == "java.lang.Object") {
                                    targetClass = clazz
                                }
                                clazz = clazz.superclass
                            }
                        }
                        // Only the topmost class's fields are read here, not those declared by its
                        // subclasses.
                        targetClass?.let {
                            it.declaredFields?.let {
                                for (field in it) {
                                    field.isAccessible = true
                                    val fieldObject = field.get(tmpObject)
                                    if (!objList.contains(fieldObject)) {
                                        objList.add(fieldObject)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return objList
    }

    /**
     * FEED only: require throws IllegalArgumentException for other types, and a null obj throws at
     * the !!. The entry at the list path with the highest Double at yp supplies its zr string as
     * the network name. The a.t.zq object counts only when no list entry won. Unmatched or missing
     * names give UNKNOWN.
     */
    fun getBestMatchAdType(obj: Any?, adType: AdType): AdnType {
        require(adType == AdType.FEED) { "getBestMatchAdType failed, adType must be FEED" }

        val bridgeListObjects = BaseAdParser.getObject(obj!!, "a.t.ea.zq.ab.ea", List::class.java)
        var bestEcpm = 0.0
        var bestAdnName: String? = null
        var bestBridgeListObject: Any? = null
        if (!bridgeListObjects.isNullOrEmpty()) {
            // Starting at 0.0 with strict less-than means entries priced 0 or below never win, and
            // ties keep the earlier entry. For example, prices 0.0, 8.0, 8.0 pick the second
            // entry.
            bridgeListObjects.forEach {bridgeListObject ->
                BaseAdParser.getObject(bridgeListObject!!, "yp", Double::class.javaObjectType)?.let { ecpm ->
                    if (bestEcpm < ecpm) {
                        bestEcpm = ecpm
                        bestAdnName = BaseAdParser.getObject(
                            bridgeListObject,
                            "zr",
                            String::class.java)
                        bestBridgeListObject = bridgeListObject
                    }
                }
            }
        }

        // This fallback reads its price from x rather than yp. Because it needs
        // bestBridgeListObject to be null, it can never override a list winner.
        val zqObject = BaseAdParser.getObject(obj, "a.t.zq")
        zqObject?.let { zq ->
            BaseAdParser.getObject(zq, "x", Double::class.javaObjectType)?.let { ecpm ->
                if (bestBridgeListObject == null && bestEcpm < ecpm) {
                    bestEcpm = ecpm
                    bestAdnName = BaseAdParser.getObject(
                        zq,
                        "zr",
                        String::class.java)
                }
            }
        }
        // The name is matched exactly and case-sensitively.
        return bestAdnName?.run {
            when (this) {
                "ks" -> AdnType.KS
                "baidu" -> AdnType.BAIDU
                "gdt" -> AdnType.GDT
                "pangle" -> AdnType.PANGLE
                else -> AdnType.UNKNOWN
            }
        } ?: AdnType.UNKNOWN
    }

    /**
     * Candidates must be instances of a class loaded by name, and their price, network name and
     * slot id come from that class's methods. The function returns null when the inner object or
     * class is missing, no candidate is priced above 0.0, or the winner reports no name. Missing
     * methods, or exceptions from the name and slot-id calls, propagate as declared. Unlike
     * getBestMatchAdType, the a.t.zq object here replaces a list winner whenever its price is
     * strictly higher.
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getBestMatchAdObjectV6709_6811(
        obj: Any?,
        adType: AdType
    ): AdObjectWithEcpm? {
        require(adType == AdType.FEED) { "getBestMatchAdType failed, adType must be FEED" }

        val innerObject = BaseAdParser.getObject(obj!!, "a")
            ?: return null
        // Loading through innerObject's class loader makes the isAssignableFrom checks compare
        // against the class that loader defines. ClassNotFoundException gives null.
        val classLoader = innerObject.javaClass.classLoader
        val adClass = try {
            classLoader.loadClass("com.bytedance.msdk.t.h")
        } catch (e: ClassNotFoundException) {
            null
        } ?: return null

        // ya 返回报价，xv 返回广告位 id，oy 返回 adn 名称
        val ecpmMethod = adClass.getMethod("ya")
        val slotIdMethod = adClass.getMethod("xv")
        val adnNameMethod = adClass.getMethod("oy")

        var bestAdObject: Any? = null
        var bestEcpm = 0.0

        // The second path is tried only when the first yields null; an empty list from the first
        // path does not trigger the fallback.
        val zqList = BaseAdParser.getObject(obj, "a.t.ea.zq.ab.ea", List::class.java)
            ?: BaseAdParser.getObject(obj, "a.t.ea.zq.l", List::class.java)
        if (!zqList.isNullOrEmpty()) {
            zqList.forEach { zqListObject ->
                zqListObject?.let { listObject ->
                    if (adClass.isAssignableFrom(zqListObject.javaClass)) {
                        // A failed call or a non-Double result counts as 0.0, which can never beat
                        // the 0.0 start.
                        val ecpm = try {
                            ecpmMethod.invoke(listObject) as Double
                        } catch (e: Throwable) {
                            0.0
                        }
                        if (bestEcpm < ecpm) {
                            bestEcpm = ecpm
                            bestAdObject = listObject
                        }
                    }
                }
            }
        }

        val zqObject = BaseAdParser.getObject(obj, "a.t.zq")
        zqObject?.let { zq ->
            if (adClass.isAssignableFrom(zq.javaClass)) {
                val ecpm = try {
                    ecpmMethod.invoke(zq) as Double
                } catch (e: Throwable) {
                    0.0
                }
                if (bestEcpm < ecpm) {
                    bestEcpm = ecpm
                    bestAdObject = zq
                }
            }
        }

        bestAdObject ?: return null

        // Name and slot id are read only from the winner. A null name discards the result, while a
        // null slot id is kept.
        val bestAdn = adnNameMethod.invoke(bestAdObject) as String?
        bestAdn ?: return null

        val bestSlotId = slotIdMethod.invoke(bestAdObject) as String?

        return AdObjectWithEcpm(bestAdObject!!, bestEcpm, bestAdn, bestSlotId)
    }
}
