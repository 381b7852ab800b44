/*
 * Describes one step of a reference path from an object (a field, map key, map value or index) and
 * renders it as a path segment, either with or without the class that declares the field.
 */
package com.jallenia.ad.gether.tool

import java.lang.reflect.Field

data class PathItem(
    val field: Any,
    val obj: Any,
    val type: RefType
) {

    val clzName: String = obj.javaClass.name

    fun getPathWithDeclaringCls(): String {
        return when (type) {
            RefType.FIELD -> {
                (field as Field).run {
                    // Fields inherited from a superclass get the declaring class as a prefix, for
                    // example "(a.Base)count".
                    if (declaringClass != obj.javaClass) {
                        "(${declaringClass.name})$name"
                    } else {
                        name
                    }
                }
            }
            RefType.MAP_KEY -> "[k:$field]"
            RefType.MAP_VAL -> "[v:$field]"
            RefType.INDEX -> "[$field]"
        }
    }

    /**
     * Same as above, but shadowed fields with equal names render identically.
     */
    fun getSimplePath(): String {
        return when (type) {
            RefType.FIELD -> (field as Field).name
            RefType.MAP_KEY -> "[k:$field]"
            RefType.MAP_VAL -> "[v:$field]"
            RefType.INDEX -> "[$field]"
        }
    }
}
