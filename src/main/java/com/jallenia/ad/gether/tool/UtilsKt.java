package com.jallenia.ad.gether.tool;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class UtilsKt {
    // 按 "/" 分隔的路径逐级取出 JSON 中的值，任一级不存在时返回 null
    @Nullable
    public static final Object getByPointer(@NotNull JSONObject object, @NotNull String pointer) {
        Object children = object;

        // Each segment is a key when the current node is an object, and an index when it is an
        // array.
        for (String it : (List<String>) StringsKt.split(StringsKt.trim(pointer, '/'), new char[]{'/'}, false, 0)) {
            Object _children;
            if (children instanceof JSONObject) {
                _children = ((JSONObject) children).opt(it);
            } else if (children instanceof JSONArray) {
                // A non-numeric segment on an array throws NumberFormatException. An out-of-range
                // index gives null.
                _children = ((JSONArray) children).opt(Integer.parseInt(it));
            } else {
                return null;
            }

            // A missing key or index ends the walk with null. A JSON null arrives as
            // JSONObject.NULL, which is not null.
            if (_children == null) {
                return null;
            }

            children = _children;
        }

        return children;
    }
}
