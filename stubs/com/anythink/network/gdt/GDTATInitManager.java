// Stand-in for AnyThink/TopOn GDT adapter (GDTATInitManager): keeps the controller the app sets (not the vendor's code).
package com.anythink.network.gdt;

public class GDTATInitManager {

    private static final GDTATInitManager INSTANCE = new GDTATInitManager();

    private volatile GDTATCustomController customController;

    private GDTATInitManager() {
    }

    public static GDTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setGDTATCustomController(GDTATCustomController controller) {
        this.customController = controller;
    }
}
