// Stand-in for Jiguang JShare (AndroidUtils): builds the two-state color list the app asks for (not the vendor's code).
package cn.jiguang.share.android.utils;

import android.content.res.ColorStateList;

public final class AndroidUtils {

    private AndroidUtils() {
    }

    /** Pressed state gets pressedColor, every other state normalColor. */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int[] colors = new int[]{pressedColor, normalColor};
        return new ColorStateList(states, colors);
    }
}
