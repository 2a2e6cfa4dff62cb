// Stand-in for AnyThink/TopOn GDT adapter (GDTATCustomController): the privacy controller the app subclasses (not the vendor's code).
package com.anythink.network.gdt;

public abstract class GDTATCustomController {

    public boolean getAgreePrivacyStrategy() {
        return false;
    }
}
