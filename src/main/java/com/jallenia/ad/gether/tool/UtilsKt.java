/*
 * Walks a JSON tree along a slash-separated pointer, stepping into objects by key and into arrays
 * by numeric index.
 */
package com.jallenia.ad.gether.tool;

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

        // Outer slashes are trimmed first, so "/a/0/" yields the segments "a" and "0".
        for (String it : StringsKt.split(StringsKt.trim(pointer, '/'), new char[]{'/'}, false, 0)) {
            Object child;
            if (children instanceof JSONObject) {
                child = ((JSONObject) children).opt(it);
            } else if (children instanceof JSONArray) {
                // A non-numeric segment throws NumberFormatException, while an out-of-range index
                // makes opt return null.
                child = ((JSONArray) children).opt(Integer.parseInt(it));
            } else {
                return null;
            }

            if (child == null) {
                return null;
            }

            children = child;
        }

        return children;
    }
}
