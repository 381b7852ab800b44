// Stand-in for GroMore's KS adapter BaseFunction: a function called by code.
package com.bytedance.msdk.adapter.ks.base.proto;

import android.util.SparseArray;

public abstract class BaseFunction {
    public abstract <T> T applyFunction(int functionCode, SparseArray<Object> params, Class<T> returnType);
}
