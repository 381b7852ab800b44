/*
 * Reads an ad-info object out of the given object through FieldObject and converts it to a Map
 * with Utils.toMap. The mAdInfo field is used when it resolves to a non-null value. Otherwise the
 * first element of mAdTemplate.adInfoList is taken.
 */
package com.jallenia.ad.gether.ads.ks.gather;

import com.jallenia.ad.gether.core.detail.FieldObject;
import com.jallenia.ad.gether.tool.Utils;

import java.util.ArrayList;
import java.util.Map;

public class KSGather {

    private static final String TAG = "KSGather";

    public static Map gather(Object ksAttachedInfo) {
        FieldObject fieldObject = FieldObject.newFieldObject(ksAttachedInfo);

        FieldObject mAdInfo = fieldObject.getByFieldName("mAdInfo");
        Object adInfo = null;
        if (mAdInfo == null || mAdInfo.from == null) {
            ArrayList<Object> list = FieldObject.newFieldObject(ksAttachedInfo).getByFieldName("mAdTemplate")
                    .getByFieldName("adInfoList")
                    .asClz(ArrayList.class);
            // An empty or absent list leaves adInfo null, so the method returns null instead of a
            // map.
            if (list != null && list.size() > 0) {
                adInfo = list.get(0);
            }
        } else {
            adInfo = mAdInfo.from;
        }


        if (adInfo != null) {
            return Utils.INSTANCE.toMap(adInfo);
        }

        return null;
    }


}
