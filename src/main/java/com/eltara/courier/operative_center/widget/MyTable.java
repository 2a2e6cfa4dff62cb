/*
 * A grid of clickable icon-and-label cells laid out four per row and built up as items are added.
 * addItem stores the item and calls syncUI, which on every fourth item opens a new horizontal row
 * framed by 1px grey dividers; addContent then appends the newest item's cell and syncUI adds a
 * trailing vertical divider. Cells share contentWidth, derived from the screen width, and the last
 * cell of a row takes the leftover pixels. Tapping a cell runs through an AOP join point before it
 * starts DispatchActivity with the item's title. Only the two-argument constructor sets the
 * context, widths and item list that addItem relies on.
 */
package com.eltara.courier.operative_center.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.operative_center.bean.OperativeTableItem;
import com.eltara.courier.operative_center.view.DispatchActivity;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;

public class MyTable extends LinearLayout{
    private Context mContext;
    private ArrayList<OperativeTableItem> items;
    private int screenWidth;
    private int contentWidth;
    /**
     * Row that currently receives cells and vertical dividers; addLL replaces it at the start of
     * each row, and it is null until the first item.
     */
    private LinearLayout toAddLL;
    public MyTable(Context context) {
        super(context);
    }

    public MyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Example: a 1080px screen gives (1080-5)/4 = 268px per cell, leaving room for five 1px
        // dividers.
        contentWidth = (screenWidth-5)/4;   //由于每行有五条竖直的分割线，总共宽度减5
        this.setOrientation(LinearLayout.VERTICAL);
        items = new ArrayList<>();
    }

    public void addItem(String title, int imgId){
        OperativeTableItem item = new OperativeTableItem(title, imgId);
        items.add(item);
        syncUI();
    }

    /**
     * 更新UI
     */
    private void syncUI() {
        // Zero-based index of the item just added, so indexes 0, 4, 8 and so on start a new row.
        int itemSize = items.size()-1;//最新item的index
        if (itemSize%4 == 0){//第一个或者是五个重新走时
            if (itemSize == 0){  //第一个item，添加最开始的分割线
                addHorLine();
            }
            addLL();
            // Each row is followed by a horizontal divider, and the first row is also preceded by
            // one, so every row is closed top and bottom.
            addHorLine();
            // Leading divider; with the trailing one after each cell, a full row has five.
            addVerLine(); //在item前面加竖直分割
        }
        addContent();
        addVerLine();  //在item之后加竖直分割
    }

    /**
     * 添加最新一个item的内容
     */
    private void addContent() {
        final OperativeTableItem item = items.get(items.size()-1);
        RelativeLayout itemLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rlp;
        // 加入文字
        TextView title = new TextView(mContext);
        // The 1-based item count becomes the title's view id so the image container can be placed
        // above it; the ids are unique within one table.
        int id = items.size();
        title.setId(id);
        title.setTextColor(mContext.getResources().getColor(R.color.grey_7b7b7b));
        title.setText(item.title);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.bottomMargin = ToolUtil.dp2px(10);
        itemLayout.addView(title, rlp);

        // 加入图片
        RelativeLayout imageRl = new RelativeLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setImageResource(item.imgId);
        rlp = new RelativeLayout.LayoutParams(ToolUtil.dp2px(30), ToolUtil.dp2px(30));
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageRl.addView(image, rlp);
        
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image container fills the space above the title, and the 30dp icon is centred inside
        // it.
        rlp.addRule(RelativeLayout.ABOVE, id);
        itemLayout.addView(imageRl, rlp);

        // 加入背景
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added before the empty state set because StateListDrawable uses the
        // first matching entry, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, mContext.getResources().getDrawable(R.drawable.btn_clicked));
        drawable.addState(new int[]{}, new ColorDrawable(mContext.getResources().getColor(R.color.white)));
        itemLayout.setClickable(true);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            // This listener's join point, built on first click; each cell's listener has its own.
            private volatile AndroidAopJoinPoint onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOPField;

            @AopKeep
            public final void onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOP(View v) {
                // The actual click work: opens DispatchActivity with the tapped item's title as
                // the "type" extra, using the item captured from the enclosing call.
                Intent intent = new Intent(mContext,DispatchActivity.class);
                intent.putExtra("type",item.title);
                mContext.startActivity(intent);
            }

            // 点击切面：通过 AOP 连接点调用实际点击逻辑
            @AopKeep
            @Override
            public void onClick(View v) {
                try {
                    if (onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOPField == null) {
                                // getClass() here is the anonymous listener class, the same class
                                // on which the invoke adapter looks up the body by name.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_widget_MyTable$1$Invoke225b41b81c9e4a1a12e9792b4a37e93d",
                                        getClass(), "onClick",
                                        "onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new MyTable$1$Invoke225b41b81c9e4a1a12e9792b4a37e93d(), false);
                                onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOPField = point;
                            }
                        }
                    }
                    // Passes the clicked view as the single argument, matching the View arg class
                    // and param name v.
                    onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        itemLayout.setBackground(drawable);

        LinearLayout.LayoutParams ilp;
        // The fourth cell in a row takes the remainder so integer rounding leaves no gap: 1080 - 5
        // - 268*3 = 271px.
        if (items.size()%4 == 0){  //以四个item分为一组的最后一个item
            ilp = new LinearLayout.LayoutParams(screenWidth - 5 - contentWidth*3, LayoutParams.MATCH_PARENT);
        }else {
            ilp = new LinearLayout.LayoutParams(contentWidth, LayoutParams.MATCH_PARENT);
        }
        toAddLL.addView(itemLayout, ilp);
    }


    /**
     * 添加竖线
     */
    private void addVerLine() {
        View vLine = new View(mContext);
        // 1px wide and as tall as the row.
        LayoutParams params = new LayoutParams(1,LayoutParams.MATCH_PARENT);
        vLine.setBackgroundColor(mContext.getResources().getColor(R.color.grey_d5d5d5));
        toAddLL.addView(vLine, params);
    }

    /**
     * 加入linearlayout
     */
    private void addLL() {
        // 包含内容的linearlayout
        LinearLayout contentLL;
        contentLL = new LinearLayout(mContext);
        contentLL.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        toAddLL = contentLL;
        // Row height is a quarter of the screen width, so cells come out nearly square: 270px high
        // by 268px wide on a 1080px screen.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, screenWidth/4);
        addView(contentLL,lp);
    }

    /**
     * 添加横线
     */
    private void addHorLine() {
        View hLine = new View(mContext);
        // 1px tall and full width, added to the vertical table itself rather than to a row.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,1);
        hLine.setBackgroundColor(mContext.getResources().getColor(R.color.grey_d5d5d5));
        addView(hLine,params);
    }
}
