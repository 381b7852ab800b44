/*
 * Converts arbitrary object graphs to Gson JSON trees by reflection. The public serialize starts
 * each call at depth 0 with a fresh identity map. The private extension serialize handles null,
 * cycles and the depth limit. serializeValue then chooses the output by kind: primitives and text,
 * org.json types, collections, maps, system classes, or reflected fields, recursing back through
 * the extension for children. An object is marked visited only while it is being descended into. A
 * reference back to an ancestor therefore becomes null, but the same object reached on two
 * separate branches is serialized twice.
 */
package com.jallenia.ad.gether.tool

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.IdentityHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor set adds to the built-in blacklist; passing null keeps only the defaults.
 */
class DepthSerializer(
    blackList: Set<String>? = null
) : JsonSerializer<Any?> {
    /**
     * Fully qualified class names; a value is excluded when its class, any superclass or any
     * implemented interface matches a name exactly.
     */
    private val blackList = HashSet<String>()

    companion object {
        private const val TAG = "DepthSerializer"
        private const val MAX_DEPTH = 200
    }

    init {
        this.blackList.addAll(
            listOf(
                Context::class.java.name,
                Activity::class.java.name,
                Service::class.java.name,
                BroadcastReceiver::class.java.name,
                ContentProvider::class.java.name,
                Application::class.java.name,
                Intent::class.java.name,
                WindowManager::class.java.name,
                SharedPreferences::class.java.name,
                Class::class.java.name,
                "com.bytedance.sdk.openadsdk.core.dislike.v.v"
            )
        )
        // Caller names are merged after the defaults, so duplicates are simply absorbed by the
        // set.
        blackList?.let(this.blackList::addAll)
    }

    /**
     * Walks from clazz up the superclass chain, stopping before Object, and collects declared
     * fields of every visibility, static ones included. Subclass fields come first; a null class
     * or Object itself yields an empty array.
     */
    private fun getAllFields(clazz: Class<*>?): Array<Field> {
        val fields = mutableListOf<Field>()
        var currentType = clazz

        while (currentType != null && currentType != Any::class.java) {
            val declaredFields = currentType.declaredFields
            fields.addAll(declaredFields.toList())
            currentType = currentType.superclass
        }
        return fields.toTypedArray()
    }

    /**
     * The list comparison uses the exact runtime class, so a subclass of a listed text type other
     * than those named does not match here.
     */
    private fun isBasicTypeOrWrapper(o: Any): Boolean {
        val type: Class<*> = o.javaClass

        // 1. 检查基本类型
        if (type.isPrimitive) return true
        if (o is Boolean
            || o is Int
            || o is Short
            || o is Byte
            || o is Long
            || o is Float
            || o is Double
            || o is Char) {
            return true
        }
        // 2. 检查基本类型及其包装类
        return type in listOf(
            Byte::class.java, Byte::class.javaPrimitiveType,
            Short::class.java, Short::class.javaPrimitiveType,
            Int::class.java, Int::class.javaPrimitiveType,
            Long::class.java, Long::class.javaPrimitiveType,
            Float::class.java, Float::class.javaPrimitiveType,
            Double::class.java, Double::class.javaPrimitiveType,
            Boolean::class.java, Boolean::class.javaPrimitiveType,
            Char::class.java, Char::class.javaPrimitiveType,
            String::class.java,
            SpannableString::class.java,
            StringBuilder::class.java,
            StringBuffer::class.java,
            SpannableStringBuilder::class.java
        ) || type == CharSequence::class.java
    }

    /** True when the class, a superclass or an interface of it is named in the blacklist. */
    private fun isBlackListed(clazz: Class<*>?): Boolean =
        clazz != null && (clazz.name in blackList || isBlackListed(clazz.superclass)
                || clazz.interfaces.any(::isBlackListed))

    /**
     * A plain prefix test on the class name; such objects are written as their class name plus
     * toString instead of being reflected.
     */
    private fun isSystemClass(clazz: Class<*>): Boolean {
        val className = clazz.name
        return className.startsWith("java.") ||
                className.startsWith("android.") ||
                className.startsWith("androidx.") ||
                className.startsWith("javax.")
    }

    /**
     * Each top-level Gson call gets its own visited map, so no state carries over between calls.
     */
    override fun serialize(
        src: Any?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return src.serialize(typeOfSrc, context, 0, IdentityHashMap())
    }

    private fun Any?.serialize(
        typeOfSrc: Type,
        context: JsonSerializationContext,
        currentDepth: Int,
        visited: IdentityHashMap<Any, Boolean>
    ): JsonElement {
        if (this == null) return JsonNull.INSTANCE
        val objClazz = javaClass
        // Lookup is by identity, not equals, so two equal but distinct objects are both
        // serialized.
        if (visited[this] == true) return JsonNull.INSTANCE
        visited[this] = true
        // Example: the object reached at depth 201 becomes a {class, err} placeholder and its
        // children are not visited.
        if (currentDepth > MAX_DEPTH) {
            val obj = JsonObject().apply {
                addProperty("class", objClazz.name)
                addProperty("err", "serialize err:  exceed max_depth, depth:$currentDepth")
            }
            visited[this] = false
            return obj
        }
        // 递归序列化
        val result = try {
            serializeValue(this,
                objClazz,
                typeOfSrc, context,
                currentDepth, visited)
        } catch (t: Throwable){
            // Clearing the mark before rethrowing keeps the map consistent for any caller that
            // catches the error.
            visited[this] = false
            throw t
        }
        // Unmarking after the descent lets siblings serialize this object again; only the current
        // path counts as a cycle.
        visited[this] = false
        return result
    }

    private fun serializeValue(
        o: Any,
        objClazz: Class<*>,
        typeOfSrc: Type,
        context: JsonSerializationContext,
        currentDepth: Int,
        visited: IdentityHashMap<Any, Boolean>
    ): JsonElement {
        if (isBasicTypeOrWrapper(o)) {
            return when (o) {
                is Boolean -> JsonPrimitive(o)
                is Int, is Long, is Float, is Double, is Short, is Byte -> JsonPrimitive(o as Number)
                is Char -> JsonPrimitive(o)
                is String -> JsonPrimitive(o)
                else -> JsonPrimitive(o.toString())
            }
        }
        // 特殊处理几种常见类
        if (o is JSONObject) {
            // Round-trips the text form into a Gson tree and tags it with the class name;
            // JSONArray below gets no tag because a JsonArray has no property slot.
            return Gson().fromJson(
                o.toString(),
                JsonObject::class.java
            ).apply {
                addProperty("__obj_cls_0x92", objClazz.name)
            }
        }
        if (o is JSONArray) {
            return Gson().fromJson(
                o.toString(),
                JsonArray::class.java
            )
        }
        // Every element is serialized one level deeper with the same typeOfSrc; a null element
        // becomes JsonNull.
        if (o is Iterable<*>) {
            val jsonArray = JsonArray()
            o.forEach {
                jsonArray.add(it.serialize(typeOfSrc, context, currentDepth + 1, visited))
            }
            return jsonArray
        }
        // Primitive arrays such as IntArray are not Array<*> and do not match this branch.
        if (o is Array<*>) {
            val jsonArray = JsonArray()
            o.forEach {
                jsonArray.add(it.serialize(typeOfSrc, context, currentDepth + 1, visited))
            }
            return jsonArray
        }
        if (o is List<*>) {
            val jsonArray = JsonArray()
            o.forEach {
                jsonArray.add(it.serialize(typeOfSrc, context, currentDepth + 1, visited))
            }
            return jsonArray
        }
        if (o is Map<*, *>) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("__obj_cls_0x92", objClazz.name)
            // Keys are converted with toString, so two keys with the same text leave only the
            // later value; a key equal to the class tag name replaces the tag.
            o.forEach {
                val key = it.key
                val value = it.value
                jsonObject.add(key.toString(), value.serialize(typeOfSrc, context, currentDepth + 1, visited))
            }
            return jsonObject
        }
        if (isSystemClass(objClazz)) {
            return JsonObject().apply {
                addProperty("__obj_cls_0x92", objClazz.name)
                addProperty("toString", o.toString())
            }
        }
        val jsonObject = JsonObject()
        val currentFields = getAllFields(o.javaClass)
        // 处理普通对象
        jsonObject.addProperty("__obj_cls_0x92", objClazz.name)
        // Field reads go through setAccessible, so private fields are read too.
        currentFields.forEach { field ->
            field.isAccessible = true
            // a field that fails to read or serialize is skipped
            field.runCatching {
                // runCatching swallows failures from the read or the nested serialization, and
                // that field is left out of the output.
                val value = field.get(o)
                // Null values and values of a blacklisted class or subtype are omitted entirely
                // rather than written as null.
                if (value != null
                    && currentDepth < MAX_DEPTH
                    && !isBlackListed(value.javaClass)) {
                    // Inherited fields are keyed as "(DeclaringClass)name" so a superclass field
                    // cannot collide with a same-named subclass field. Example: field x declared
                    // in A and read from a B becomes "(A)x". Inside runCatching, this is the
                    // Field, so this.type is the field's declared type, as in the else branch.
                    if(field.declaringClass != o.javaClass){
                        jsonObject.add(
                            "(${field.declaringClass.name})${field.name}",
                            value.serialize(this.type, context, currentDepth + 1, visited)
                        )
                    }else {
                        jsonObject.add(field.name, value.serialize(field.type, context, currentDepth + 1, visited))
                    }
                }
            }
        }
        return jsonObject
    }

}
