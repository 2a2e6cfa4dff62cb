/*
 * Creates the list repository for a screen scene code, returning a new instance on every call; any
 * code outside Scene's three values throws. The two annotation types only group int constants and
 * are not retained past compilation.
 */
package com.eltara.courier.pdo.list.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlatOrderListRepoFactory {

    public static PlatOrderListRepo createPlatOrderListRepo(@Scene int scene) {
        switch (scene) {
            case Scene.COMMON:
                return new CommonListRepo();
            case Scene.SEARCH:
                return new SearchListRepo();
            case Scene.ABNORMAL:
                return new AbnormalListRepo();
            default:
                // Any int not listed in Scene reaches this branch, because the annotation is not
                // checked at runtime.
                throw new IllegalStateException();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
        int COMMON = 0;
        int SEARCH = 1;
        int ABNORMAL = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatTabStatus {
        int PENDING = 0;
        int RECEIVED = 1;
        int PAYED = 2;
        int ALL = 3;
    }
}
