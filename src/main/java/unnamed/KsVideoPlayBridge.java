/*
 * Adapts a native ad object to a bridge that dispatches on function codes. In both applyFunction
 * and call, code 8165 reports a video play start and code 8168 reports a play end, while other
 * codes and all parameters are ignored. Every entry point returns null, and values() supplies no
 * value set.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.base.proto.BaseFunction;
import com.kwad.sdk.api.KsNativeAd;

public class KsVideoPlayBridge extends BaseFunction implements Bridge {
    /**
     * May be null, in which case both report methods do nothing.
     */
    public KsNativeAd nativeAd;

    public KsVideoPlayBridge(KsNativeAd ksNativeAd) {
        nativeAd = ksNativeAd;
    }

    public void reportVideoPlayStart() {
        if (nativeAd != null) {
            nativeAd.reportAdVideoPlayStart();
        }
    }

    public void reportVideoPlayEnd() {
        if (nativeAd != null) {
            nativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public <T> T applyFunction(int functionCode, SparseArray<Object> params, Class<T> returnType) {
        if (functionCode == 8165) {
            reportVideoPlayStart();
        } else if (functionCode == 8168) {
            reportVideoPlayEnd();
        }
        return null;
    }

    @Override
    public <T> T call(int functionCode, ValueSet valueSet, Class<T> returnType) {
        if (functionCode == 8165) {
            reportVideoPlayStart();
        } else if (functionCode == 8168) {
            reportVideoPlayEnd();
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
