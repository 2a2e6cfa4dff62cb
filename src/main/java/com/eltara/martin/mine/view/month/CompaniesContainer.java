/*
 * Shows courier companies as equal-width cells, each an icon above a short name. The two-argument
 * constructor builds maxCount empty cells up front. setCompanies splits a comma-separated list of
 * company numbers, and setCompany fills one cell per entry: it looks up the logo URL and short
 * name through DBHelper and loads the logo with Glide. getChildPosition picks the cell, and in the
 * default middle mode it fills from the centre outward.
 */
package com.eltara.martin.mine.view.month;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

public class CompaniesContainer extends LinearLayout {
    public CompaniesContainer(Context context) {
        super(context);
    }

    /**
     * 最大可显示的快递公司的数量
     */
    public static int maxCount = 5;


    /**
     * Only this constructor builds the cells. The one-argument constructor leaves the container
     * without children, so setCompany finds nothing to fill.
     */
    public CompaniesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < maxCount; i++) {
            addCompany();
        }
    }

    /**
     * 设置显示的快递公司
     *
     * @param companies 公司编号形成的字符串，中间用逗号隔开
     */
    public void setCompanies(String companies) {
        if (TextUtils.isEmpty(companies))
            return;

        String[] companiesArray = companies.split(",");
        for (int i = 0; i < companiesArray.length; i++) {
            setCompany(companiesArray[i], i);
        }
    }

    /**
     * Any failure is caught and printed, including an index past the last cell, where getChildAt
     * returns null. Entries beyond the built cells are therefore skipped.
     */
    private void setCompany(String number, int index) {
        try {
            int childPosition = getChildPosition(index);
            ToggleLog.d("childPosition", "childPosition=" + childPosition);
            LinearLayout ll = (LinearLayout) getChildAt(childPosition);
            ImageView imageView = (ImageView) ll.getChildAt(0);
            String url = DBHelper.getCompanyLogoUrlByNumber(getContext(), number);
            Glide.with(getContext()).load(url).transform(new GlideCircleTransform()).into(imageView);
            TextView textView = (TextView) ll.getChildAt(1);
            String text = DBHelper.getShortNameByComcode(getContext(), number);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final int TYPE_LEFT_TO_RIGHT = 0;
    private final int TYPE_MIDDLE = 1;
    private int type = TYPE_MIDDLE;
    private int leftPosition, rightPosition;
    private boolean initParam = false;
    private final int SHOULD_RETURN_LEFT = 2, SHOULD_RETURN_RIGHT = 3;
    private int shouldReturn;

    /**
     * Maps the n-th company to a cell. leftPosition and rightPosition start at maxCount / 2 once
     * per instance and move outward on every call. With 5 cells the calls return 2, 1, 3, 0, 4.
     * With 4 cells the count is even, so left goes first and the calls return 1, 2, 0, 3.
     */
    private int getChildPosition(int index) {
        if (type == TYPE_LEFT_TO_RIGHT)
            return index;

        if (!initParam) {
            initParam = true;
            leftPosition = maxCount / 2;
            rightPosition = leftPosition;
            boolean isEven = maxCount % 2 == 0;
            shouldReturn = isEven ? SHOULD_RETURN_LEFT : SHOULD_RETURN_RIGHT;
        }
        if (shouldReturn == SHOULD_RETURN_LEFT) {
            shouldReturn = SHOULD_RETURN_RIGHT;
            leftPosition--;
            return leftPosition;
        } else {
            shouldReturn = SHOULD_RETURN_LEFT;
            rightPosition++;
            return rightPosition - 1;
        }
    }

    private void addCompany() {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView iv = new ImageView(getContext());
        ll.addView(iv, new LayoutParams(ToolUtil.dp2px(16), ToolUtil.dp2px(16)));
        TextView tv = new TextView(getContext());
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ToolUtil.dp2px(10);
        ll.addView(tv, layoutParams);
        // Zero width with weight 1 gives every cell an equal share of the row.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(ll, params);
    }
}
