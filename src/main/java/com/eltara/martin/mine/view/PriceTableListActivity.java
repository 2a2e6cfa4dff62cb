/*
 * Shows the courier price schemes for the logged-in account, or for one monthly customer, and lets
 * the user toggle each scheme, open its detail, or add a new one. The `source` extra picks the
 * mode: month mode uses the month host with a customer id, new-express-brand mode filters by one
 * company code, and any other value lists the account's own schemes. `onResume` reloads through
 * `getServiceType`, which fills `datas` and refreshes the adapter. When the list comes back empty,
 * a one-shot chain runs: `getOnlyCompany`, then `checkIfHasUseablePriceTable`, then either the
 * standard-table dialog or the add page. Tapping a row fetches the scheme's price rows in two
 * requests (`checkStepTwo`, `CheckStepThree`) before opening `PriceDetailShowActivity`.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.bean.PriceItemInfo;
import com.eltara.martin.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceTableListActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Intent extra keys read from the launching intent; `KEY_CUSTOMERID` is also reused as a
	 * request parameter name and passed on to the detail page.
	 */
	public static final String KEY_COMCODE = "comcode";
	public static final String KEY_CUSTOMERID = "customerId";
	public static final String KEY_SOURCE = "source";
	public static final String SOURCE_MONTH = "month";
	public static final String SOURCE_NEW_EXPRESS_BRAND = "newExpressBrand";
	public static final String SOURCE_NORMAL = "normal";
	/**
	 * Values of `setNewFrom`: the list's add row passes no preset company, while the other value
	 * makes `toSetNewPage` preselect `firstCompany`.
	 */
	private static final int SET_NEW_FROM_LIST = 0;
	private static final int SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE = 1;


	@FVBId(R.id.price_table_list)
	private RecyclerView mList;
	private PriceTableAdapter mAdapter;

	@FVBId(R.id.head_title)
	private TextView mTitle;

	@FVBId(R.id.head_back)
	@Click
	private ImageButton mBack;

	/**
	 * One entry per scheme returned by the list request; adapter positions below `datas.size()`
	 * map directly onto this list.
	 */
	private List<PriceItemInfo> datas = new ArrayList<>();
	private int checkIndex;

	// 直接在第一个接口中获取最低价
	private boolean useLowestPriceInFirstInterface = true;

	private boolean isFromNew;
	private String customerId;
	/**
	 * Static, so the flag is shared across instances; it is set in `initData` and cleared in
	 * `lowestPriceAllGet` once a load finishes, so a later `onResume` skips the reload.
	 */
	public static boolean needRefresh = true;
	private String firstCompany;
	private String firstCompanyComcode;
	// 第一次是否展示启用标准价格表弹窗
	private boolean alreadyTryShow;
	private MineYesOrNotDialog ifUseStandard;
	//setNewFrom == 1 从弹窗或者忽略检查时打开  setNewFrom = 0 从新表列表打开
	private int setNewFrom;

	private String source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_table);

		// `initSource` must run before `initData`, because the title choice there calls
		// `isFromMonth`, which reads the `source` field.
		LW.go(this);

		initSource();
		initData();

	}

	private void initData() {
		needRefresh = true;
		mTitle.setText(isFromMonth() ? "专属价格表" : "快递品牌及价格表设置");

		// A local that reads the same extra as the `source` field; `isFromNew` holds only when
		// that value equals the literal "new".
		String source = getIntent().getStringExtra(KEY_SOURCE);
		isFromNew = "new".equals(source);

		ToggleLog.d("source","source="+source);

		initList();
	}

	private void initSource() {
		source = getIntent().getStringExtra(KEY_SOURCE);
		if(isFromMonth()){
			customerId = getIntent().getStringExtra(KEY_CUSTOMERID);
		}
	}

	private void initList() {
		mAdapter = new PriceTableAdapter();
		mList.setAdapter(mAdapter);
		// Each row gets a 10dp bottom gap from `MyDecoration`.
		mList.addItemDecoration(new MyDecoration());
		mList.setLayoutManager(new LinearLayoutManager(this));

	}

	@Override
	protected void onResume() {
		super.onResume();

		if(needRefresh){
			getPrice();
		}
	}

	/**
	 * Clearing first keeps entries from a previous load from being appended twice when the list is
	 * fetched again.
	 */
	private void getPrice() {
		datas.clear();

		getServiceType();
	}

	private void getServiceType() {
		String url = Constant.host + Constant.pricePath;

		HttpParams params = new HttpParams();

		// New-express-brand mode asks for the list filtered to the launching company code; the
		// other two modes ask for selling-fee schemes, with month mode switching both the method
		// and the host.
		if (isFromExpressBrandNew()) {
			params.put("method", "findlist");
			params.put("kuaidicom", getIntent().getStringExtra(KEY_COMCODE));
		} else {
			params.put("feetype", "SELLING");

			if (isFromMonth()) {
				params.put(KEY_CUSTOMERID, customerId);
				params.put("method", "findCustomerList");
				url = Constant.monthhost + Constant.monthpath;
			} else {
				params.put("method", "findlist");
			}
		}

		progressShow("正在获取价格列表...");
		RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject result) {
				super.suc(result);

				JSONArray array = result.optJSONArray("data");

				// Each array entry becomes one `PriceItemInfo`, and only the first element of its
				// "schemes" array is read.
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						PriceItemInfo info = new PriceItemInfo();

						JSONObject object1 = array.optJSONObject(i);
						info.id = object1.optString("id");

						JSONArray tempArray = object1.optJSONArray("schemes");

						JSONObject object = tempArray == null ? null : tempArray.optJSONObject(0);
						// A malformed entry stops parsing at that point; entries already added
						// stay in `datas`, but the adapter is not notified and no dialog check
						// runs.
						if (object == null) {
							progressHide();
							Toast.makeText(PriceTableListActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
							return;
						}

						String comcode = object.optString("kuaidicom");
						info.status = object.optString("status");
						info.showFlag = object.optString("showFlag");
						//kuaidicom
						info.name = getChShortName(comcode);
						info.comcode = comcode;
						info.logoUrl = DBHelper.getCompanyLogoUrlByNumber(PriceTableListActivity.this, comcode);
						//service
						info.serviceType = object.optString("service");
						info.schemeId = object.optString("schemeid");

						// `optDouble` yields NaN when the key is missing, and that NaN would then
						// appear in the row's price text.
						info.lowestFirst = object.optDouble("minFirstprice");

						info.lowestOver = object.optDouble("minOverprice");

						datas.add(info);
					}

					// With the lowest prices already supplied by the list response, this goes
					// straight to `lowestPriceAllGet`, which hides the progress dialog and
					// refreshes the rows.
					checkIndex = 0;
					PriceTableListActivity.this.checkLowestPriceById();
				} else {
					progressHide();
					mAdapter.notifyDataSetChanged();

					tryShowStandardDialog();
				}

			}

			@Override
			public void notSuc(String result) {
				super.notSuc(result);

				progressHide();
				Toast.makeText(PriceTableListActivity.this, result, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Falls back to the literal "未知" when the company code is not in the local company database;
	 * it uses the application context so it can be called statically.
	 */
	public static String getChShortName(String comcode) {
		Company com = DBHelper.getCompanyByNumber(CourierApplication.getInstance().getApplicationContext(), comcode);
		return com == null ? "未知" : com.getShortName();
	}

	private boolean isFromExpressBrandNew() {
		return source != null && source.equals(SOURCE_NEW_EXPRESS_BRAND);
	}

	private boolean isFromMonth() {
		return source != null && source.equals(SOURCE_MONTH);
	}

	/**
	 * Runs at most once per activity instance, even though every load ends here. After
	 * `useStandardPriceTable` reloads, the dialog chain therefore does not restart.
	 */
	private void tryShowStandardDialog() {
		if (alreadyTryShow) {
			return;
		}

		alreadyTryShow = true;

		if (datas.size() == 0 && isFromNew) {
			getOnlyCompany();
		}
	}

	/**
	 * Asks the server for the account's authorised companies and uses only the first one. Its code
	 * and full name become `firstCompanyComcode` and `firstCompany`, which the dialog title and
	 * the add page use later.
	 */
	private void getOnlyCompany() {
		HttpParams params = new HttpParams();

		try {
			params.put("method", "param");
			JSONObject obj = new JSONObject();
			obj.put("type", "COMAUTH");
			params.put("param", obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject result) {
				progressHide();

				JSONArray array = result.optJSONArray("data");

				if (array != null && array.length() > 0) {
					JSONObject object = array.optJSONObject(0);
					firstCompanyComcode = object.optString("kuaidicom");

					Company company = DBHelper.getCompanyByNumber(PriceTableListActivity.this, firstCompanyComcode);

					firstCompany = company == null ? "未知" : company.getName();

					// Without a market city, no standard table can be checked, so the add page
					// opens with the first company preselected.
					String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();
					if (StringUtils.noValue(city)) {

						ToggleLog.d("showDialog","noCity");
						setNewFrom = SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE;
						toSetNewPage();

					} else {

						checkIfHasUseablePriceTable();

					}
				} else {
					Toast.makeText(PriceTableListActivity.this, "没有可用的公司", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void notSuc(String result) {
				progressHide();
				Toast.makeText(PriceTableListActivity.this, "获取公司失败\r\n" + result, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * The dialog is built once and reused. Its title captures `firstCompany` at first creation, so
	 * a later change to that field does not change the shown text.
	 */
	private void showIfUseStandardPriceTableDialog() {

		if (ifUseStandard == null) {
			ifUseStandard = new MineYesOrNotDialog(this);

			ifUseStandard.setDialogTitle("是否使用" + firstCompany + "官网价格表？");
			ifUseStandard.setLeftButtonText("否");
			ifUseStandard.setRightButtonText("是");

			ifUseStandard.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {
					// Declining the standard table sends the user to the add page with the first
					// company preselected.
					setNewFrom = SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE;
					toSetNewPage();
				}

				@Override
				public void rightButtonClick() {
					useStandardPriceTable();
				}
			});
		}

		ifUseStandard.show();
	}

	/**
	 * Asks whether a standard price table exists for the first company in the user's city; the
	 * city is passed through `EncodeHelper.encode` before being sent. A true "result" offers the
	 * dialog, and anything else, including a missing key, opens the add page directly.
	 */
	private void checkIfHasUseablePriceTable() {

		String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();

		RxVolleyHttpHelper.veryEasyGet(
				new String[]{"method", "com", "city"},
				new String[]{"checkStandardPrice", firstCompanyComcode, EncodeHelper.encode(city)},
				new MyHttpCallBack() {
					@Override
					public void suc(JSONObject result) {
						super.suc(result);

						boolean hasUseablePriceTable = result.optBoolean("result");

						if (hasUseablePriceTable) {
							showIfUseStandardPriceTableDialog();
						} else {
							setNewFrom = SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE;
							toSetNewPage();
						}
					}

					@Override
					public void notSuc(String result) {

						Toast.makeText(PriceTableListActivity.this, "查询是否有可用价格表出错，" + result, Toast.LENGTH_SHORT).show();

						super.notSuc(result);
					}
				}
		);
	}

	/**
	 * Enables the standard table for the first company and city. On success it calls `getPrice`
	 * again, so the new scheme shows up; `getPrice` clears `datas` first.
	 */
	private void useStandardPriceTable() {
		progressShow("正在启用标准价格表...");

		String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();

		RxVolleyHttpHelper.veryEasyGet(
				new String[]{"method", "com", "city"},
				new String[]{"initprice", firstCompanyComcode, EncodeHelper.encode(city)},
				new MyHttpCallBack() {
					@Override
					public void suc(JSONObject result) {
						Toast.makeText(PriceTableListActivity.this, "标准价格表启用成功", Toast.LENGTH_SHORT).show();

						getPrice();
					}

					@Override
					public void notSuc(String resultString) {
						progressHide();
						Toast.makeText(PriceTableListActivity.this, "标准价格表启用失败\r\n" + resultString, Toast.LENGTH_SHORT).show();
					}
				}
		);
	}

	/**
	 * Because `useLowestPriceInFirstInterface` is true and never reassigned here, every call ends
	 * in `lowestPriceAllGet`.
	 */
	private void checkLowestPriceById() {

		// 直接在第一个接口中获取最低价
		if(useLowestPriceInFirstInterface){
			lowestPriceAllGet();
			return;
		}

		if (checkIndex >= datas.size()) {
			lowestPriceAllGet();
			return;
		}

		PriceItemInfo info = datas.get(checkIndex);

		checkIndex++;

		checkStepTwo(info);
	}

	/**
	 * Common end of a load: it clears `needRefresh`, hides progress and redraws the rows, and only
	 * then lets the empty-list dialog check run, because that check reads `datas.size()`.
	 */
	private void lowestPriceAllGet() {
		needRefresh = false;
		progressHide();
		mAdapter.notifyDataSetChanged();

		tryShowStandardDialog();
	}

	/**
	 * First of the two detail requests. It asks for the scheme by `schemeid` at step 2 and reads
	 * its area id and weight units; for example, a "firstweight" of "1" becomes "1Kg". Then it
	 * hands the area id to `CheckStepThree`.
	 */
	private void checkStepTwo(PriceItemInfo info) {
		String url = Constant.host + Constant.pricePath;

		HttpParams params = new HttpParams();
		params.put("method", "findById");

		params.put("step", "2");
		params.put("schemeid", info.schemeId);

		if (isFromMonth()) {
			params.put(KEY_CUSTOMERID, customerId);
			url = Constant.monthhost + Constant.monthpath;
		}

		if (useLowestPriceInFirstInterface){
			progressShow("正在获取价格...");
		}

		RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject result) {
				super.suc(result);

				JSONArray array = result.optJSONArray("data");
				// A missing "data" array or an empty one both lead to the "no data" toast, and the
				// detail page does not open.
				JSONObject o = array == null ? null : array.optJSONObject(0);
				if (o == null) {
					if(useLowestPriceInFirstInterface){
						progressHide();
						showToast("没有数据");
					}else {
						checkLowestPriceById();
					}
					return;
				}
				String areaId = o.optString("areaid");

				info.firstWeightUnit = o.optString("firstweight") + "Kg";
				info.overWeightUnit = o.optString("overweight") + "Kg";

				CheckStepThree(areaId, info);
			}

			@Override
			public void notSuc(String result) {
				super.notSuc(result);

				if(useLowestPriceInFirstInterface){
					progressHide();
					showToast("价格读取失败，" + result);
				}else {
					checkLowestPriceById();
				}
			}
		});

	}

	/**
	 * Second detail request. It fetches the price rows for the area id and stores the whole "data"
	 * array as a JSON string in `info.priceInfo`, which is what the detail page receives.
	 */
	private void CheckStepThree(String areaId, PriceItemInfo info) {


		String url = Constant.host + Constant.pricePath;

		HttpParams params = new HttpParams();
		params.put("method", "findById");

		params.put("step", "3");
		params.put("areaid", areaId);

		if (isFromMonth()) {
			params.put(KEY_CUSTOMERID, customerId);
			url = Constant.monthhost + Constant.monthpath;
		}

		RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject result) {

				JSONArray array = result.optJSONArray("data");

				if (array != null) {
					info.priceInfo = array.toString();

					// 直接在第一个接口中获取最低价
					if(useLowestPriceInFirstInterface){
						progressHide();
						toDetailPage(info);
						return;
					}else {
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);

							String arrival = object.optString("arrival");
							if (arrival.equals("0")) {
								double temFirst = Double.parseDouble(object.optString("firstprice"));

								double temOver = Double.parseDouble(object.optString("overprice"));

								if (info.lowestFirst == -1 || info.lowestFirst > temFirst) {
									info.lowestFirst = temFirst;
								}

								if (info.lowestOver == -1 || info.lowestOver > temOver) {
									info.lowestOver = temOver;
								}
							}
						}
					}

				}

				// 直接在第一个接口中获取最低价
				if(useLowestPriceInFirstInterface){
					progressHide();
					showToast("没有数据");
				}else {
					checkLowestPriceById();
				}
			}

			// On failure it goes through `checkLowestPriceById`, which ends in
			// `lowestPriceAllGet`: progress is hidden and the list is redrawn, but the detail page
			// does not open.
			@Override
			public void notSuc(String result) {
				super.notSuc(result);
				checkLowestPriceById();
			}
		});
	}

	private boolean checkIfAllHaveValue() {
		for (int i = 0; i < datas.size(); i++) {
			PriceItemInfo info = datas.get(i);
			if (info.lowestFirst == -1 || info.lowestOver == -1) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back:
				finish();
				break;
		}
	}

	/**
	 * Lays out one row per scheme and, outside month mode, one extra trailing "add" row. For
	 * example, 3 schemes give 4 items, and positions 0–2 are `TYPE_NORMAL` while position 3 is
	 * `TYPE_BOTTOM`.
	 */
	private class PriceTableAdapter extends RecyclerView.Adapter {

		private static final int TYPE_NORMAL = 0;
		private static final int TYPE_BOTTOM = 1;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			if (viewType == TYPE_NORMAL) {
				View view = LayoutInflater.from(PriceTableListActivity.this).inflate(R.layout.item_price_table, parent, false);

				return new PriceTableViewHolder(view);
			} else {
				View view = LayoutInflater.from(PriceTableListActivity.this).inflate(R.layout.item_coms_bottom, parent, false);
				TextView textView = (TextView) view.findViewById(R.id.bottom_add_text);
				textView.setText("+添加新的价格表");
				return new BottomViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			// The listener captures the bound position. Rows are only refreshed through
			// `notifyDataSetChanged`, which rebinds every row, so the position still matches
			// `datas` when tapped.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getItemViewType(position) == TYPE_NORMAL) {
						PriceItemInfo info = datas.get(position);

						// 直接在第一个接口中获取最低价
						if(useLowestPriceInFirstInterface){
							checkStepTwo(info);
						}else {
							toDetailPage(info);
						}

					} else {
						// The add row passes no preset company, so `toSetNewPage` only sends the
						// filter of schemes already listed.
						setNewFrom = SET_NEW_FROM_LIST;
						toSetNewPage();
					}
				}
			});

			if (holder instanceof PriceTableViewHolder) {

				final PriceItemInfo info = datas.get(position);

				final PriceTableViewHolder tableHolder = (PriceTableViewHolder) holder;

				tableHolder.mName.setText(info.name);
				tableHolder.mServiceType.setText("(" + info.serviceType + ")");

				// "0" means on in both modes; month mode reads `status`, the others read
				// `showFlag`, matching the field that `changeStatus` updates.
				boolean isStart = isFromMonth() ? info.status.equals("0") : info.showFlag.equals("0");

				tableHolder.mSwitchState.setStatus(isStart);

				if(isFromMonth()){
					tableHolder.mSwitchState.setStatusShowText("已启用价格-已停用价格");
				}

				tableHolder.mSwitchState.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Turning a scheme off asks for confirmation only outside month mode,
						// where hiding makes the table invisible to customers; turning a scheme on
						// never asks.
						if (tableHolder.mSwitchState.getStatus()) {
							if(isFromMonth()){
								changeStatus(false, info, tableHolder.mSwitchState);
							}else {
								showEnsureCloseDialog(info, tableHolder.mSwitchState);
							}
						} else {
							changeStatus(true, info, tableHolder.mSwitchState);
						}
					}
				});

				tableHolder.mPrice.setText("首重" + info.lowestFirst + "元起，续重" + info.lowestOver + "元起");

				Glide.with(PriceTableListActivity.this)
						.load(info.logoUrl)
						.transform(new GlideCircleTransform())
						.into(tableHolder.mLogo);
			}
		}

		@Override
		public int getItemCount() {
			// Month mode has no add row, so the bottom view type is never produced there.
			return isFromMonth() ? datas.size() : datas.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < datas.size()) {
				return TYPE_NORMAL;
			}
			return TYPE_BOTTOM;
		}
	}

	private class PriceTableViewHolder extends RecyclerView.ViewHolder {
		public TextView mName;
		public TextView mServiceType;
		public ImageView mLogo;
		public ExpressBrandListSwitch mSwitchState;
		public TextView mPrice;

		public PriceTableViewHolder(View itemView) {
			super(itemView);
			mName = (TextView) itemView.findViewById(R.id.item_price_table_comname);
			mServiceType = (TextView) itemView.findViewById(R.id.item_price_service_type);
			mLogo = (ImageView) itemView.findViewById(R.id.item_price_table_logo);
			mSwitchState = (ExpressBrandListSwitch) itemView.findViewById(R.id.switch_button_state);
			mPrice = (TextView) itemView.findViewById(R.id.item_price_table_price);
		}
	}

	private class BottomViewHolder extends RecyclerView.ViewHolder {
		public BottomViewHolder(View itemView) {
			super(itemView);
		}
	}

	private class MyDecoration extends RecyclerView.ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

			outRect.set(0, 0, 0, ToolUtil.dp2px(10));
		}
	}

	/**
	 * A fresh dialog is built on each tap; only the confirm button calls `changeStatus(false, …)`,
	 * and cancel leaves the switch as it was.
	 */
	private void showEnsureCloseDialog(final PriceItemInfo info, final ExpressBrandListSwitch expressBrandListSwitch) {

		MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
		dialog.setDialogTitle("隐藏后，客户将看不到该价格表。确定要隐藏？");
		dialog.setLeftButtonText("取消");
		dialog.setRightButtonText("确定");

		dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
			@Override
			public void leftButtonClick() {

			}

			@Override
			public void rightButtonClick() {
				changeStatus(false, info, expressBrandListSwitch);
			}
		});
		dialog.show();
	}

	/**
	 * Passes the fetched price rows and the scheme fields to the detail page. Month mode also
	 * forwards the customer id and the month source, so the detail page can use the same mode.
	 */
	private void toDetailPage(final PriceItemInfo info) {

		Intent intent = new Intent(PriceTableListActivity.this, PriceDetailShowActivity.class);

		intent.putExtra("priceInfo", info.priceInfo);

		intent.putExtra("comName", info.name);
		intent.putExtra("serviceType", info.serviceType);
		intent.putExtra("id", info.id);
		intent.putExtra("schemeId", info.schemeId);
		intent.putExtra("status", info.status);
		intent.putExtra("firstWeightUnit", info.firstWeightUnit);
		intent.putExtra("overWeightUnit", info.overWeightUnit);

		if (isFromMonth()) {
			intent.putExtra(KEY_CUSTOMERID, customerId);
			intent.putExtra(KEY_SOURCE, SOURCE_MONTH);
		}

		startActivity(intent);
	}

	/**
	 * Sends 0 to switch on and 1 to switch off. Month mode uses `status` on the month host, and
	 * the other modes use `showFlag`; in both, the scheme is addressed by `schemeId`.
	 */
	private void changeStatus(final boolean open, final PriceItemInfo info, final ExpressBrandListSwitch expressBrandListSwitch) {
		String url = Constant.host + Constant.pricePath;

		HttpParams params = new HttpParams();

		if (isFromMonth()) {
			url = Constant.monthhost + Constant.monthpath;

			params.put(KEY_CUSTOMERID, customerId);
			params.put("method", "switchPriceSchemeStatus");
			params.put("status", open ? 0 : 1);
		} else {
			params.put("method", "switchshowstatus");
			params.put("showFlag", open ? 0 : 1);

		}

		params.put("id", info.schemeId);

		progressShow("正在" + (isFromMonth() ? (open ? "启用" : "停用") : (open ? "展示" : "隐藏")) + "价格表...");

		RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject result) {
				progressHide();

				// On success the item and the switch are updated in place without a reload, so a
				// later rebind shows the new state.
				if (isFromMonth()) {
					info.status = open ? "0" : "1";
				} else {
					info.showFlag = open ? "0" : "1";
				}

				expressBrandListSwitch.setStatus(open);

				if (open) {
					Toast.makeText(PriceTableListActivity.this, "价格表已" + (isFromMonth() ? "启用" : "展示"), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PriceTableListActivity.this, "价格表已" + (isFromMonth() ? "停用" : "隐藏"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void notSuc(String result) {
				progressHide();
				Toast.makeText(PriceTableListActivity.this, "价格表" + (isFromMonth() ? (open ? "启用" : "停用") : (open ? "展示" : "隐藏")) + "失败\r\n" + result, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Opens the service-type chooser with a comma-joined filter of existing company and service
	 * pairs. For example, items (c1, s1) and (c2, s2) give "c1-s1,c2-s2", and an empty list gives
	 * "".
	 */
	private void toSetNewPage() {
		Intent intent = new Intent(this, PriceChooseServiceTypeActivity.class);

		StringBuilder filterStr = new StringBuilder();
		for (int i = 0; i < datas.size(); i++) {
			PriceItemInfo info = datas.get(i);
			String comcode = info.comcode;
			String serviceType = info.serviceType;
			if (i == 0) {
				filterStr.append(comcode + "-" + serviceType);
			} else {
				filterStr.append(",");
				filterStr.append(comcode + "-" + serviceType);
			}
		}

		intent.putExtra("filterComcodes", filterStr.toString());

		// Dialog and no-city or no-table paths preselect the first authorised company.
		if (setNewFrom == SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE) {
			intent.putExtra("auto", true);
			intent.putExtra("comName", firstCompany);
			intent.putExtra("comcode", firstCompanyComcode);
		}

		// Runs after the preset block, so in new-express-brand mode the launching company code
		// overwrites any preset "comcode".
		if (isFromExpressBrandNew()) {
			intent.putExtra("hasCom", true);
			intent.putExtra("comcode", getIntent().getStringExtra(KEY_COMCODE));
		}

		startActivity(intent);
	}

}
