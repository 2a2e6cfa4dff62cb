/*
 * Adds the version name, read through MobileInfos for the application context from
 * BaseApplication.
 */
package com.eltara.util;

import com.eltara.courier.base.BaseApplication;

/**
 * App and device facts under the name the app imports: those of {@link MobileInfos}, plus the
 * version name of the running application.
 */
public class AppInfo extends MobileInfos {

    public static String getVersionName() {
        return getAppVersionName(BaseApplication.get());
    }
}
