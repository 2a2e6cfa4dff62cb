/*
 * Builds a text-only article page at runtime: childCreateThing fills the layout's root
 * LinearLayout in a fixed order, first an optional centred title, then an optional head paragraph,
 * then one numbered title and content pair per first-level title, and finally an optional bottom
 * paragraph. Subclasses change the page only by overriding the protected getters, which supply
 * text, sizes in sp, colours as resource ids and margins in dp that dp2px turns into pixels. The
 * layout from getContentLayoutId must contain the root id that childCreateThing looks up.
 */
package com.eltara.martin;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public abstract class StandardMessageShowPage extends TitleFragmentActivity {
	/**
	 * Extra line spacing in dp; it is converted to pixels and applied to every block except the
	 * title.
	 */
	private static final int LINE_SPACING = 8;

	@Override
	protected void onClickNotBack(View v) {

	}

	@Override
	protected void childCreateThing() {
		LinearLayout mRoot = (LinearLayout) findViewById(R.id.page_standard_message_show_root);
		// Right padding reuses the first-level title left margin, so with the defaults the text is
		// inset 27dp on both sides, with 20dp of padding at the bottom.
		mRoot.setPadding(0, ToolUtil.dp2px(getPaddingTop()),
				ToolUtil.dp2px(getFirstLevelTitleLeftMargin()), ToolUtil.dp2px(20));
		if (hasTitle()) {
			TextView title = new TextView(this);
			title.setText(getMessageTitle());
			title.setTextSize(getTitleTextSize());
			title.setTextColor(getResources().getColor(getTitleTextColor()));
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			// Full width plus centre gravity centres the title, and the 20dp left margin shortens
			// the width, so the centre shifts right by 10dp.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = ToolUtil.dp2px(getTitleTopMargin());
			params.leftMargin = ToolUtil.dp2px(20);
			mRoot.addView(title, params);
		}
		if (hasHead()) {
			TextView head = new TextView(this);
			head.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.0f);
			head.setText(getHeadText());
			head.setTextColor(getResources().getColor(getHeadTextColor()));
			head.setTextSize(getHeadTextSize());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = ToolUtil.dp2px(getHeadTopMargin());
			params.leftMargin = ToolUtil.dp2px(getHeadLeftMargin());
			mRoot.addView(head, params);
		}

		String[] firstLevelTitles = getFirstLevelTitles();
		String[] firstLevelContents = getFirstLevelContents();
		// The loop count comes from the titles array alone: with titles {"A","B"} and contents
		// {"x"}, B gets the placeholder from the catch below, and contents beyond the title count
		// are never shown.
		for (int i = 0; i < firstLevelTitles.length; i++) {

			TextView firstTitleTextView = new TextView(this);
			firstTitleTextView.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.0f);
			// Numbering starts at 1, so index 0 shows as "1、" followed by the title.
			firstTitleTextView.setText((i + 1) + "、" + firstLevelTitles[i]);
			firstTitleTextView.setTextSize(getFirstLevelTitleTextSize());
			firstTitleTextView.setTextColor(getResources().getColor(getFirstLevelTitleTextColor()));

			LayoutParams firstTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			firstTitleParams.topMargin = ToolUtil.dp2px(getFirstLevelTitleTopMargin());
			firstTitleParams.leftMargin = ToolUtil.dp2px(getFirstLevelTitleLeftMargin());
			mRoot.addView(firstTitleTextView, firstTitleParams);

			TextView firstContentTextView = new TextView(this);

			String content;
			try {
				// Reading past the end of the contents array throws, and the catch substitutes
				// fixed text instead of failing the page.
				content = firstLevelContents[i];
			} catch (ArrayIndexOutOfBoundsException exception) {
				exception.printStackTrace();
				content = "没有配置内容";
			}
			firstContentTextView.setText(content);
			firstContentTextView.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.0f);
			firstContentTextView.setTextSize(getFirstLevelContentTextSize());
			firstContentTextView.setTextColor(getResources().getColor(getFirstLevelContentTextColor()));

			LayoutParams firstContentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			firstContentParams.leftMargin = ToolUtil.dp2px(getFirstLevelContentLeftMargin());
			mRoot.addView(firstContentTextView, firstContentParams);
		}

		if (hasBottom()) {
			TextView bottom = new TextView(this);
			bottom.setLineSpacing(ToolUtil.dp2px(LINE_SPACING), 1.0f);
			bottom.setText(getBottomText());
			// The bottom paragraph uses the head's colour and size getters, so overriding them
			// restyles both paragraphs.
			bottom.setTextColor(getResources().getColor(getHeadTextColor()));
			bottom.setTextSize(getHeadTextSize());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = ToolUtil.dp2px(getBottomTopMargin());
			params.leftMargin = ToolUtil.dp2px(getBottomLeftMargin());
			mRoot.addView(bottom, params);
		}
	}

	protected String getMessageTitle() {
		return "文章标题";
	}

	protected int getTitleTextSize() {
		return 16;
	}

	protected int getTitleTextColor() {
		return R.color.grey_333333;
	}

	protected int getTitleTopMargin() {
		return 23;
	}

	protected boolean hasTitle() {
		return true;
	}

	protected boolean hasHead() {
		return false;
	}

	protected String getHeadText() {
		return "未配置内容";
	}

	protected int getHeadTextColor() {
		return R.color.grey_333333;
	}

	protected int getHeadTextSize() {
		return 14;
	}

	protected int getHeadTopMargin() {
		return 20;
	}

	/**
	 * Left margins chain: the bottom margin follows the head margin, which follows the first-level
	 * title margin, so overriding getFirstLevelTitleLeftMargin also moves these and the root's
	 * right padding unless they are overridden too.
	 */
	protected int getHeadLeftMargin() {
		return getFirstLevelTitleLeftMargin();
	}

	protected String[] getFirstLevelTitles() {
		return new String[] { "一级标题" };
	}

	protected int getFirstLevelTitleTextColor() {
		return R.color.grey_333333;
	}

	protected float getFirstLevelTitleTextSize() {
		return 15;
	}

	protected int getFirstLevelTitleTopMargin() {
		return 30;
	}

	protected int getFirstLevelTitleLeftMargin() {
		return 27;
	}

	protected String[] getFirstLevelContents() {
		return new String[] { "一级标题内容" };
	}

	protected float getFirstLevelContentTextSize() {
		return 14;
	}

	protected int getFirstLevelContentTextColor() {
		return R.color.grey_878787;
	}

	protected int getFirstLevelContentTopMargin() {
		return 10;
	}

	/**
	 * Private, so the content always lines up with its first-level title.
	 */
	private int getFirstLevelContentLeftMargin() {
		return getFirstLevelTitleLeftMargin();
	}

	protected int getPaddingTop() {
		return 0;
	}

	protected boolean hasBottom() {
		return false;
	}

	protected String getBottomText() {
		return "未配置内容";
	}
	protected int getBottomTopMargin() {
		return 10;
	}
	protected int getBottomLeftMargin() {
		return getHeadLeftMargin();
	}
	@Override
	protected int getContentLayoutId() {
		return R.layout.page_standard_message_show;
	}

}
