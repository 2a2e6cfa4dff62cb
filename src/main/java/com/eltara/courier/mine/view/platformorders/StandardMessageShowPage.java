/*
 * An abstract activity page that builds an article inside page_standard_message_show from
 * overridable hooks. childCreateThing first sets the root's padding. It then appends, in order, an
 * optional centred title, an optional head paragraph, one numbered title and content pair per
 * entry of getFirstLevelTitles, and an optional bottom paragraph. The hooks return dp margins, sp
 * text sizes, colour resource ids or text, and a subclass changes the page by overriding only the
 * hooks it needs.
 */
package com.eltara.courier.mine.view.platformorders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

/**
 * desribe:标准文章展示界面，可以通过其他重写父类函数
 */
public abstract class StandardMessageShowPage extends TitleFragmentActivity {
    /**
     * Extra line spacing in dp, converted to px and added to each paragraph's normal line height
     * with multiplier 1.
     */
    private final static int LINE_SPACING = 8;

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_standard_message_show;
    }

    @Override
    protected void childCreateThing() {
        LinearLayout linearLayout = findViewById(R.id.page_standard_message_show_root);
        // The right padding reuses the first-level title left margin, so with the defaults the
        // text stays 27 dp from each side, with 20 dp of bottom padding.
        linearLayout.setPadding(0, ToolUtil.dp2px(getPaddingTop()), ToolUtil.dp2px(getFirstLevelTitleLeftMargin()), ToolUtil.dp2px(20));
        if (hasTitle()) {
            TextView title = new TextView(this);
            title.setText(getMessageTitle());
            title.setTextSize(getTitleTextSize());
            // Colour hooks return resource ids that are resolved here; a raw ARGB value returned
            // by a hook would not be found as a resource.
            title.setTextColor(getResources().getColor(getTitleTextColor()));
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            // Only the title spans the full width, which lets CENTER_HORIZONTAL centre its text;
            // all other views wrap their content.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = ToolUtil.dp2px(getTitleTopMargin());
            titleParams.leftMargin = ToolUtil.dp2px(20);
            linearLayout.addView(title, titleParams);
        }
        if (hasHead()) {
            TextView head = new TextView(this);
            head.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.f);
            head.setText(getHeadText());
            head.setTextColor(getResources().getColor(getHeadTextColor()));
            head.setTextSize(getHeadTextSize());
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headParams.topMargin = ToolUtil.dp2px(getHeadTopMargin());
            headParams.leftMargin = ToolUtil.dp2px(getHeadLeftMargin());
            linearLayout.addView(head, headParams);
        }
        // The titles drive the loop: a missing content entry shows a placeholder, and contents
        // beyond the title count are never shown.
        String[] firstLevelTitleRes = getFirstLevelTitles();
        String[] firstLevelContentRes = getFirstLevelContents();

        for (int i = 0; i < firstLevelTitleRes.length; i++) {

            TextView fir_title = new TextView(this);
            fir_title.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.f);
            // Numbering starts at 1, so index 0 with title "A" is shown as "1、A".
            fir_title.setText((i + 1) + "、" + firstLevelTitleRes[i]);
            fir_title.setTextSize(getFirstLevelTitleTextSize());
            fir_title.setTextColor(getResources().getColor(getFirstLevelTitleTextColor()));
            LinearLayout.LayoutParams firTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            firTitleParams.topMargin = ToolUtil.dp2px(getFirstLevelTitleTopMargin());
            firTitleParams.leftMargin = ToolUtil.dp2px(getFirstLevelTitleLeftMargin());
            linearLayout.addView(fir_title, firTitleParams);
            TextView fir_content = new TextView(this);
            String content;
            // With two titles and one content, i = 1 throws here and that row gets the placeholder
            // text instead.
            try {
                content = firstLevelContentRes[i];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                content = "没有配置内容";
            }
            fir_content.setText(content);
            fir_content.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.f);
            fir_content.setTextSize(getFirstLevelContentTextSize());
            fir_content.setTextColor(getResources().getColor(getFirstLevelContentTextColor()));
            // No top margin is set, so each content paragraph sits directly under its title.
            LinearLayout.LayoutParams firContentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This hook is private and returns the title margin, so content always lines up with
            // its title, 27 dp by default.
            firContentParams.leftMargin = ToolUtil.dp2px(getFirstLevelContentLeftMargin());
            linearLayout.addView(fir_content, firContentParams);
        }
        if (hasBottom()) {
            TextView bottom = new TextView(this);
            bottom.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.f);
            bottom.setText(getBottomText());
            // The bottom paragraph uses the head's colour and size hooks, so overriding those
            // restyles both.
            bottom.setTextColor(getResources().getColor(getHeadTextColor()));
            bottom.setTextSize(getHeadTextSize());
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomParams.topMargin = ToolUtil.dp2px(getBottomTopMargin());
            bottomParams.leftMargin = ToolUtil.dp2px(getBottomLeftMargin());
            linearLayout.addView(bottom, bottomParams);
        }
    }

    protected int getPaddingTop() {
        return 0;
    }

    /**
     * The margin defaults chain: bottom follows head, and head follows the first-level title
     * margin. Overriding getFirstLevelTitleLeftMargin alone therefore moves all of them and the
     * root's right padding.
     */
    protected int getBottomLeftMargin() {
        return getHeadLeftMargin();
    }

    protected int getBottomTopMargin() {
        return 10;
    }

    protected String getBottomText() {
        return "未配置内容";
    }

    /**
     * The bottom paragraph, like the head, is off by default; the title is the only optional part
     * that is on by default.
     */
    protected boolean hasBottom() {
        return false;
    }

    protected int getHeadLeftMargin() {
        return getFirstLevelTitleLeftMargin();
    }

    protected int getHeadTopMargin() {
        return 20;
    }

    protected int getFirstLevelContentTextColor() {
        return R.color.grey_878787;
    }

    private int getFirstLevelContentLeftMargin() {
        return getFirstLevelTitleLeftMargin();
    }

    protected int getFirstLevelContentTopMargin() {
        return 10;
    }

    protected float getFirstLevelContentTextSize() {
        return 14;

    }

    protected String[] getFirstLevelContents() {
        return new String[]{"一级标题内容"};
    }

    protected int getFirstLevelTitleTopMargin() {
        return 30;
    }

    protected int getFirstLevelTitleLeftMargin() {
        return 27;
    }

    protected int getFirstLevelTitleTextColor() {
        return R.color.grey_333333;
    }

    protected float getFirstLevelTitleTextSize() {
        return 15;
    }

    /**
     * The length of this array sets the number of numbered rows, so an empty array shows none; the
     * single default entry still gives one placeholder row.
     */
    protected String[] getFirstLevelTitles() {
        return new String[]{"一级标题"};
    }

    protected int getHeadTextColor() {
        return R.color.grey_333333;
    }

    protected String getHeadText() {
        return "未配置内容";
    }

    /**
     * This hook returns an int, unlike the float size hooks; setTextSize widens it and reads it as
     * sp.
     */
    protected int getHeadTextSize() {
        return 14;
    }

    protected boolean hasHead() {
        return false;
    }

    protected int getTitleTextColor() {
        return R.color.grey_333333;
    }

    protected int getTitleTextSize() {
        return 16;
    }

    protected String getMessageTitle() {
        return "文章标题";
    }

    protected int getTitleTopMargin() {
        return 23;
    }

    /**
     * This defaults to true, so a subclass that overrides neither this nor getMessageTitle shows
     * the placeholder title.
     */
    protected boolean hasTitle() {
        return true;
    }
}
