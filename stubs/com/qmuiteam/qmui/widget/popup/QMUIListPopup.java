/* Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.popup.QMUIListPopup; the served QMUI 2.0.1 has no such class); written from this app's callers. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** A popup list of the adapter's rows shown next to an anchor view; a row tap goes to the listener given to create(). */
public class QMUIListPopup {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_SPEC = 4;
    public static final int ANIM_AUTO = 5;

    private final Context context;
    private final int direction;
    private final BaseAdapter adapter;
    private PopupWindow window;
    private ListView listView;
    private int animStyle = ANIM_AUTO;
    private int leftRightMinMargin;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        this.context = context;
        this.direction = direction;
        this.adapter = adapter;
    }

    /**
     * The style is only stored in this stub and never applied to the window, whereas QMUI's popup
     * uses it to choose the window's enter and exit animation.
     */
    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public void setPopupLeftRightMinMargin(int margin) {
        this.leftRightMinMargin = margin;
    }

    /** Builds the list, at most maxHeight high. */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        this.width = width;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (maxHeight > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
            int total = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, listView);
                row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                total += row.getMeasuredHeight();
            }
            if (total > maxHeight) {
                height = maxHeight;
            }
        }
        // Only a plain white rounded box is drawn in this stub; QMUI's popup also draws an arrow
        // pointing at the anchor view.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        listView.setBackground(bg);
        window = new PopupWindow(listView, width, height, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        window.setElevation(6 * context.getResources().getDisplayMetrics().density);
    }

    public ListView getListView() {
        return listView;
    }

    public void show(View anchor) {
        if (window == null) {
            create(width, 0, null);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int popupWidth = width > 0 ? width : anchor.getWidth();
        int x = location[0] + anchor.getWidth() / 2 - popupWidth / 2;
        int margin = leftRightMinMargin;
        x = Math.max(margin, Math.min(screenWidth - popupWidth - margin, x));
        if (direction == DIRECTION_TOP) {
            listView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h = window.getHeight() > 0 ? window.getHeight() : listView.getMeasuredHeight();
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] - h);
        } else {
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.getHeight());
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
