/*
 * Shows a menu of string options laid out three per row, lets the user pick one, and reports
 * either the pick or a cancel to an EnsureClickListener. The constructor inflates the layout and
 * wires the close and ensure buttons. setItems rebuilds the grid of TextViews, and a click on any
 * cell updates the shared chosenItem and re-colours every cell through resetBackground. appear and
 * disappear only toggle visibility.
 */
package com.eltara.courier.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class BlueRectTypeChooseMenu extends RelativeLayout {

    /**
     * Option texts, which double as selection keys because cells are matched to chosenItem by
     * their text.
     */
    private String[] items;
    private final TextView mTitle;
    private final LinearLayout mContainer;
    private final Context mContext;
    private final TextView mEnsure;
    private final ImageView mClose;
    /**
     * Gap in dp between cells of one row, converted with ToolUtil.dp2px; the first cell of each
     * row gets no gap.
     */
    private final int MARGIN = 6;
    private static final int MARGIN_ROW = 6;
    private final int HEIGHT_TYPE = 62;
    /**
     * Cells per row; the weight sum of 3 and the i / 3 row test below both assume this value is 3.
     */
    private final int ROW_COUNT = 3;
    private EnsureClickListener ensureClickListener;
    /**
     * The empty string means nothing is picked; setItems does not reset this field, so a pick
     * survives a new item list.
     */
    private String chosenItem = "";

    public BlueRectTypeChooseMenu(Context context) {
        this(context,null);
    }

    public BlueRectTypeChooseMenu(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        // Inflation must come first, because the findViewById calls below look up views inside the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.menu_blue_rect_type_choose, this);
        mContainer = findViewById(R.id.menu_blue_rect_type_choose_container);
        mTitle = findViewById(R.id.menu_blue_rect_type_choose_title);
        mClose = findViewById(R.id.menu_blue_rect_type_choose_close);
        mEnsure = findViewById(R.id.menu_blue_rect_type_choose_ensure);

        // Hides the menu, then reports a cancel; with no listener set it only hides.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (ensureClickListener != null) {
                    ensureClickListener.cancelClick();
                }
            }
        });
        mEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While nothing is picked, ensure only shows a toast, so the menu stays visible
                // and no callback fires.
                if (chosenItem.equals("")) {
                    Toast.makeText(getContext(), "请选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                disappear();
                if (ensureClickListener != null) {
                    ensureClickListener.ensureClick(chosenItem);
                }

            }
        });
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Replaces the options and rebuilds the grid at once; a null array fails on items.length, and
     * an empty one leaves the container empty.
     */
    public void setItems(String[] its){
        this.items = its;
        initItems();
    }

    public void appear(){
        this.setVisibility(VISIBLE);
    }

    public void disappear(){
        this.setVisibility(GONE);
    }

    private void initItems(){
        mContainer.removeAllViews();
        int length = items.length;
        LinearLayout linearLayout = null;

        for (int i = 0; i < length; i++) {
            // Column within the row, where column 0 starts a new row. With 7 items, indices 0-2
            // form row one, 3-5 form row two with a top margin, and 6 sits alone in row three at a
            // third of the width.
            int col = i % ROW_COUNT;
            if (col == 0) {
                linearLayout = new LinearLayout(mContext);
                linearLayout.setWeightSum(3);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i / 3 > 0) {
                    lp_ll.topMargin = ToolUtil.dp2px(MARGIN_ROW);
                }
                mContainer.addView(linearLayout,lp_ll);
            }
            TextView textView = new TextView(mContext);
            final String itemsText = items[i];
            textView.setText(itemsText);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(17);
            textView.setTextColor(Color.parseColor("#888888"));
            textView.setBackgroundResource(chosenItem.equals(itemsText)?R.drawable.menu_choose_type_chosen:R.drawable.menu_choose_type_nor);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the cell that is already chosen keeps it chosen, so there is no
                    // deselect.
                    if (!chosenItem.equals(itemsText)) {
                        chosenItem = itemsText;
                    }
                    // Re-colours every cell, which also clears the previous pick's highlight.
                    resetBackground();
                }
            });

            // Zero width with weight 1 splits each row into equal thirds against the weight sum of
            // 3.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ToolUtil.dp2px(HEIGHT_TYPE));
            lp.weight = 1;
            if (col != 0){
                lp.leftMargin = ToolUtil.dp2px(MARGIN);
            }
            linearLayout.addView(textView, lp);
        }
    }

    /**
     * Walks each row and its cells and marks a cell chosen when its text equals chosenItem, so
     * cells with duplicate texts are all highlighted together.
     */
    private void resetBackground() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout)child).getChildCount(); j++) {
                    View grandChild = ((LinearLayout)child).getChildAt(j);
                    if (grandChild instanceof TextView) {
                        String title = ((TextView) grandChild).getText().toString();
                        if (chosenItem.equals(title)) {
                            grandChild.setBackgroundResource(R.drawable.menu_choose_type_chosen);
                        } else {
                            grandChild.setBackgroundResource(R.drawable.menu_choose_type_nor);
                        }
                    }
                }
            }
        }
    }

    public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
        this.ensureClickListener = ensureClickListener;
    }

    /**
     * ensureClick receives the chosen text and cancelClick comes from the close icon; both run
     * after the menu has been hidden.
     */
    public interface EnsureClickListener {
        void ensureClick(String type);

        void cancelClick();
    }
}
