/*
 * Shows a list of ActionItem rows in a PopupWindow placed just below an anchor view. addAction and
 * the clear methods only edit the item list and set a dirty flag. show rebuilds the list adapter
 * when that flag is set, sizes the window to the widest row, and places it near the right screen
 * edge, or the left edge after setIsLeftType. It then dims the activity window. Tapping a row
 * dismisses the popup and then reports the item and its position to the listener, and every
 * dismissal restores the activity alpha to 1.0.
 */
package com.eltara.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.widget.R;

import java.util.ArrayList;

/**
 * @description: 头部弹框
 */

public class TitlePopup extends PopupWindow {

    private final Activity mContext;
    private ListView mListView;
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final int mScreenWidth;
    /**
     * Set when the item list changes. show builds a new adapter only while it is set, so edits
     * made after a show appear on the next show.
     */
    private boolean mIsDirty;
    //左右边距，默认36
    protected int LIST_PADDING = 36;
    /**
     * Screen bounds of the anchor from the latest show. Only its bottom is used, as the popup's y
     * position.
     */
    private final Rect mRect = new Rect();
    private final int mLocation[] = new int[2];
    private OnItemOnClickListener mItemOnClickListener;
    private static final String TAG = "TitlePopup";
    private final LinearLayout parent;

    /**
     * 是否从左侧展开，右侧一行字，从右到左
     */
    private boolean isLeft = false;

    /**
     * Call this before show, because the x position is picked from isLeft at show time. Nothing
     * switches back to the right-hand style.
     */
    public void setIsLeftType() {
        isLeft = true;
        setAnimationStyle(R.style.animation_left_scale);
        parent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.popumenu_bg_left));
    }


    public TitlePopup(Activity context) {

        // 设置布局的参数
        this.mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // 获取屏幕宽度
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();

        // A fully transparent background, so only the inflated layout's own background is seen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = LayoutInflater.from(context).inflate(R.layout.title_popup,
                null);
        parent = view.findViewById(R.id.title_pop_parent);
        setContentView(view);
        // 设置动画效果
        setAnimationStyle(R.style.animation_right_scale);
        // Must run after setContentView, since it looks up the list inside the content view.
        initUI();
    }

    private void initUI() {
        mListView = getContentView().findViewById(R.id.title_list);
        // 设置每个子布局的事件监听器
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mActionItems directly, which matches the rows because the adapter
            // reads that same list.
            dismiss();
            if (mItemOnClickListener != null) {
                mItemOnClickListener
                        .onItemClick(mActionItems.get(position), position);
            }
        });
        // Every dismissal, however it happens, returns the activity window to full opacity.
        setOnDismissListener(() -> setWindowAlpha(mContext, 1.0f));
    }

    /**
     * 显示弹出列表
     */
    public void show(View view, int padding) {
        // The padding is stored in the field, so later show(view, alpha) calls keep using it. This
        // overload dims to 0.6.
        LIST_PADDING = padding;
        show(view, 0.6f);
    }

    /**
     * 显示弹出列表
     */
    public void show(View view, int padding, float alpha) {
        LIST_PADDING = padding;
        show(view, alpha);
    }

    /**
     * 显示弹出列表
     */
    public void show(View view, float alpha) {
        // Records the anchor's on-screen bounds, so the popup's top is placed at the anchor's
        // bottom edge.
        view.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                mLocation[1] + view.getHeight());

        if (mIsDirty) {
            populateActions();
        }

        // Width is the widest row plus the list's left and right padding plus 2 dp. With no
        // adapter, the row width is 320.
        int width = ListViewUtil.getMaxWidth(mListView);
        //自动计算宽度，加上左右两侧padding的宽度
        width += (mListView.getPaddingRight() + mListView.getPaddingLeft()) + dp2px(2);
        // measure(0, 0) is an UNSPECIFIED spec in both directions, so the measured height is the
        // content's natural height and becomes the window height.
        getContentView().measure(0, 0);
        setWidth(width);
        setHeight(getContentView().getMeasuredHeight());
        // Right style example: screen 1080, width 300, padding 36 gives x = 1080 - 300 - 36 = 744,
        // leaving 36 px to the right edge. The left style puts x at 36.
        showAtLocation(view, Gravity.NO_GRAVITY, isLeft ? LIST_PADDING : mScreenWidth
                - width - LIST_PADDING, mRect.bottom);
        // Dimming happens after the window is shown, and the dismiss listener undoes it.
        setWindowAlpha(mContext, alpha);
    }

    /**
     * 设置Activity窗口的透明度
     */
    private void setWindowAlpha(Activity context, float alpha) {
        if (context == null) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();

        // The alpha applies to the whole activity window, from 1.0 opaque down to 0 transparent.
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 设置弹出列表的list的内容
     */
    private void populateActions() {
        // The flag is cleared and a new adapter is set. The adapter reads mActionItems live, so
        // its count and rows follow the list as it is whenever the list view asks.
        mIsDirty = false;

        mListView.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled when possible, and ViewHolder caches their child views in the
                // row's tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.layout_item_pop, parent, false);
                }
                TextView mTitle = ViewHolder.get(convertView,
                        R.id.txt_title);
                mTitle.setSingleLine(true);
                final ActionItem item = mActionItems.get(position);
                mTitle.setText(item.mTitle);
                ImageView mimageView = ViewHolder
                        .get(convertView, R.id.iv_popu_label);
                // Both branches set visibility because a recycled row may still show the previous
                // item's icon or red dot.
                if (item.mDrawable != null) {
                    mimageView.setImageDrawable(item.mDrawable);
                    mimageView.setVisibility(View.VISIBLE);
                } else {
                    mimageView.setVisibility(View.GONE);
                }
                ImageView redDotView = ViewHolder
                        .get(convertView, R.id.red_dot);
                if (item.isShowRedDot) {
                    redDotView.setVisibility(View.VISIBLE);
                } else {
                    redDotView.setVisibility(View.GONE);
                }

                return convertView;
            }

            @Override
            public int getCount() {
                return mActionItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        });
    }

    /**
     * 增加一个弹出列表item
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * 清楚弹出列表中的item
     */
    public void cleanAction() {
        // Clearing an empty list returns early, leaving the dirty flag as it was.
        if (mActionItems.isEmpty()) {
            return;
        }
        mActionItems.clear();
        mIsDirty = true;
    }

    /**
     * 根据item的位置获取item
     */
    public ActionItem getAction(int position) {
        // Out-of-range positions, including any position when the list is empty, return null
        // instead of throwing.
        if (position < 0 || position >= mActionItems.size()) {
            return null;
        }
        return mActionItems.get(position);
    }

    /**
     * 设置弹出列表的点击监听事件
     */
    public void setItemOnClickListener(
            OnItemOnClickListener mOnItemOnClickListener) {
        this.mItemOnClickListener = mOnItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * Lets a caller force or cancel the adapter rebuild on the next show.
     */
    public void setIsDirty(Boolean isDirty) {
        this.mIsDirty = isDirty;
    }

    /**
     * 清楚所有的弹出列表项
     */
    public void cleanAllAction() {
        // Takes the same steps as cleanAction.
        if (mActionItems.isEmpty()) {
            return;
        }
        mActionItems.clear();
        mIsDirty = true;
    }

    /**
     * Example: at density 2.75, 2 dp gives 5.5 + 0.5 = 6.0, which casts to 6 px.
     */
    public int dp2px(int dpValue) {
        // 获取屏幕密度
        float scale = mContext.getResources().getDisplayMetrics().density;
        // 加0.5是为了四舍五入
        return (int) (dpValue * scale + 0.5f);
    }
}
