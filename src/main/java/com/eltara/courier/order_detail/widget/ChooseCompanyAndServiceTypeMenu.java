/*
 * Bottom menu with two linked wheels for choosing a company and one of that company's service
 * types, built from a list of CompanyAndServiceTypeInfo passed to the constructor. The wheel
 * arrays are built in appear(), and turning the company wheel swaps the service-type wheel to the
 * matching row. Confirm passes the chosen company, its looked-up comcode and the service type to
 * EnsureClickListener, then closes the menu. For managers the title opens the brand management
 * screen, and a one-time tip below the title is shown until that click is stored in shared
 * preferences.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.exception.UnSupportException;
import com.eltara.util.ScreenUtils;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改公司和业务类型
 */

public class ChooseCompanyAndServiceTypeMenu extends MenuFitMyBaseAc {

	/**
	 * Shared-preference key; once stored as true the title tip is no longer shown.
	 */
	public static final String EVER_CLICK_MODIFY_BRAND_AND_PRICE = "everClickModifyBrandAndPrice";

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
	private TextView mTitle; // 请选择公司/业务类型

	@FVBId(R.id.menu_choose_company_and_service_type_wheel_super_parent)
	private RelativeLayout mSuperParent;
	@FVBId(R.id.menu_choose_company_and_service_type_wheel_tips)
	private DetailTipView mTips;

	/**
	 * Source data; companiesArray and serviceTypeArray hold the same rows in the same order, so an
	 * index on the company wheel is also an index into serviceTypeArray.
	 */
	private final List<CompanyAndServiceTypeInfo> datas;
	private String[] companiesArray;
	private ArrayList<String[]> serviceTypeArray;
	private EnsureClickListener ensureClickListener;
	private ViewDisappearListener viewDisappearListener;


	/**
	 * Passing false leaves the current visibility unchanged; nothing here shows the views again.
	 */
	public void dealHideTitleView(boolean isHide) {
		if (isHide) {
			mTitle.setVisibility(GONE);
			mTips.setVisibility(GONE);
		}
	}

	public ChooseCompanyAndServiceTypeMenu(Context context, List<CompanyAndServiceTypeInfo> data) {
		super(context);
		datas = data;
		mCompany.setUnselectedColor(getResources().getColor(R.color.grey_878787));
		mCompany.setSelectedColor(getResources().getColor(R.color.grey_333333));

		mServiceType.setUnselectedColor(getResources().getColor(R.color.grey_878787));
		mServiceType.setSelectedColor(getResources().getColor(R.color.grey_333333));

		mCompany.setOnWheelChangedListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int oldIndex, int newIndex) {
				// serviceTypeArray is only filled in appear(), so the company wheel must not
				// change before the menu has appeared.
				mServiceType.setEntries(serviceTypeArray.get(newIndex));
			}
		});

		if (!LoginData.isManager()) {
			mTitle.setText("请选择公司/业务类型");
		}

		initTips();

	}

	private void initTips() {

		// The tip appears only for a manager who has never clicked the title; every other case
		// hides it.
		if (!SharedPrefsUtil.getValue(getContext(), EVER_CLICK_MODIFY_BRAND_AND_PRICE, false) && LoginData.isManager()) {
			mTips.setContent("点击这里修改品牌或价格");
			mTips.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mTips.setVisibility(GONE);
				}
			});
			// This listener is never removed, so the tip position is recomputed on every layout
			// pass.
			mTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// 计算titleView相较于mSuperParent顶部的距离
					int top = 0;
					View tmp = mTitle;
					// Sums the top offsets of the title and each ancestor up to mSuperParent, e.g.
					// title top 20 inside a row at top 100 gives 120; with height 40 the tip goes
					// at y 160, horizontally at half the screen width.
					while (tmp != null && tmp != mSuperParent) {
						top += tmp.getTop();
						tmp = (View) tmp.getParent();
					}
					int titleViewBottom = top + mTitle.getMeasuredHeight();
					mTips.setPosition(ScreenUtils.getScreenWidth(getContext()) / 2, titleViewBottom);
				}
			});
		} else {
			mTips.setVisibility(GONE);
		}
	}

	/**
	 * Any menu built without the data list throws, because every wheel is filled from that list.
	 */
	public ChooseCompanyAndServiceTypeMenu(Context context) {
		super(context);
		throw new UnSupportException();
	}

	@Override
	protected int getLayout() {
		return R.layout.menu_choose_company_and_service_type;
	}

	/**
	 * 根据公司名查找comcode，找不到时返回""
	 */
	private String getComcode(String zhCompany) {
		// Returns the comcode of the first row whose name matches; a duplicate name later in the
		// list is never reached.
		for (int i = 0; i < datas.size(); i++) {
			CompanyAndServiceTypeInfo info = datas.get(i);
			if (TextUtils.equals(info.company, zhCompany)) {
				return info.comcode;
			}
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.menu_choose_company_and_service_type_wheel_cancel) {
			disappear();
			if (viewDisappearListener != null) {
				viewDisappearListener.viewDisappear();
			}
		} else if (id == R.id.menu_choose_company_and_service_type_wheel_ensure) {
			if (ensureClickListener != null) {
				String company = getCurrentItemValue(mCompany);
				String serviceType = getCurrentItemValue(mServiceType);
				// The listener runs before the menu closes, with an empty comcode when the name is
				// not found.
				ensureClickListener.ensureClick(company, getComcode(company), serviceType);
			}
			disappear();
			if (viewDisappearListener != null) {
				viewDisappearListener.viewDisappear();
			}
		} else if (id == R.id.menu_choose_company_and_service_type_wheel_title) {
			// Non-managers get no action from the title; for managers the click also stores the
			// flag that suppresses the tip from then on.
			if (!LoginData.isManager()) return;
			mTips.setVisibility(GONE);
			SharedPrefsUtil.putValue(getContext(), EVER_CLICK_MODIFY_BRAND_AND_PRICE, true);
			// The gray flag chooses which brand management screen to open.
			if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
				getContext().startActivity(ExpressBrandManageActivityNew.Companion.newIntent(getContext()));
			} else {
				getContext().startActivity(ExpressBrandManageActivity.Companion.newIntent(getContext()));
			}
		}
	}

	private String getCurrentItemValue(WheelView wheelView) {
		try {
			// Any exception while reading the current item, such as an empty wheel, yields "".
			return wheelView.getCurrentItem().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public void appear() {
		super.appear();
		initCompanyAndServiceTypeArray();
		try {
			// With an empty data list, serviceTypeArray.get(0) throws; the catch logs it and
			// leaves the service-type wheel as it was.
			mCompany.setEntries(companiesArray);
			mServiceType.setEntries(serviceTypeArray.get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Rebuilt on each appear, so changes to the list passed in are picked up the next time the
	 * menu is shown.
	 */
	private void initCompanyAndServiceTypeArray() {
		companiesArray = new String[datas.size()];
		serviceTypeArray = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			companiesArray[i] = datas.get(i).company;
			serviceTypeArray.add(datas.get(i).serviceTypes);
		}
	}

	public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
		this.ensureClickListener = ensureClickListener;
	}

	public void setViewDisappearListener(ViewDisappearListener viewDisappearListener) {
		this.viewDisappearListener = viewDisappearListener;
	}

	/**
	 * 菜单关闭的回调
	 */
	public interface ViewDisappearListener {
		void viewDisappear();
	}

	public interface EnsureClickListener {
		void ensureClick(String company, String comcode, String serviceType);
	}

}
