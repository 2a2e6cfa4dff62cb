/*
 * Converts dp to pixels with the view's own display density and applies the result to both sides
 * of its layout params.
 */
package com.eltara.util;

import android.view.View;
import android.view.ViewGroup;

/** Sets a view's width and height to the same size in dp. */
public class SizeUtil {

    public static void setSize(View view, int dp) {
        if (view == null) return;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // which gives 17.
        int px = (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(px, px);
        } else {
            lp.width = px;
            lp.height = px;
        }
        view.setLayoutParams(lp);
    }
}
