// Stand-in for the KS SDK's reward video ad control.
package com.kwad.components.ad.reward;

public class KsRewardVideoAdControl {
}
