// Stand-in for AnyThink/TopOn ads SDK (ATSplashAdExtraInfo): extra information on a dismissed splash ad (not the vendor's code).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
