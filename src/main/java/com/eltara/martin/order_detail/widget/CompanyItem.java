/*
 * Shows a company and service type as one "company/serviceType" text, with placeholder words when
 * either is empty, and reads them back by splitting that text. setPayedMod switches the row to a
 * right-aligned orange value with no arrow. A one-time layout listener only logs the title's
 * measurements.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToggleLog;

public class CompanyItem extends RelativeLayout {
	@FVBId(R.id.detail_item_company_title)
	private TextView mTitle;
	@FVBId(R.id.detail_item_company_info)
	private TextView mInfo;
	@FVBId(R.id.detail_item_company_arrow)
	private ImageView mArrow;
	
	public static final String DIVIDER = "/";
	
	public static final String TEXT_NO_COMPANY = "无快递公司";
	public static final String TEXT_NO_SERVICE_TYPE = "无业务类型";

	public CompanyItem(Context context) {
		super(context);
	}

	public CompanyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.detail_item_company, this);
		LW.go(this);
		// The listener removes itself on its first call, so the measurement logging runs once per
		// item.
		mTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mTitle.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
				checkLineSpacing();
				ToggleLog.d("measure", "公司" + "长度是" + mTitle.getMeasuredWidth());
			}
		});
	}
	
    private void checkLineSpacing() {
		float extra = mTitle.getLineSpacingExtra();
		float mulit = mTitle.getLineSpacingMultiplier();
		ToggleLog.d("measure", "公司" + "extra="+extra);
		ToggleLog.d("measure", "公司" + "multi="+mulit);
	}

	/**
     * 设置快递公司与业务类型
     */
    public void setCompanyAndServiceType(String company, String serviceType) {
    	// Empty values are replaced with placeholder words, which the getters turn back into ""
    	// when they read the text.
    	if (StringUtils.noValue(company)) {
    		company = TEXT_NO_COMPANY;
    	}
    	if (StringUtils.noValue(serviceType)) {
    		serviceType = TEXT_NO_SERVICE_TYPE;
    	}
    	// For example, ("", "X") shows "无快递公司/X", and getCompany then returns "".
    	mInfo.setText(company + DIVIDER + serviceType);
    }
    
    public void setPayedMod(){
    	mInfo.setGravity(Gravity.RIGHT);
    	// The single empty state row matches every state, so the text stays orange whether
    	// pressed, focused or not.
    	int[][] states = new int[][]{
    		    new int[]{},
    	};
    	int[] colors = new int[]{
    		    getResources().getColor(R.color.orange_FC8724)
    	};
    	ColorStateList colorStateList = new ColorStateList(states, colors);
    	mInfo.setTextColor(colorStateList);
    	mArrow.setVisibility(View.GONE);
    }

	/**
	 * 获取快递公司
	 */
	public String getCompany() {
		String company = "";
		try {
			// Takes the part before the first "/". For "A/B" this gives "A". Empty text splits to
			// [""], so the result is "".
			company = mInfo.getText().toString().split(DIVIDER)[0];
			if (company.equals(TEXT_NO_COMPANY)) {
				company = "";
			}
		} catch (IndexOutOfBoundsException e) {
			
		}
		return company;
	}

	/**
	 * 获取业务类型
	 */
	public String getServiceType() {
		String serviceType = "";
		try {
			// Text without "/" splits into one element, so index 1 throws an
			// ArrayIndexOutOfBoundsException, which is caught as its superclass, and the method
			// returns "".
			serviceType = mInfo.getText().toString().split(DIVIDER)[1];
			if (serviceType.equals(TEXT_NO_SERVICE_TYPE)) {
				serviceType = "";
			}
		} catch (IndexOutOfBoundsException e) {
			
		}
		return serviceType;
	}

}
