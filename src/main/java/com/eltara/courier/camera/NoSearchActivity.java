/*
 * Activity that returns false from onSearchRequested, declining search requests.
 */
package com.eltara.courier.camera;

import android.app.Activity;

public class NoSearchActivity extends Activity {

    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
