// Stand-in for the KS SDK's splash screen ad control.
package com.kwad.components.ad.splashscreen;

public class KsSplashScreenAdControl {
}
