/*
 * Turns an ad object into a Map by picking a two-name field path that depends on the given
 * versionCode, walking it with FieldObject, and converting the object it reaches with
 * Utils.INSTANCE.toMap. The four codes 6720, 6800, 6804 and 6811 each have a path. For 6720 only,
 * two fixed deeper chains are tried when the main path finds nothing. Any other code, or any
 * failed lookup, yields null.
 */
package com.jallenia.ad.gether.ads.pangle.gather;

import com.jallenia.ad.gether.core.detail.FieldObject;
import com.jallenia.ad.gether.tool.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CsjPluginAdGather {
    private static final String TAG = "CsjPluginAdGather";

    public static Map gather(Object adObject,int versionCode) {
        // Stays empty for an unlisted versionCode, for example 6900, which skips all lookups and
        // returns null below.
        List<String> filterField = new ArrayList();
        if (versionCode == 6720) {
            filterField.add("v");
            filterField.add("a");
        } else if (versionCode == 6800) {
            filterField.add("de");
            filterField.add("qq");
        } else if (versionCode == 6804) {
            filterField.add("ng");
            filterField.add("mf");
        } else if (versionCode == 6811) {
            filterField.add("ab");
            filterField.add("t");
        }
        if (!filterField.isEmpty()) {
            FieldObject fieldObject = FieldObject.newFieldObject(adObject);
            FieldObject innerFieldObject = FieldObject.getInnerField(fieldObject, filterField);
            // A failed lookup is either a null result or one whose field is null. Example:
            // versionCode 6800 with no match returns null, because only 6720 has fallbacks.
            if (innerFieldObject == null || innerFieldObject.field == null) {
                if (versionCode == 6720) {
                    //旧版本的取值
                    innerFieldObject = FieldObject.newFieldObject(adObject).getByFieldName("j").getByFieldName("j").getByFieldName("ah").getByFieldName("j").getByFieldName("a");
                    // The first chain is used only if its from is non-null, otherwise the second
                    // chain is tried.
                    if (innerFieldObject.from != null) {
                        return Utils.INSTANCE.toMap(innerFieldObject.from);
                    }
                    innerFieldObject = FieldObject.newFieldObject(adObject).getByFieldName("j").getByFieldName("a").getByFieldName("f").getByFieldName("F").getByFieldName("a").getByFieldName("N");
                    if (innerFieldObject.from != null) {
                        return Utils.INSTANCE.toMap(innerFieldObject.from);
                    }

                }

                return null;
            } else {
                // Converts the object the path reached, not the field itself.
                return Utils.INSTANCE.toMap(innerFieldObject.from);
            }
        }
        return null;
    }
}
