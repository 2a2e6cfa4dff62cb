/*
 * Form screen where the user fills in outlet details (company, outlet name, area, detail address
 * and a pickup time window), then submits them to the server. Starting values come from a JSON
 * string passed in the intent under KEY_MKT_INFO, which setInto parses once at creation.
 * hasCompanyAlready re-reads the same string to decide whether the company may be changed. Area,
 * address and company are picked in other activities and come back through onActivityResult under
 * three request codes. When a company code is present at start, a handler task polls the local
 * database every 3 seconds until a short name is found.
 */
package com.eltara.martin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.ui.ExpressListActivity;
import com.eltara.courier.ui.range.SelectLocationActivity;
import com.eltara.martin.mine.widget.StandardItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteMarketInfoPage extends TitleFragmentActivity {

	/**
	 * Intent extra key; its value is read as a JSON object string with optional kuaidicom,
	 * mktName, xzq, defaultAddr and visitTime fields.
	 */
	public static final String KEY_MKT_INFO = "keyMarketInfo";
	private String mktInfo;
	@FVBId(R.id.page_complete_market_info_name)
	private StandardItem mMktName;
	@Click
	@FVBId(R.id.page_complete_market_info_company)
	private StandardItem mCompany;
	@Click
	@FVBId(R.id.page_complete_market_info_area)
	private StandardItem mArea;
	@FVBId(R.id.page_complete_market_info_detail_address)
	private StandardItem mDetailAddress;
	@Click
	@FVBId(R.id.page_complete_market_info_locate)
	private ImageView mLocate;
	@Click
	@FVBId(R.id.page_complete_market_info_complete)
	private TextView mComplete;
	@Click
	@FVBId(R.id.page_complete_market_info_if_visit)
	private StandardItem mIfVisit;

	private double longitude;
	private double latitude;

	/**
	 * Request codes that onActivityResult uses to tell the three pickers apart.
	 */
	private static final int REQUEST_CODE_CHOOSE_ADDRESS = 0;
	private static final int REQUEST_CODE_CHOOSE_XZQ = 1;
	private static final int REQUEST_CODE_CHOOSE_COMPANY = 2;
	/**
	 * Company code sent on submit, taken from the intent JSON or from the company picker.
	 */
	private String comcode;

	/**
	 * 与0,60,120,180,240 相对应
	 */
	private int[] visitTimeInt = { 0, 60, 120, 180, 240 };
	/**
	 * Labels shown in the pickup dialog, index-aligned with visitTimeInt; index 0 means no pickup.
	 */
	private String[] visitTimeShow = { "不上门取件", "1小时内上门取件", "2小时内上门取件", "3小时内上门取件",
			"4小时内上门取件" };
	/**
	 * Committed dialog choice; tempVisitTimeIndex holds the pending one until OK is pressed, so
	 * Cancel leaves this unchanged.
	 */
	private int visitTimeIndex = 0;
	private int tempVisitTimeIndex = 0;
	/**
	 * Minutes sent to the server; -1 means no pickup.
	 */
	private int visitTime = -1;

	@Override
	protected void onClickNotBack(View v) {
		switch (v.getId()) {
		case R.id.page_complete_market_info_company:
			// A company already in the intent JSON is fixed, so the tap does nothing.
			if (hasCompanyAlready()) {
				return;// 已经选择过公司
			} else {
				toChooseCompany();
			}
			break;
		case R.id.page_complete_market_info_complete:
			// Checks run in form order and stop at the first missing or invalid field with a
			// toast.
			String company = mCompany.getRightText();
			if (TextUtils.isEmpty(company)) {
				showToast("请选择快递公司");
				return;
			}

			String mktName = mMktName.getRightText();
			if (TextUtils.isEmpty(mktName)) {
				showToast("请填写网点名称");
				return;
			}
			if (mktName.contains("快递100")) {
				showToast("网点名称不能包含“快递100”");
				return;
			}
			// length counts UTF-16 units, so a name of 12 Chinese characters passes and 13 fails.
			if (mktName.length() > 12) {
				showToast("网点名称不能超过12个字");
				return;
			}

			String area = mArea.getRightText();
			if (TextUtils.isEmpty(area)) {
				showToast("请选择所在地区");
				return;
			}

			String xxaddr = mDetailAddress.getRightText();
			if (TextUtils.isEmpty(xxaddr)) {
				showToast("请填写详细地址");
				return;
			}

			if (TextUtils.isEmpty(mIfVisit.getRightText())) {
				showToast("请选择是否上门取件");
				return;
			}

			// Area and detail address are joined with no separator into the single address sent.
			String address1 = area + xxaddr;

			// Null is passed when the intent already carried a company, so only a newly picked
			// company code is sent.
			CourierHelperApi.completeMarketInfo(hasCompanyAlready() ? null
					: comcode, mktName, address1, visitTime, new MyHttpCallBack() {

				@Override
				public void suc(JSONObject j) {
					showToast("信息已补全");
					finish();
				}

				@Override
				public void notSuc(String errMsg) {
					showToast("信息设置失败，" + errMsg);
				}
			});
			break;
		case R.id.page_complete_market_info_area:// 选择所在地区
			startActivityForResult(new Intent(this, CityWheel.class),
					REQUEST_CODE_CHOOSE_XZQ);
			break;
		case R.id.page_complete_market_info_locate:
			startActivityForResult(
					new Intent(this, SelectLocationActivity.class),
					REQUEST_CODE_CHOOSE_ADDRESS);
			break;
		case R.id.page_complete_market_info_if_visit:
			// The dialog opens on the committed choice; radio taps only change the pending index.
			tempVisitTimeIndex = visitTimeIndex;
			new AlertDialog.Builder(this).setTitle("请选择上门取件时间")
					.setSingleChoiceItems(visitTimeShow, visitTimeIndex, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							tempVisitTimeIndex = i;
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
					visitTimeIndex = tempVisitTimeIndex;
					String visitTimeShow_item = visitTimeShow[visitTimeIndex];
					mIfVisit.setRightText(visitTimeShow_item);
					// The label is compared, so choosing index 0 stores -1 rather than its 0
					// minutes; e.g. index 2 stores 120.
					if (visitTimeShow_item.equals("不上门取件")) {
						visitTime = -1;
					} else {
						visitTime = visitTimeInt[visitTimeIndex];
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			}).show();
			break;
		}
	}

	/**
	 * True only when mktInfo parses and has a non-empty kuaidicom; any parse failure counts as no
	 * company.
	 */
	private boolean hasCompanyAlready() {// 是否已经选择了公司
		try {
			JSONObject json = new JSONObject(mktInfo);
			if (StringUtils.hasValue(json.optString("kuaidicom"))) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void toChooseCompany() {
		Intent i = new Intent(this, ExpressListActivity.class);
		i.putExtra("from", "register");
		startActivityForResult(i, REQUEST_CODE_CHOOSE_COMPANY);
	}

	@Override
	protected void childCreateThing() {
		// Read before setInto, which parses this string.
		mktInfo = getIntent().getStringExtra(KEY_MKT_INFO);
		mMktName.setEditType();
		mDetailAddress.setEditType();
		setInto();
	}

	private void setInto() {
		try {
			JSONObject json = new JSONObject(mktInfo);
			comcode = json.optString("kuaidicom");
			if (StringUtils.hasValue(comcode)) {
				// The arrow is hidden to show the company is fixed; the name is filled in later by
				// checkComChNameTask.
				mCompany.setArrowShow(false);
				handler.post(checkComChNameTask);
			}
			String mktName = json.optString("mktName");
			if (StringUtils.hasValue(mktName)) {
				mMktName.setRightText(mktName);
			}

			String xzq = json.optString("xzq");
			if (StringUtils.hasValue(xzq)) {
				mArea.setRightText(xzq);
			}
			String detailAddress = json.optString("defaultAddr");
			if (StringUtils.hasValue(detailAddress)) {
				mDetailAddress.setRightText(detailAddress);
			}

			// A missing time, or one not listed in visitTimeInt, falls back to showing the
			// no-pickup label; e.g. 180 is found at index 3 and shows that label.
			int visitTime = json.optInt("visitTime", -1);
			if (visitTime != -1) {
				this.visitTime = visitTime;
				boolean isFind = false;
				for (int i = 0; i < visitTimeInt.length; i++) {
					if (visitTimeInt[i] == visitTime) {
						isFind = true;
						visitTimeIndex = i;
						tempVisitTimeIndex = visitTimeIndex;
						mIfVisit.setRightText(visitTimeShow[visitTimeIndex]);
						break;
					}
				}
				if (!isFind) {
					//走到这里，说明没有找到对应的visitTime
					setNotVisit();
				}
			} else {
				setNotVisit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setNotVisit() {
		visitTimeIndex = 0;
		tempVisitTimeIndex = 0;
		mIfVisit.setRightText(visitTimeShow[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS
				&& resultCode == RESULT_OK) {
			// A map pick fills the detail address (address plus place name) and the area together.
			LandMark land = (LandMark) data.getSerializableExtra("landmark");
			String xzq = land.getXzqName();
			String addr = land.getDetailAddress();
			String name = land.getName();
			mDetailAddress.setRightText(addr + name);
			mArea.setRightText(xzq);
			latitude = land.getLat();
			longitude = land.getLat();
		} else if (requestCode == REQUEST_CODE_CHOOSE_XZQ
				&& resultCode == RESULT_OK) {
			String result = data.getStringExtra("dest");
			mArea.setRightText(result);
			latitude = 0;
			longitude = 0;
		} else if (requestCode == REQUEST_CODE_CHOOSE_COMPANY && data != null) {
			String shortName = data.getStringExtra("shortName");
			comcode = data.getStringExtra("number");
			mCompany.setRightText(shortName);
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.page_complete_market_info;
	}

	@Override
	protected String getTitleText() {
		return "补全信息";
	}

	@Override
	protected void onDestroy() {
		// Stops the polling task so it does not run again after the page is destroyed.
		handler.removeCallbacks(checkComChNameTask);
		super.onDestroy();
	}

	private Handler handler = new Handler();

	/**
	 * Looks up the short name for comcode; while the database returns the unknown marker it
	 * reposts itself on the same handler every 3000 ms.
	 */
	private Runnable checkComChNameTask = new Runnable() {

		@Override
		public void run() {
			String shortName = DBHelper.getShortNameByComcode(
					CompleteMarketInfoPage.this, comcode);
			if (shortName.equals("未知")) {
				handler.postDelayed(this, 3000);
			} else {
				mCompany.setRightText(shortName);
			}
		}
	};
}
