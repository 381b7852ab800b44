/*
 * A Gson TypeAdapter that writes any value by handing it to DepthSerializer, with a context that
 * sends nested values back to the same serializer. The result goes out as one JSON string, and
 * reading always yields null.
 */
package com.jallenia.ad.gether.tool

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

/**
 * 自定义TypeAdapter，用于处理任意Class的JSON转换
 */
class MyClassTypeAdapter<T> : TypeAdapter<T>() {
    
    private val universalSerializer = DepthSerializer()
    
    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
            return
        }

        // Nested serialize calls use the runtime class and ignore typeOfSrc, so declared generic
        // types never reach the serializer.
        val context = object : JsonSerializationContext {
            override fun serialize(src: Any): JsonElement {
                return universalSerializer.serialize(src, src::class.java, this)
            }

            override fun serialize(src: Any, typeOfSrc: Type): JsonElement {
                return universalSerializer.serialize(src, src::class.java, this)
            }
        }

        val jsonElement = universalSerializer.serialize(value, value::class.java, context)
        // The serializer must return a JsonObject here, since Gson's asJsonObject throws
        // IllegalStateException for other elements.
        val jsonString = jsonElement.asJsonObject.toString()
        // The object's JSON is written as a quoted, escaped string such as "{\"a\":1}", not as a
        // nested object.
        out.value(jsonString)
    }
    
    override fun read(`in`: JsonReader): T? {
        // 对于任意类型，我们不支持从JSON反序列化
        // 如果需要此功能，可以实现特定的逻辑
        return null
    }


}
