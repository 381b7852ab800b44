/*
 * Returns a nullable list of MUtils.AdObjectWithEcpm entries; reflection failures propagate to the
 * caller as checked exceptions.
 */
package com.jallenia.ad.gether.finder;

import com.jallenia.ad.gether.ads.pangle.gather.MUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 取出填充好的广告实例
 * */
public interface IFindBestMatchAdObj {
    @Nullable
    List<MUtils.AdObjectWithEcpm> findBestMatchAdObj() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;
}
