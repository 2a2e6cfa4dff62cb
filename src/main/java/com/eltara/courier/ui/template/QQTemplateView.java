/*
 * Builds a row with a label, a read-only content text and an editable field, inflated from one
 * layout into this RelativeLayout. setVisiable switches between the text and the field, and
 * getEditTextVisibility reports which one is showing. Setters ignore empty values, and some labels
 * or values change the color or editability of the content.
 */
package com.eltara.courier.ui.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;

/**
 * 自定义模板（QQ版） 模板Item
 */
public class QQTemplateView extends RelativeLayout {
	public QQTemplateView(Context context) {
		super(context);
		initView();
	}

	public QQTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private TextView custom_qqtemplate_view_tv_label;

	private TextView custom_qqtemplate_view_tv_content;

	private EditText custom_qqtemplate_view_edit_content;

	private void initView() {
		// With attachToRoot true the layout's views become children of this view, so the returned
		// view is this layout and the lookups search it.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_qqtemplate_view, this, true);
		custom_qqtemplate_view_tv_label = (TextView) view.findViewById(R.id.custom_qqtemplate_view_tv_label);
		custom_qqtemplate_view_tv_content = (TextView) view.findViewById(R.id.custom_qqtemplate_view_tv_content);
		custom_qqtemplate_view_edit_content = (EditText) view.findViewById(R.id.custom_qqtemplate_view_edit_content);
	}

	public void setItemLabel(String content) {
		// Null or empty labels are ignored and keep the previous text. A label starting with any
		// of the six listed prefixes turns both the content text and the field orange; other
		// labels leave colors as they were.
		if (custom_qqtemplate_view_tv_label != null && !TextUtils.isEmpty(content)) {
			custom_qqtemplate_view_tv_label.setText(content);
			if (content.startsWith("取件时间") ||
					content.startsWith("取件地点") ||
					content.startsWith("解决措施") ||
					content.startsWith("揽收时间") ||
					content.startsWith("收件时间") ||
					content.startsWith("收件地址")) {
				custom_qqtemplate_view_tv_content.setTextColor(getResources().getColor(R.color.orange_ff7f02));
				custom_qqtemplate_view_edit_content.setTextColor(getResources().getColor(R.color.orange_ff7f02));
			}
		}
	}

	public void setItemLabelColor(int color) {
		if (custom_qqtemplate_view_tv_label != null) {
			custom_qqtemplate_view_tv_label.setTextColor(color);
		}
	}

	public void setItemContent(String content) {
		// Empty content is skipped, so an earlier value stays in place.
		if (custom_qqtemplate_view_tv_content != null && !TextUtils.isEmpty(content)) {
			custom_qqtemplate_view_tv_content.setText(content);
		}
	}

	public void setEditTextContent(String content) {
		if (custom_qqtemplate_view_tv_content != null && !TextUtils.isEmpty(content)) {
			custom_qqtemplate_view_edit_content.setText(content);
			// Puts the cursor after the last character, so for a 6-character value the selection
			// is 6.
			custom_qqtemplate_view_edit_content.setSelection(content.length());
		}

		// Values containing 编号 lock the field: it can no longer take focus or clicks, so the user
		// cannot edit it.
		if (content.contains("编号")) {
			custom_qqtemplate_view_edit_content.setFocusable(false);
			custom_qqtemplate_view_edit_content.setClickable(false);
		}
	}

	public EditText getEditText() {
		return custom_qqtemplate_view_edit_content;
	}

	/**
	 * Exactly one of the two content views is visible: true shows the edit field, false shows the
	 * plain text.
	 */
	public void setVisiable(boolean isShow) {
		if (isShow) {
			if (custom_qqtemplate_view_edit_content != null) {
				custom_qqtemplate_view_edit_content.setVisibility(View.VISIBLE);
			}
			if (custom_qqtemplate_view_tv_content != null) {
				custom_qqtemplate_view_tv_content.setVisibility(View.GONE);
			}
		} else {
			if (custom_qqtemplate_view_edit_content != null) {
				custom_qqtemplate_view_edit_content.setVisibility(View.GONE);
			}
			if (custom_qqtemplate_view_tv_content != null) {
				custom_qqtemplate_view_tv_content.setVisibility(View.VISIBLE);
			}
		}
	}

	public String getEditTextContent() {
		// Returns the trimmed field text, or null when the field was not found in the layout.
		return custom_qqtemplate_view_edit_content != null ? custom_qqtemplate_view_edit_content.getText().toString().trim() : null;
	}

	public boolean getEditTextVisibility() {
		return custom_qqtemplate_view_edit_content != null && custom_qqtemplate_view_edit_content.getVisibility() == VISIBLE;
	}
}
