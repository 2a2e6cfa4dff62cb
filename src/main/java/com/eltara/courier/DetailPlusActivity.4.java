package com.eltara.courier;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.util.NetReUtils;
import com.eltara.util.ToastUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.PassOrderDialog;
import com.eltara.widget.dialog.WheelDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack{

	String expid;

	private EditText etOrder;
	private TextView name, mPrint, mCom;
	private EditText mStamp;

	private EditText mInsuranceGet;

	private String mUrl;
	private HttpParams mParams;

	String price;

	private TextView mCopyIdInfo;

	private List<KuaidiMarketInfo> mMarketList;

	private PassOrderDialog mPassOrderDialog;

	private WheelDialog shopsWheelDialog;

	private TextView etBusinessType;

	private String valins;
	private boolean fromWaitPrint;

	private Handler handler = new MyHandler(this);

	private int mGetPriceType = -1;

	/**
	 * Reads the stamp text when it runs, not when it was posted, so a delayed run checks the
	 * latest input.
	 */
	private Runnable checkStampTask = new Runnable() {
		@Override
		public void run() {
			checkStampIfIsUseable(mStamp.getText().toString());
		}
	};

	private Runnable getPriceByWeightAndValins;

    private TextWatcher orderWatcher;

	private void getNumber() {
		// When no number can be fetched, expid is used as the courier number and the button
		// switches to printing.
		if (cannotGetNumber()) {
			Toast.makeText(DetailPlusActivity.this, "该单暂无法获取单号，将以下单号作为快递单号", Toast.LENGTH_SHORT).show();
			etOrder.setText(expid);
			mPrint.setText("打印");
		} else {
			getNumberNotPrint(false);
		}
	}

	private void copyIdInfo(View v) {
		// Pasting happens only while the copy view is shown.
		if (mCopyIdInfo.getVisibility() == View.VISIBLE) {
			pasteAndTell(v);
		}
	}

	private void cancelOrder() {
		Intent intent = new Intent(this, CancelReasonPage.class);
		intent.putExtra("expid", expid);
		intent.putExtra("fill_info_maybe_number", etOrder.getText().toString());
		intent.putExtra("fill_info_maybe_price", price);
		intent.putExtra("showRecover", !fromWaitPrint);	// 从待打印界面进来时不显示恢复选项
		intent.putExtra("showAlreadyGetItem", true);
		startActivityForResult(intent, 889);
	}

	private void addStampWatcher() {
		mStamp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 停止输入 3 秒后再校验
				handler.removeCallbacks(checkStampTask);
				if (!TextUtils.isEmpty(s.toString())) {
					handler.postDelayed(checkStampTask, 3000);
				}
			}
		});
	}

	private void passToOtherMarket(final String showMarket) {
		HttpParams passToOtherMarketParams = new HttpParams();
		passToOtherMarketParams.put("method", "changeuid");
		passToOtherMarketParams.put("toMktId", getMarketId(showMarket));
		passToOtherMarketParams.put("ids", expid);

		RxVolleyHttpHelper.easyGet(passToOtherMarketParams, new HttpCallback() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					if (NetReUtils.is200(json)) {
						Toast.makeText(DetailPlusActivity.this, "转店成功,已转至" + showMarket, Toast.LENGTH_SHORT).show();
						// Result code 666 is set before finish() so the caller can tell the order
						// moved to another market.
						setResult(666);
						finish();
					} else {
						Toast.makeText(DetailPlusActivity.this, "转店失败\r\n" + json.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(DetailPlusActivity.this, "转店失败（E）", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				Toast.makeText(DetailPlusActivity.this, "转店失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Returns the id of the first market whose name matches, so with duplicate names the first
	 * wins. Returns "" when nothing matches, and that empty id is still sent as toMktId.
	 */
	private String getMarketId(String showMarket) {
		for (int i = 0; i < mMarketList.size(); i++) {
			KuaidiMarketInfo kuaidiMarketInfo = mMarketList.get(i);
			if (kuaidiMarketInfo.name.equals(showMarket)) {
				return kuaidiMarketInfo.id;
			}
		}
		return "";
	}

	/**
	 * The dialog is built only after the first successful fetch and then reused, so the market
	 * list is fetched at most once. After a failure or an empty result it stays null and the next
	 * call fetches again.
	 */
	private void getShops() {
		// 先从已存的网点数据开始
		if (shopsWheelDialog != null) {
			shopsWheelDialog.show();
		} else {
			String url = Constant.host + Constant.weixinPath;
			HttpParams getShopsParams = new HttpParams();
			getShopsParams.put("method", "findMkts");

			RxVolleyHttpHelper.get(url, getShopsParams, new HttpCallback() {

				@Override
				public void onSuccess(String t) {
					ToggleLog.d("getShops", "result=" + t);
					try {
						JSONObject json = new JSONObject(t);
						if (NetReUtils.is200(json)) {
							JSONArray shopsInfoArray = json.optJSONArray("data");
							int shopLength = shopsInfoArray == null ? 0 : shopsInfoArray.length();
							if (shopsInfoArray != null && shopLength != 0) {
								KuaidiMarketInfo mkt;
								mMarketList = new ArrayList<>();
								JSONObject shopInfoJson;
								for (int i = 0; i < shopLength; i++) {
									shopInfoJson = shopsInfoArray.optJSONObject(i);
									// Only OPEN markets are kept. If none are open, the dialog is
									// still built, with no items.
									if (shopInfoJson.optString("status").equals("OPEN")) {
										mkt = new KuaidiMarketInfo();
										mkt.name = shopInfoJson.optString("mktName");
										mkt.id = shopInfoJson.optString("id");
										mMarketList.add(mkt);
									}
								}
								String[] shopsNames = new String[mMarketList.size()];
								for (int i = 0; i < mMarketList.size(); i++) {
									shopsNames[i] = mMarketList.get(i).name;
								}
								shopsWheelDialog = new WheelDialog(DetailPlusActivity.this, shopsNames);
								shopsWheelDialog.setDialogTitle("请选择店铺");
								shopsWheelDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener(){
									@Override
									public void onEnsureClick(String currentItem) {
										mPassOrderDialog.setShopContent(currentItem);
										// Picking a shop clears the worker shown in the pass
										// dialog.
										mPassOrderDialog.setWorkerHeadAndName(null, "");
									}
								});
								shopsWheelDialog.show();
							} else {
								Toast.makeText(DetailPlusActivity.this, "获取店铺信息为空", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(DetailPlusActivity.this, "获取店铺失败\r\n" + json.optString("message"), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(DetailPlusActivity.this, "获取店铺失败（E）", Toast.LENGTH_SHORT).show();
					}

					super.onSuccess(t);
				}

				@Override
				public void onFailure(int errorNo, String strMsg) {
					Toast.makeText(DetailPlusActivity.this, "获取店铺信息失败，请检查网络", Toast.LENGTH_SHORT).show();
					super.onFailure(errorNo, strMsg);
				}

			});
		}
	}

	/**
	 * Company is checked before business type; the first empty one shows a toast and no request is
	 * sent.
	 */
	private void getNumberNotPrint(final boolean uploadCompany) {
		if (StringUtils.noValue(mCom.getText().toString())) {
			Toast.makeText(DetailPlusActivity.this, "请选择公司", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.noValue(etBusinessType.getText().toString())) {
			Toast.makeText(DetailPlusActivity.this, "请选择业务类型", Toast.LENGTH_SHORT).show();
		} else {
			if (uploadCompany) {
				showTipsDialog("正在重新获取快递单号...");
			} else {
				showTipsDialog("正在获取快递单号...");
			}
			// Fills mUrl and mParams, which the request below uses.
			initDataForGetNumber();
			HttpCallback callback = new HttpCallback() {

				@Override
				public void onSuccess(String t) {
					ToggleLog.d("getNumber", "result=" + t);
					// The response is processed whether or not it succeeded; the company is
					// uploaded only on a 200 result.
					processGetNumberData(t, false);
					if (uploadCompany && NetReUtils.is200(t)) {
						uploadCompany();
					}
				}

				@Override
				public void onFailure(int errorNo, String strMsg) {
					dialogDismiss();
					ToastUtil.show(DetailPlusActivity.this, "快递单号获取失败，请检查网络");
				}
			};
			RxVolleyHttpHelper.get(mUrl, mParams, callback);
		}
	}

	private void initValinsListener() {
		mInsuranceGet.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				valins = s.toString();
				mGetPriceType = 34;
				// Same debounce at 1 second, but an empty value still schedules the price request.
				// mGetPriceType is set before the post so the delayed task sees 34.
				handler.removeCallbacks(getPriceByWeightAndValins);
				handler.postDelayed(getPriceByWeightAndValins, 1000);
			}
		});
	}

	private void initOrderListener() {
        etOrder.addTextChangedListener(orderWatcher);
	}

}
