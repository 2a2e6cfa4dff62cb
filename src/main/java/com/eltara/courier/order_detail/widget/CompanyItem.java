/*
 * Row showing a company and service type as one "company/serviceType" text, with optional arrow.
 * The getters split that text back on the divider, so the displayed string is also the stored
 * value. Placeholders fill blank parts and are turned back into "" when read. setPayedMod restyles
 * the row: info aligned right, orange text, arrow hidden.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;

/**
 * 公司名+业务类型项，需要根据情况，判断是否显示往右的箭头（箭头是可选的）
 */

public class CompanyItem extends RelativeLayout {

	public static final String TEXT_NO_COMPANY = "无快递公司";
	public static final String TEXT_NO_SERVICE_TYPE = "无业务类型";
	public static final String DIVIDER = "/";

	@FVBId(R.id.detail_item_company_title)
	private TextView mTitle;
	@FVBId(R.id.detail_item_company_info)
	private TextView mInfo;
	@FVBId(R.id.detail_item_company_arrow)
	private ImageView mArrow;


	public CompanyItem(Context context) {
		super(context);
	}

	public CompanyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.detail_item_company, this);
		LW.go(this);
		// The listener removes itself on its first call, so the line-spacing values are logged
		// once, after the first layout.
		mTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				checkLineSpacing();
				ToggleLog.d("measure", "公司长度是" + mTitle.getMeasuredWidth());
			}
		});
	}

	private void checkLineSpacing() {
		float extra = mTitle.getLineSpacingExtra();
		float multi = mTitle.getLineSpacingMultiplier();
		ToggleLog.d("measure", "公司extra=" + extra);
		ToggleLog.d("measure", "公司multi=" + multi);
	}

	/**
	 * 设置快递公司和业务类型
	 */
	public void setCompanyAndServiceType(String company, String serviceType) {
		// Blank parts are replaced by placeholder text, so the info text always contains the
		// divider, e.g. (null, "B") shows "无快递公司/B".
		if (StringUtils.noValue(company)) {
			company = TEXT_NO_COMPANY;
		}
		if (StringUtils.noValue(serviceType)) {
			serviceType = TEXT_NO_SERVICE_TYPE;
		}
		mInfo.setText(company + DIVIDER + serviceType);
	}

	/**
	 * 设为已完成模式
	 * 需要做三件事：<br>
	 *     1. info居右<br>
	 *     2. info变橙色<br>
	 *     3. 去掉箭头<br>
	 */
	public void setPayedMod() {
		mInfo.setGravity(Gravity.RIGHT);
		// A single empty state set matches every view state, so the orange color applies
		// regardless of pressed or enabled state.
		int[][] states = new int[][]{ new int[]{}};
		int[] colors = new int[]{ getResources().getColor(R.color.orange_FC8724)};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		mInfo.setTextColor(colorStateList);
		mArrow.setVisibility(View.GONE);
	}

	/**
	 * 获取快递公司，若快递公司未填写，返回""
	 */
	public String getCompany() {
		String company;
		try {
			// Splitting "A/B" gives "A"; the placeholder text maps back to "".
			company = mInfo.getText().toString().split(DIVIDER)[0];
			if (company.equals("无快递公司")) return "";
		} catch (IndexOutOfBoundsException e) {
			return "";
		}
		return company;
	}

	/**
	 * 获取业务类型，若业务类型未填写，返回""
	 */
	public String getServiceType() {
		String serviceType;
		try {
			 // For text with no divider, e.g. "", split returns one element, so index 1 throws and
			 // "" is returned.
			 serviceType = mInfo.getText().toString().split(DIVIDER)[1];
			if (serviceType.equals(TEXT_NO_SERVICE_TYPE)) return "";
		} catch (IndexOutOfBoundsException e) {
			return "";
		}
		return serviceType;
	}

}
