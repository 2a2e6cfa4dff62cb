// Stand-in for AnyThink/TopOn ads SDK (ATAdInfo): information about a shown ad; the stand-in never shows one (not the vendor's code).
package com.anythink.core.api;

public class ATAdInfo {
}
