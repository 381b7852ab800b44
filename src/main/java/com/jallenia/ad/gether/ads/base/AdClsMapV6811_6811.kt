/*
 * Reads the same five ad fields from a class loaded by the fixed name com.bytedance.msdk.ci.b,
 * with the method names written into the code. Each Method is looked up once, on the class getClz
 * returns, when the object is built. A missing class or method leaves that field null. The getters
 * invoke the stored Method on the given object, and a null Method, a failed call or a wrong type
 * yields an empty string or 0.0.
 */
package com.jallenia.ad.gether.ads.base

class AdClsMapV6811_6811(classLoader: ClassLoader) :
    BaseAdClsMap("com.bytedance.msdk.ci.b", classLoader) {

    /**
     * getMethod finds only public methods, and with no argument types given it matches only a
     * method taking no parameters; any lookup failure is swallowed and the field stays null.
     */
    private val getEcpmMethod =
        try {
            getClz()?.getMethod("nj")
        }catch (e: Throwable) {
            null
        }

    private val getSlotId =
        try {
            getClz()?.getMethod("n")
        }catch (e:Throwable) {
            null
        }

    private val getAdnName =
        try {
            getClz()?.getMethod("o")
        } catch (e:Throwable) {
            null
        }

    private val getAdTitle =
        try {
            getClz()?.getMethod("cf")
        }catch (e:Throwable) {
            null
        }

    private val getAdDesc =
        try {
            getClz()?.getMethod("cb")
        }catch (e:Throwable){
            null
        }

    override fun getDesc(obj: Any): String {
        return try {
            getAdDesc?.invoke(obj) as? String ?:""
        }catch (e: Throwable) {
            ""
        }
    }

    override fun getTitle(obj: Any): String {
        return try {
            getAdTitle?.invoke(obj) as? String ?:""
        }catch (e: Throwable) {
            ""
        }
    }

    override fun getAdnName(obj: Any): String {
        return try {
            getAdnName?.invoke(obj) as? String ?: ""
        }catch (e: Throwable){
            ""
        }
    }

    override fun getSlotID(obj: Any): String {
        return try {
            getSlotId?.invoke(obj) as? String ?:""
        }catch (e:Throwable){
            ""
        }
    }

    override fun getEcpm(obj: Any): Double {
        return try {
            // If getEcpmMethod is null the expression is null, and casting null to Double throws,
            // so that path also ends at 0.0.
            getEcpmMethod?.invoke(obj) as Double
        }catch (e:Throwable){
            0.0
        }
    }

    override fun getRefClz(): Class<*>? {
        return getClz()
    }
}
