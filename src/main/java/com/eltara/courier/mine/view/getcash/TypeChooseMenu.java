/*
 * A menu that lays out six type labels, three per row, lets the user toggle them, and on ensure
 * hands the chosen labels to a listener, or on close sends a cancel. The shared state is
 * chosenTypes: it starts as ["全部"], every label click edits it, resetBackground repaints every
 * label from it, and ensure passes that same list to the listener. "全部" excludes the others:
 * choosing it clears the list, and choosing any other label removes it. Every listener routes its
 * click through its own AndroidAopJoinPoint, which is built on that listener's first click and
 * calls the listener's click body through a matching InvokeMethod class.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeChooseMenu extends RelativeLayout {

    /**
     * This value is passed to ToolUtil.dp2px to set the top margin of every row after the first.
     */
    private static final int MARGIN_ROW = 6;

    private final Context mContext;
    private final LinearLayout mContainer;
    private final ImageView mClose;
    private final TextView mEnsure;
    /**
     * This value sets the left margin of every label except the first one in its row.
     */
    private final int LEFT_MARGIN_TYPE = 6;
    /**
     * This value sets a fixed label height. Label widths come from layout weight instead.
     */
    private final int HEIGHT_TYPE = 62;

    /**
     * The array order sets the grid positions: indices 0 to 2 fill row 0 and indices 3 to 5 fill
     * row 1, so "全部" lands at row 1, column 2. The label text also serves as the key that
     * resetBackground looks up, so every entry must be unique.
     */
    private final String[] TYPES = {"快递费", "红包", "提现", "返现", "服务费", "全部"};
    /**
     * This value is both the number of labels per row and each row's weight sum, so three labels
     * with weight 1 split a row equally.
     */
    private final int ROW_COUNT = 3;

    /**
     * The list never holds duplicates, because a type is added only when contains returns false.
     * It can become empty: from ["红包"], clicking 红包 again leaves [].
     */
    private final List<String> chosenTypes ;

    /**
     * This field may be null. Both button bodies check it before calling.
     */
    private EnsureClickListener ensureClickListener;

    public TypeChooseMenu(Context context){
        this(context, null);
    }

    public TypeChooseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is created and seeded before initTypes runs, because initTypes reads it to
        // choose each label's first background, so "全部" starts highlighted.
        chosenTypes =  new ArrayList<String>();
        chosenTypes.add("全部");
        mContext = context;
        inflate(mContext, R.layout.menu_choose_type,this);

        // initTypes adds the row layouts to this container.
        mContainer = (LinearLayout) findViewById(R.id.menu_choose_type_container);
        mClose = (ImageView) findViewById(R.id.menu_choose_type_close);
        mEnsure = (TextView) findViewById(R.id.menu_choose_type_ensure);

        // Close does not reset chosenTypes, so any toggles made before a cancel remain and still
        // show the next time the menu appears.
        mClose.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClickJoinPoint;

            @AopKeep
            public final void onClick$$48b1a4438647b7d30928eea4048704ab$$AndroidAOP(View view){
                disappear();
                if(ensureClickListener != null){
                    ensureClickListener.cancelClick();
                }
            }

            @Override
            @AopKeep
            public void onClick(View view){
                try {
                    if (onClickJoinPoint == null) {
                        synchronized (this) {
                            if (onClickJoinPoint == null) {
                                // Here getClass() is the anonymous listener's class, so the join
                                // point targets this listener. The Invoke class then reaches the
                                // body by reflection on this listener.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_TypeChooseMenu$1$Invoke0dea9611b562e233d8e667620f23b213",
                                        getClass(), "onClick",
                                        "onClick$$48b1a4438647b7d30928eea4048704ab$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new TypeChooseMenu$1$Invoke0dea9611b562e233d8e667620f23b213(),
                                        false);
                                onClickJoinPoint = point;
                            }
                        }
                    }
                    onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // The list passed to ensureClick is chosenTypes itself, so later toggles in this menu also
        // change any reference the listener keeps.
        mEnsure.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClickJoinPoint;

            @AopKeep
            public final void onClick$$00097b6ed57b5c556e4242c949a09c50$$AndroidAOP(View view){
                disappear();
                if(ensureClickListener != null){
                    ensureClickListener.ensureClick(chosenTypes);
                }
            }

            @Override
            @AopKeep
            public void onClick(View view){
                try {
                    if (onClickJoinPoint == null) {
                        synchronized (this) {
                            if (onClickJoinPoint == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_TypeChooseMenu$2$Invoke143214328ccadf09264e537195148e3e",
                                        getClass(), "onClick",
                                        "onClick$$00097b6ed57b5c556e4242c949a09c50$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new TypeChooseMenu$2$Invoke143214328ccadf09264e537195148e3e(),
                                        false);
                                onClickJoinPoint = point;
                            }
                        }
                    }
                    onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // initTypes runs last because its label backgrounds depend on the seeded chosenTypes.
        initTypes();
    }

    public void appear(){
        setVisibility(View.VISIBLE);
    }

    /**
     * Both button bodies hide the menu before they notify the listener.
     */
    public void disappear(){
        setVisibility(View.GONE);
    }

    /**
     * The method is called once, from the constructor. It only adds views, so a second call would
     * append a second grid.
     */
    private void initTypes(){
        final int count = TYPES.length;

        LinearLayout llRow = null;
        for(int i = 0; i < count; i++){
            // The first iteration has i = 0, which gives position 0, so a row exists before any
            // label is added and llRow is never null at addView.
            int position = i % ROW_COUNT;
            if(position == 0){
                llRow = new LinearLayout(mContext);
                llRow.setWeightSum(ROW_COUNT);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int row = i / ROW_COUNT;
                // For example, i = 3 gives row 1, which gets a top margin, while row 0 gets none.
                if(row > 0){
                    params.topMargin = ToolUtil.dp2px(MARGIN_ROW);
                }
                mContainer.addView(llRow, params);
            }

            // The listener below captures this value and uses it as the key in chosenTypes.
            final String type = TYPES[i];
            TextView tvType = new TextView(mContext);
            tvType.setText(type);
            tvType.setGravity(Gravity.CENTER);
            tvType.setTextSize(16);
            tvType.setTextColor(Color.parseColor("#888888"));
            tvType.setBackgroundResource(chosenTypes.contains(type) ? R.drawable.menu_choose_type_chosen : R.drawable.menu_choose_type_nor);
            tvType.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint onClickJoinPoint;

                @AopKeep
                public final void onClick$$1d86154f434ad076a6f0beaba9abd05f$$AndroidAOP(View view){
                    // Clicking a chosen label removes it. Otherwise, "全部" clears the list, or any
                    // other type removes "全部", and then the type is added. For example, ["全部"]
                    // followed by a click on 提现 gives ["提现"], and a later click on 全部 gives
                    // ["全部"].
                    if(chosenTypes.contains(type)){
                        chosenTypes.remove(type);
                    }else{
                        if(type.equals("全部")){
                            chosenTypes.clear();
                        }else {
                            chosenTypes.remove("全部");
                        }
                        chosenTypes.add(type);
                    }
                    // All labels are repainted, because one click can deselect others, as when
                    // choosing "全部" clears every other label.
                    resetBackground();
                }

                @Override
                @AopKeep
                public void onClick(View view){
                    try {
                        if (onClickJoinPoint == null) {
                            synchronized (this) {
                                if (onClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_TypeChooseMenu$3$Invokeb069f7233bd13705cf58458fc6a98181",
                                            getClass(), "onClick",
                                            "onClick$$1d86154f434ad076a6f0beaba9abd05f$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new TypeChooseMenu$3$Invokeb069f7233bd13705cf58458fc6a98181(),
                                            false);
                                    onClickJoinPoint = point;
                                }
                            }
                        }
                        onClickJoinPoint.joinPointExecute(new Object[]{view},
                                null);
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // The width is 0 so that weight alone sets it, giving each label a third of the row
            // after margins.
            LinearLayout.LayoutParams paramType = new LinearLayout.LayoutParams(0, ToolUtil.dp2px(HEIGHT_TYPE));
            paramType.weight = 1;
            // Columns 1 and 2 get a left gap. Column 0 stays flush with the row's edge.
            if(position != 0){
                paramType.leftMargin = ToolUtil.dp2px(LEFT_MARGIN_TYPE);
            }
            llRow.addView(tvType, paramType);
        }
    }

    /**
     * The method walks two levels, from the container to its rows and from each row to its
     * TextViews, and matches each label by its text against chosenTypes. Children of any other
     * type are skipped.
     */
    private void resetBackground(){
        for(int i = 0; i < mContainer.getChildCount(); i++){
            View view = mContainer.getChildAt(i);
            if(view instanceof LinearLayout){
                for(int j = 0; j < ((LinearLayout) view).getChildCount(); j++){
                    View child = ((LinearLayout) view).getChildAt(j);
                    if(child instanceof TextView){
                        String type = ((TextView) child).getText().toString();
                        boolean isChosen = chosenTypes.contains(type);
                        if(isChosen){
                            child.setBackgroundResource(R.drawable.menu_choose_type_chosen);
                        }else{
                            child.setBackgroundResource(R.drawable.menu_choose_type_nor);
                        }
                    }
                }
            }
        }
    }

    /**
     * A new listener replaces the old one. Passing null silences both callbacks.
     */
    public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
        this.ensureClickListener = ensureClickListener;
    }

    /**
     * The close button calls cancelClick. The ensure button calls ensureClick with the current
     * chosenTypes, which may be empty.
     */
    public interface EnsureClickListener{
        void ensureClick(List<String> types);
        void cancelClick();
    }
}
