/*
 * Builds a four-column grid of image-and-title cells inside a vertical LinearLayout, one item at a
 * time. Each addItem call appends a bean to the list, and then syncUI extends the layout. Every
 * fourth item opens a new row with its divider lines, and every item adds one clickable cell plus
 * a 1px vertical divider to the current row. The row being filled is held in toAddLL, so addLL
 * must run before any cell or vertical line is added to a new row. Tapping a cell opens
 * DispatchActivity with the cell's title.
 */
package com.eltara.martin.operative_center.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.martin.operative_center.bean.OperativeTableItem;
import com.eltara.martin.operative_center.view.DispatchActivity;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;

/**
 * 可在运营中心页显示的自定义表格
 * 只适合显示特定的内容，不具有通用性
 */
public class MyTable extends LinearLayout {
    private Context mContext;
    private ArrayList<OperativeTableItem> items;
    private int screenWidth;
    private int contentWidth;
    private LinearLayout toAddLL;

    public MyTable(Context context) {
        super(context);
    }

    public MyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        // A full row holds five 1px vertical lines (one before the first cell and one after each
        // of the four), so they are subtracted before the width is split; with a 1080px screen
        // each cell gets 1075 / 4 = 268px.
        contentWidth = (screenWidth - 5) / 4;
        setOrientation(VERTICAL);
        items = new ArrayList<>();
    }

    public void addItem(String title, int imageId) {
        OperativeTableItem item = new OperativeTableItem(title, imageId);
        items.add(item);
        syncUI();
    }

    private void syncUI() {
        // This is the zero-based index of the item just added. Indices 0, 4, 8 and so on start a
        // new row, and index 0 also needs the grid's top border.
        int length = items.size() - 1;
        if (length % 4 == 0) {
            if (length == 0) {
                addHorLine();
            }
            addLL();
            addHorLine();
            addVerLine();
        }
        addContent();
        addVerLine();
    }

    private void addLL() {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        toAddLL = ll;
        int height = screenWidth / 4;
        addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    private void addContent() {
        final OperativeTableItem item = items.get(items.size() - 1);
        //显示图片和文字的布局
        RelativeLayout displayRL = new RelativeLayout(mContext);
        TextView displayTV = new TextView(mContext);
        // The list size is at least 1 here, so the id is positive. Ids repeat across cells, but
        // each ABOVE rule refers only to a sibling inside its own displayRL.
        final int itemTVId = items.size();
        displayTV.setId(itemTVId);
        displayTV.setTextColor(getResources().getColor(R.color.grey_7b7b7b));
        displayTV.setText(item.title);
        RelativeLayout.LayoutParams tvLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvLP.bottomMargin = ToolUtil.dp2px(10);
        displayRL.addView(displayTV, tvLP);
        RelativeLayout hiddenRL = new RelativeLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(item.imgId);
        RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(ToolUtil.dp2px(30), ToolUtil.dp2px(30));
        imgLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        hiddenRL.addView(imageView, imgLP);
        RelativeLayout.LayoutParams hiddenLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image area fills the cell above the title, so the 30dp icon centers in the space the
        // text does not use.
        hiddenLP.addRule(RelativeLayout.ABOVE, itemTVId);
        displayRL.addView(hiddenRL, hiddenLP);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching state, and the empty state set matches
        // everything, so the pressed entry must be added first.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.btn_clicked));
        stateListDrawable.addState(new int[]{}, new ColorDrawable(getResources().getColor(com.just.agentweb.R.color.white)));
        displayRL.setClickable(true);
        displayRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DispatchActivity.class);
                intent.putExtra("type", item.title);
                mContext.startActivity(intent);
            }
        });
        displayRL.setBackground(stateListDrawable);

        //在当前行中添加，每行最后一格占用剩余宽度
        int contentXLength;
        // The fourth cell of a row takes what the other three leave, absorbing the remainder of
        // the integer division: at 1080px it is 1080 - 5 - 804 = 271px.
        if (items.size() % 4 == 0) {
            contentXLength = screenWidth - 5 - contentWidth * 3;
        } else {
            contentXLength = contentWidth;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentXLength, LayoutParams.MATCH_PARENT);
        toAddLL.addView(displayRL, lp);
    }

    private void addHorLine() {
        View line = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        line.setBackgroundColor(getResources().getColor(R.color.grey_d5d5d5));
        addView(line, lp);
    }

    private void addVerLine() {
        View line = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,
                LayoutParams.MATCH_PARENT);
        line.setBackgroundColor(getResources().getColor(R.color.grey_d5d5d5));
        toAddLL.addView(line, lp);
    }
}
