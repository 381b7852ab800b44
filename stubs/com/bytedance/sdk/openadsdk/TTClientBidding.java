// Stand-in for the Pangle SDK's TTClientBidding: the type of a loaded bidding ad.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
