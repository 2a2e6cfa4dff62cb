/*
 * Shows a row of company slots, each a round logo above a white short name, and fills them from a
 * comma-separated list of company codes. The attribute-set constructor builds every empty slot up
 * front. setCompanies then looks up each code's logo URL and short name through DBHelper and
 * writes them into a slot. getChildPosition picks the slot, filling from the middle outward. Its
 * counters belong to the view and are never reset, so every setCompany call on one view moves
 * further from the centre.
 */
package com.eltara.courier.mine.view.month;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

public class CompaniesContainer extends LinearLayout {

    /**
     * Sets how many slots a view builds and where getChildPosition puts the centre. Both read it
     * when they first run, so it must be set before a view is created and filled.
     */
    public static int maxCount = 5;

    public CompaniesContainer(Context context) {
        super(context);
    }

    public CompaniesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < maxCount; i++) {
            addCompany();
        }
    }

    /**
     * Null or empty input leaves the slots as they are. Codes are placed in list order, so the
     * first code takes the centre slot. A code beyond the slot count has no slot; the exception it
     * raises is caught and printed by setCompany.
     */
    public void setCompanies(String comcodes) {
        if (TextUtils.isEmpty(comcodes)) {
            return;
        }
        String[] comcodeArray = comcodes.split(",");
        for (int i = 0; i < comcodeArray.length; i++) {
            setCompany(comcodeArray[i], i);
        }
    }

    private final int TYPE_LEFT_TO_RIGHT = 0;
    private final int TYPE_MIDDLE = 1;

    private final int type = TYPE_MIDDLE;


    /**
     * Set by the first getChildPosition call, so the centre is computed only once per view.
     */
    private boolean initParam = false;
    //左边的位置, 右边的位置
    int leftPosition, rightPosition;

    private final int SHOULD_RETURN_LEFT = 2; // 应该返回leftPosition
    private final int SHOULD_RETURN_RIGHT = 3; // 应该返回rightPosition
    /**
     * Tells which side the next getChildPosition call returns. It flips on every call, and its
     * starting side depends on whether maxCount is odd or even.
     */
    private int shouldReturn;


    /**
     * Looks up the slot for the position-th code. The logo goes into the slot's child 0 through
     * Glide with a circular transform, and the short name goes into child 1. Any failure is
     * printed and leaves that slot unchanged.
     */
    private void setCompany(String comcode, int position) {
        try {
            int childPosition = getChildPosition(position);          //返回这个公司应该在的位置
            ToggleLog.d("childPosition", "childPosition=" + childPosition);
            LinearLayout selectCompanyRootView = (LinearLayout) getChildAt(childPosition);
            ImageView selectCompanyLogoView = (ImageView) selectCompanyRootView.getChildAt(0);
            String selectCompanyLogoUrl = DBHelper.getCompanyLogoUrlByNumber(getContext(), comcode);
            Glide.with(getContext()).load(selectCompanyLogoUrl)
                    .transform(new GlideCircleTransform()).into(selectCompanyLogoView);
            TextView selectCompanyNameView = (TextView) selectCompanyRootView.getChildAt(1);
            String selectCompanyShortName = DBHelper.getShortNameByComcode(getContext(), comcode);
            selectCompanyNameView.setTextColor(Color.WHITE);
            selectCompanyNameView.setGravity(Gravity.CENTER);
            selectCompanyNameView.setText(selectCompanyShortName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot indices move outward from the middle. With maxCount 5 the counters start at left 2 and
     * right 3 with the right side first, so the calls return 2, 1, 3, 0, 4. With 4 the left side
     * goes first and the calls return 1, 2, 0, 3. In this branch the result depends on how many
     * calls came before, not on the position argument.
     */
    private int getChildPosition(int position) {  //当公司多时候返回公司应该在最中间的位置
        if (type == TYPE_LEFT_TO_RIGHT) {
            return position;
        } else {
            if (!initParam) {
                initParam = true;
                leftPosition = maxCount / 2;
                rightPosition = leftPosition + 1;
                //由于数量是奇数和偶数时候，下标对应的计算不一样
                boolean isEvenNumber = maxCount % 2 == 0;
                if (isEvenNumber) {
                    shouldReturn = SHOULD_RETURN_LEFT;
                } else {
                    shouldReturn = SHOULD_RETURN_RIGHT;
                }
            }

            if (shouldReturn == SHOULD_RETURN_LEFT) {
                shouldReturn = SHOULD_RETURN_RIGHT;
                return --leftPosition;
            } else {
                shouldReturn = SHOULD_RETURN_LEFT;
                // Returns the old rightPosition minus one. For 5 the first call gives 3 - 1 = 2,
                // the exact centre.
                return rightPosition++ - 1;
            }
        }
    }

    /**
     * 每个公司包括图标和名字
     */
    private void addCompany() {
        // Each slot gets an equal share of the width (zero width, weight 1). It holds a 16dp icon
        // above a 12sp label with a 10dp gap. setCompany relies on the icon being child 0 and the
        // label child 1.
        LinearLayout companyContainer = new LinearLayout(getContext());
        companyContainer.setOrientation(VERTICAL);
        companyContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView companyIcon = new ImageView(getContext());
        companyContainer.addView(companyIcon, new LinearLayout.LayoutParams(ToolUtil.dp2px(16), ToolUtil.dp2px(16)));


        TextView companyName = new TextView(getContext());

        companyName.setTextSize(12);
        companyName.setGravity(Gravity.CENTER);
        companyName.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = ToolUtil.dp2px(10);
        companyContainer.addView(companyName, nameParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(companyContainer, params);
    }
}
