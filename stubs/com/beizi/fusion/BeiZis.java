// Stand-in for Beizi ads SDK (BeiZis): init only records the app id; there is no ad service behind it (not the vendor's code).
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {

    private static volatile String appId;

    private BeiZis() {
    }

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
    }
}
