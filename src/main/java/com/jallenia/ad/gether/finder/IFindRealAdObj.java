/*
 * Returns the located ad object untyped, or null; reflective access failures propagate.
 */
package com.jallenia.ad.gether.finder;

import org.jetbrains.annotations.Nullable;

/**
 * 在客户端里找到广告实例
 * */
public interface IFindRealAdObj {
    @Nullable
    Object findRealAdObj() throws IllegalAccessException;
}
