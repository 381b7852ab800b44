// Stand-in for the open ad SDK's ValueSet, the values passed with a bridge call.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
