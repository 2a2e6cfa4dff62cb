/*
 * Builds a pop-up choice menu that lays out a string array as a grid of tappable text cells, three
 * per row, and reports the picked text through a listener. setItems rebuilds the grid. Tapping a
 * cell stores its text in chosenItem and recolours every cell. The confirm button hands chosenItem
 * to ensureClick and hides the menu, while the close button hides it and calls cancelClick. appear
 * and disappear only toggle visibility, so the view stays in its parent while hidden.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class BlueRectTypeChooseMenu extends RelativeLayout {
    private Context mContext;
    private LinearLayout mContainer;
    private TextView mTitle, mEnsure;
    private ImageView mClose;
    /**
     * Cell left gap and cell height in dp, converted to pixels with ToolUtil.dp2px each time a
     * cell is laid out.
     */
    private final int
            LEFT_MARGIN_TYPE = 6,
            HEIGHT_TYPE =  62;
    private final static int
            MARGIN_ROW = 6;
    /**
     * Cells per row and also each row's weight sum, so every cell (weight 1) takes a third of the
     * row even when the last row is short.
     */
    private final int ROW_COUNT = 3;
    private EnsureClickListener ensureClickListener;
    private String[] items;
    /**
     * Selected item text, where the empty string means nothing is chosen; nothing here clears it,
     * so a choice survives hiding, showing and later setItems calls.
     */
    private String chosenItem = "";
    public BlueRectTypeChooseMenu(Context context) {
        this(context,null);
    }
    public BlueRectTypeChooseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.menu_blue_rect_type_choose,this);
        mContainer = findViewById(R.id.menu_blue_rect_type_choose_container);
        mTitle = findViewById(R.id.menu_blue_rect_type_choose_title);
        mClose = findViewById(R.id.menu_blue_rect_type_choose_close);
        mEnsure = findViewById(R.id.menu_blue_rect_type_choose_ensure);
        // Close path: hides the menu and tells the listener the choice was cancelled; the listener
        // may never have been set, hence the null check.
        OnClickListener disappearOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (ensureClickListener != null) ensureClickListener.cancelClick();
            }
        };
        mClose.setOnClickListener(disappearOnClickListener);
        mEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the menu stays open and only a toast is shown, and the
                // listener hears nothing.
                if (chosenItem.equals(""))
                    Toast.makeText(getContext(), "请选择", Toast.LENGTH_SHORT).show();
                else {
                    disappear();
                    if (ensureClickListener != null) ensureClickListener.ensureClick(BlueRectTypeChooseMenu.this.chosenItem);
                }
            }
        });
    }
    public void setTitle(String title) {
        mTitle.setText(title);
    }
    public void setItems(String[] items) {
        this.items = items;
        initItems();
    }
    public void appear() {
        this.setVisibility(VISIBLE);
    }
    public void disappear() {
        this.setVisibility(GONE);
    }
    /**
     * Rebuilds the grid from items, removing old rows first so repeated setItems calls do not
     * stack grids. A new row starts at each index divisible by three: for seven items rows start
     * at 0, 3 and 6, giving rows of 3, 3 and 1 cells.
     */
    private void initItems() {
        mContainer.removeAllViews();
        int totalCount = items.length;
        LinearLayout currentRow = null;
        for (int i=0; i<totalCount; i++) {
            if (i%ROW_COUNT == 0) {
                currentRow = new LinearLayout(mContext);
                currentRow.setWeightSum((float)ROW_COUNT);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top margin, so the grid starts flush with the
                // container.
                if(i / ROW_COUNT > 0) {
                    params.topMargin = ToolUtil.dp2px(MARGIN_ROW);
                }
                mContainer.addView(currentRow,params);
            }
            final TextView tv = new TextView(mContext);
            final String itemsText = items[i];
            tv.setText(itemsText);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(17);
            tv.setTextColor(Color.parseColor("#888888"));
            // The initial highlight uses the kept chosenItem, so after setItems a previously
            // picked text that is still in the array shows as chosen.
            tv.setBackgroundResource(chosenItem.equals(itemsText)?R.drawable.menu_choose_type_chosen:R.drawable.menu_choose_type_nor);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!chosenItem.equals(itemsText)) {
                        chosenItem = itemsText;
                    }
                    // Recolours all cells rather than only the two whose state changed.
                    resetBackground();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ToolUtil.dp2px(HEIGHT_TYPE));
            params.weight = 1;
            // The gap goes only between cells, never before the first cell of a row.
            if(i % ROW_COUNT != 0) {
                params.leftMargin = ToolUtil.dp2px(LEFT_MARGIN_TYPE);
            }
            currentRow.addView(tv,params);
        }
    }
    /**
     * Walks rows and cells and highlights by text equality, so all cells sharing the chosen text
     * are highlighted together; children that are not a LinearLayout row or a TextView cell are
     * skipped.
     */
    private void resetBackground() {
        for (int i=0; i<mContainer.getChildCount(); i++) {
            View childAt = mContainer.getChildAt(i);
            if (!(childAt instanceof LinearLayout)) {
                continue;
            }
            for (int j=0; j<((LinearLayout) childAt).getChildCount(); j++) {
                View childAt1 = ((LinearLayout) childAt).getChildAt(j);
                if (!(childAt1 instanceof TextView)) {
                    continue;
                }
                String itemText = ((TextView) childAt1).getText().toString();
                if (chosenItem.equals(itemText)) {
                    childAt1.setBackgroundResource(R.drawable.menu_choose_type_chosen);
                } else {
                    childAt1.setBackgroundResource(R.drawable.menu_choose_type_nor);
                }
            }
        }
    }
    public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
        this.ensureClickListener = ensureClickListener;
    }
    public interface EnsureClickListener {
        void ensureClick(String clickName);
        void cancelClick();
    }
}
