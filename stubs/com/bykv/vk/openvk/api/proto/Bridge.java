// Stand-in for the open ad SDK's Bridge: a call by function code.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int functionCode, ValueSet valueSet, Class<T> returnType);

    ValueSet values();
}
