/*
 * Shows a list of ActionItem rows in a PopupWindow below an anchor view and dims the activity
 * while the popup is open. Adding or clearing items marks the list dirty. show() rebuilds the
 * adapter only when the list is dirty, sizes the window to the widest row, and places the popup
 * under the anchor against the right screen edge, or the left edge after setIsLeftType. A tap on a
 * row dismisses the popup before the listener gets the item and its index, and every dismissal
 * restores full window alpha.
 */
package com.dornemex.mylibrary.customwidget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.courier.base.R;

import java.util.ArrayList;

/**
 * 标题栏的弹出框效果
 */
public class TitlePopup extends PopupWindow {

    private static final String TAG = "TitlePopup";
    /**
     * Gap in pixels between the popup and the screen edge it lines up with. The show overloads
     * that take a padding argument overwrite it for this show and for later ones.
     */
    protected int LIST_PADDING = 36;
    /**
     * The anchor's bounds in screen coordinates, refilled on each show. Only its bottom is used to
     * place the popup.
     */
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    /**
     * Read once in the constructor from the default display.
     */
    private int mScreenWidth, mScreenHeight;
    private int popupGravity = Gravity.NO_GRAVITY;
    private ListView mListView;
    /**
     * Set when the items change. show() rebuilds the adapter only while this is true.
     */
    private boolean mIsDirty;
    /**
     * Selects left-edge placement in show(). Only setIsLeftType sets it, and nothing clears it.
     */
    private boolean isLeft = false;
    private Activity mContext;
    private LinearLayout parent;
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Activity context) {
        this.mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        mScreenHeight = windowManager.getDefaultDisplay().getHeight();

        // A transparent background is set together with outside-touchable so that taps outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));

        // parent is the container whose background setIsLeftType swaps. initUI runs after
        // setContentView because it looks up the list inside the content view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_popup, null);
        parent = view.findViewById(R.id.title_pop_parent);
        setContentView(view);
        setAnimationStyle(R.style.animation_right_scale);
        initUI();
    }

    /**
     * Call this before show. It switches to left-edge placement, the left-scale animation and the
     * left background drawable.
     */
    public void setIsLeftType() {
        isLeft = true;
        setAnimationStyle(R.style.animation_left_scale);
        parent.setBackground(mContext.getResources().getDrawable(R.drawable.popumenu_bg_left));
    }

    private void initUI() {
        mListView = getContentView().findViewById(R.id.title_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Dismissing first lets the dismiss listener restore the alpha before the callback
                // runs. The index matches mActionItems because the adapter reads from that list.
                dismiss();

                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(index), index);
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied at the end of show().
                ScreenUtils.setWindowAlpha(mContext, 1.0f);
            }
        });
    }

    /**
     * Uses a default background alpha of 0.6.
     */
    public void show(View view, int padding) {
        LIST_PADDING = padding;
        show(view, 0.6f);
    }

    public void show(View view, int padding, float backAlpha) {
        LIST_PADDING = padding;
        show(view, backAlpha);
    }

    public void show(View view, float backAlpha) {
        view.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());
        ToggleLog.d(TAG, view.getWidth() + "|" + view.getHeight());
        ToggleLog.d(TAG, mRect.toString());
        // The adapter is rebuilt before measuring, so new items count toward the width.
        if (mIsDirty) {
            populateActions();
        }

        // The width is the widest row plus the list's left and right padding plus 2dp. For
        // example, a 200px row with 16px padding on each side at density 2 gives 200 + 16 + 16 + 4
        // = 236px.
        int maxWidth = ListViewUtil.getMaxWidth(mListView) + mListView.getPaddingRight() + mListView.getPaddingLeft() + dp2px(2);
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height, and
        // that becomes the window height.
        getContentView().measure(0, 0);

        ToggleLog.d(TAG, maxWidth
                + "|" + mListView.getPaddingRight()
                + "|" + mListView.getPaddingLeft()
                + "|" + getContentView().getMeasuredWidth()
                + "|" + getContentView().getMeasuredHeight());

        setWidth(maxWidth);
        setHeight(getContentView().getMeasuredHeight());

        // With NO_GRAVITY the offsets count from the top-left. For the right placement, x is
        // screenWidth - width - padding. For example, 1080 - 236 - 36 = 808, which leaves the
        // popup's right edge 36px from the screen edge. y is the anchor's bottom, so the popup
        // opens just below the view.
        showAtLocation(view, popupGravity, isLeft ? LIST_PADDING : mScreenWidth - maxWidth - LIST_PADDING, mRect.bottom);
        ToggleLog.d(TAG, (mScreenWidth - LIST_PADDING - (this.getWidth() / 2)) + "|" + mRect.bottom);
        ScreenUtils.setWindowAlpha(mContext, backAlpha);
    }

    /**
     * Clears the flag and installs a new adapter backed by mActionItems.
     */
    private void populateActions() {
        mIsDirty = false;

        mListView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Inflates a row only when there is no recycled view to reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_pop, parent, false);
                }

                TextView txt_title = ViewHolder.get(convertView, R.id.txt_title);
                txt_title.setSingleLine(true);
                ActionItem item = mActionItems.get(position);
                txt_title.setText(item.mTitle);
                if (item.mDrawable != null) {
                    ImageView iv_popu_label = ViewHolder.get(convertView, R.id.iv_popu_label);
                    iv_popu_label.setImageDrawable(item.mDrawable);
                }
                ImageView red_dot = ViewHolder.get(convertView, R.id.red_dot);
                // Visibility is set in both branches because recycled rows keep their previous
                // state.
                if (item.isShowRedDot) {
                    red_dot.setVisibility(View.VISIBLE);
                } else {
                    red_dot.setVisibility(View.GONE);
                }

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public int getCount() {
                return mActionItems.size();
            }
        });
    }

    /**
     * Null actions are ignored. Anything else marks the list dirty, so the next show rebuilds it.
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * Marks the list dirty only when something was removed, so clearing an empty list causes no
     * rebuild.
     */
    public void cleanAction() {
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * Returns null instead of throwing when the index is out of range.
     */
    public ActionItem getAction(int position) {
        if (position < 0 || position >= mActionItems.size())
            return null;
        return mActionItems.get(position);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * Lets callers force or skip a rebuild on the next show, for example after editing an
     * ActionItem's fields in place.
     */
    public void setIsDirty(Boolean isDirty) {
        this.mIsDirty = isDirty;
    }

    /**
     * Rounds to the nearest pixel. For example, 2dp at density 1.5 gives 3.0 + 0.5 = 3.5, which
     * truncates to 3px.
     */
    public static int dp2px(int dpVal) {
        return (int) (dpVal * ContextUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding as dp2px, but uses scaledDensity so the result follows the user's font scale.
     */
    public static int sp2px(float spVal) {
        return (int) (spVal * ContextUtils.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
