/*
 * Shows two linked wheels, one of companies and one of the service types for the selected company,
 * both filled from the list given to the constructor. appear rebuilds parallel arrays from that
 * list, and turning the company wheel swaps the service-type entries by index. Ensure reads both
 * wheels, looks up the matching comcode, calls the listener and closes the menu. For managers the
 * title opens brand management, and a tip sits under the title until the title is tapped once;
 * SharedPrefs remembers that tap.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.dornemex.mylibrary.customwidget.popup.ScreenUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.exception.UnSupportException;
import com.eltara.martin.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择快递公司和业务类型的菜单
 */
public class ChooseCompanyAndServiceTypeMenu extends MenuFitMyBaseAc {
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_company)
	private WheelView mCompany;
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_service_type)
	private WheelView mServiceType;
	@Click
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_cancel)
	private TextView mCancel;
	@Click
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_ensure)
	private TextView mEnsure;
	@Click
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_title)
	private TextView mTitle;
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_super_parent)
	private RelativeLayout mSuperParent;
	
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_tips)
	private DetailTipView mTips;
	
	private EnsureClickListener ensureClickListener;
	
	/**
	 * SharedPrefs key, set to true when a manager taps the title; initTips reads it to decide
	 * whether the tip appears.
	 */
	public static final String EVER_CLICK_MODIFY_BRAND_AND_PRICE = "everClickModifyBrandAndPrice";
	
	/**
	 * companiesArray[i] and serviceTypeArray.get(i) both come from datas.get(i), so one index
	 * addresses a company and its service types.
	 */
	private String[] companiesArray;
	private ArrayList<String[]> serviceTypeArray;
	
	private List<CompanyAndServiceTypeInfo> datas;

	public ChooseCompanyAndServiceTypeMenu(Context context, List<CompanyAndServiceTypeInfo> datas) {
		super(context);
		this.datas = datas;
		mCompany.setUnselectedColor(getResources().getColor(R.color.grey_878787));
		mCompany.setSelectedColor(getResources().getColor(R.color.grey_333333));
		mServiceType.setUnselectedColor(getResources().getColor(R.color.grey_878787));
		mServiceType.setSelectedColor(getResources().getColor(R.color.grey_333333));
		mCompany.setOnWheelChangedListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView view, int oldValue, int newValue) {
				// newValue indexes the parallel list. For example, moving to the third company
				// shows datas.get(2).serviceTypes.
				mServiceType.setEntries(serviceTypeArray.get(newValue));
			}
		});
		
		// Managers keep the layout's title text; others get a plain prompt and, as onClick shows,
		// a title that does nothing.
		if (!LoginData.isManager()) {
			mTitle.setText("请选择公司/业务类型");
		}
		
		initTips();
	}
	
	private void initTips() {
		boolean clicked = SharedPrefsUtil.getValue(getContext(), EVER_CLICK_MODIFY_BRAND_AND_PRICE, false);
		
		if (!clicked && LoginData.isManager()) {
			mTips.setContent("点击这里修改品牌或价格");
			mTips.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mTips.setVisibility(View.GONE);
				}
			});
			
			// The listener is never removed, so the tip's position is recomputed on every layout
			// pass.
			mTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					int y = 0;
					View v = mTitle;
					// 只要没到顶就一直加上顶部的y
					while (v != null && v != mSuperParent) {
						y += v.getTop();
						v = (View) v.getParent();
					}
					y += mTitle.getMeasuredHeight();
					mTips.setPosition(ScreenUtils.getScreenWidth(getContext()) / 2, y);
				}
			});
			
		}else {
			mTips.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Throws right after super, so the menu can only be built with a data list.
	 */
	public ChooseCompanyAndServiceTypeMenu(Context context) {
		super(context);
		throw new UnSupportException();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.menu_choose_company_and_service_type_wheel_cancel) {
			disappear();
		} else if (id == R.id.menu_choose_company_and_service_type_wheel_ensure) {
			// The listener is optional; the menu closes whether or not one is set.
			if(ensureClickListener != null) {
				String companyValue = getCurrentItemValue(mCompany);
				String serviceTypeValue = getCurrentItemValue(mServiceType);
				ensureClickListener.ensureClick(companyValue, getComcode(companyValue), serviceTypeValue);
			}
			disappear();
		} else if (id == R.id.menu_choose_company_and_service_type_wheel_title) {
			if (!LoginData.isManager()) {
				return;
			}
			mTips.setVisibility(View.GONE);
			// Storing the flag makes initTips hide the tip on later menus.
			SharedPrefsUtil.putValue(getContext(), EVER_CLICK_MODIFY_BRAND_AND_PRICE, true);
			getContext().startActivity(ExpressBrandManageActivity.Companion.newIntent(getContext()));
		}
	}
	
	/**
	 * Returns the comcode of the first entry whose company equals the given text, or "" when none
	 * matches. For example, a list holding company "A" with comcode "a" maps "A" to "a".
	 */
	private String getComcode(String price) {
		for (int i = 0; i < datas.size(); i++) {
			CompanyAndServiceTypeInfo temp = datas.get(i);
			if (temp.company.equals(price)) {
				return temp.comcode;
			}
		}
		return "";
	}

	/**
	 * Any exception while reading the wheel, for example when it has no current item, yields ""
	 * instead of propagating.
	 */
	private String getCurrentItemValue(WheelView wheel){
		try {
			return wheel.getCurrentItem().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.menu_choose_company_and_service_type;
	}

	/**
	 * The arrays are rebuilt on every appear from the current datas. get(0) requires at least one
	 * entry, or an IndexOutOfBoundsException is thrown.
	 */
	@Override
	public void appear() {
		super.appear();
		initCompanyAndServiceTypeArray();
		mCompany.setEntries(companiesArray);
		mServiceType.setEntries(serviceTypeArray.get(0));
	}
	
	private void initCompanyAndServiceTypeArray() {
		companiesArray = new String[datas.size()];
		serviceTypeArray = new ArrayList<String[]>();
		
		for (int i = 0; i < datas.size(); i++) {
			companiesArray[i] = datas.get(i).company;
			serviceTypeArray.add(datas.get(i).serviceTypes);
		}
	}

	
	public interface EnsureClickListener {
		void ensureClick(String companyValue, String comcode, String serviceTypeValue);
	}
	
	public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
		this.ensureClickListener = ensureClickListener;
	}
}
