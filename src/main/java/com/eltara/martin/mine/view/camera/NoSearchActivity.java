/*
 * An Activity that refuses search-key requests by returning false.
 */
package com.eltara.martin.mine.view.camera;

import android.app.Activity;

public class NoSearchActivity extends Activity {
    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
