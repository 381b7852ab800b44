/*
 * Wraps a value found inside a larger object together with the chain of references that leads to
 * it, where a null or empty chain means the value is the root itself. Both path strings are built
 * once, at construction, from the PathItem list. mediaInfo is filled lazily: the first read of an
 * http(s) string runs a blocking MediaDetector probe and keeps the result.
 * asyncGetUrlMediaCategory stores its result in the same field.
 */
package com.jallenia.ad.gether.tool

import kotlinx.coroutines.runBlocking

/**
 *路径信息
 * @param [fieldPath] 如果长度为0, 代表obj自身， 否则为引用于obj的某一个路径, => Field或isDict or isList
 * @property [simplePath] "list[1].innerObj.str"     从返回值开始 应用于返回值的一个字段的字符串表达
 * @property [pathWithDeclaringCls] "com.ad.ad_min.ValueBean.list[1].innerObj.str"  从返回值开始 应用于返回值的一个字段的字符串表达
 */
data class FindItem(val obj: Any, val fieldPath: List<PathItem>? = null) {
    /**
     * A null fieldPath and an empty one both give depth 0.
     */
    val depth = fieldPath?.size ?: 0
    val simplePath: String= getSimplePathInner()
    val pathWithDeclaringCls: String = getPathWithDeclaringClsInner()
    var mediaInfo: MediaInfo?=null
        get(){
            // Only http(s) strings trigger a probe, so for any other object the field stays null
            // and every read repeats this check. The first read blocks the calling thread for the
            // whole network probe.
            if(field==null && isHttpUrl()){
                field = syncGetUrlMediaCategory()
            }
            return field
        }
        private set

    fun isHttpUrl(): Boolean{
        if(obj !is String ){
            return false
        }
        return obj.startsWith("http://") || obj.startsWith("https://")
    }

    // 异步获取媒体信息
    suspend fun asyncGetUrlMediaCategory(): MediaInfo {
        return if (isHttpUrl()) {
            // 调用 MediaDetector 的 detectMediaType 异步获取
            MediaDetector.detectMediaType(obj  as String).also {
                mediaInfo = it
            }
        } else {
            AdParserLog.e("getUrlMediaCategory: obj is not String")
            MediaInfo(MediaCategory.ERROR, "Not url", "").also {
                mediaInfo = it
            }
        }
    }

    // 同步获取媒体信息
    fun syncGetUrlMediaCategory(): MediaInfo {
        // runBlocking holds the current thread until the IO-dispatched HEAD request inside
        // asyncGetUrlMediaCategory returns.
        return runBlocking {
            asyncGetUrlMediaCategory()
        }
    }


    private fun getSimplePathInner(): String{
        val stringBuilder = StringBuilder()
        fieldPath?.forEach {
            // A dot goes before every FIELD step, including the first one. Other step types are
            // appended with no separator, so their own text supplies any brackets.
            if(it.type == RefType.FIELD){
                stringBuilder.append(".")
            }
            stringBuilder.append(it.getSimplePath())
        }
        return stringBuilder.toString()
    }


    private fun getPathWithDeclaringClsInner(): String{
        val stringBuilder = StringBuilder()
        fieldPath?.forEach {
            if(it.type == RefType.FIELD){
                stringBuilder.append(".")
            }
            stringBuilder.append(it.getPathWithDeclaringCls())
        }
        return stringBuilder.toString()
    }





}
