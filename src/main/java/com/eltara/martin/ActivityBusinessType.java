/*
 * Shows a wheel picker over one of three lists and returns the chosen entry as the activity
 * result. With a "comcode" extra it hands the handler to HttpFunction, and the handler's
 * BUSINESSTYPE case fills the list from a JSONArray message. Without that extra, "getCompany"
 * selects a company list; otherwise a fee-account list is loaded from CourierHelperApi. Save puts
 * the selected name and code into the result before finishing, and cancel returns RESULT_CANCELED.
 * An empty business-type reply calls showTips, which uses LoginData to pick between a price-table
 * dialog and a toast.
 */
package com.eltara.martin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.DensityUtil;
import com.dornemex.mylibrary.util.Util;
import com.dornemex.mylibrary.wheel.ArrayWheelAdapter;
import com.dornemex.mylibrary.wheel.OnWheelChangedListener;
import com.dornemex.mylibrary.wheel.WheelView;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.PriceTableListActivity;
import com.eltara.util.HttpFunction;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBusinessType extends Activity {
	
	private static final int BUSINESSTYPE = 0;
	private static final int GETPAYACCOUNT = 1;
	
	String kuaidicom;
	private boolean getCompany;

	private TextView tv_dialog_title;
	WheelView wheelView;
	private String[] businessType;
	/**
	 * Maps display name to code for the business or fee list. Names repeated in the data keep only
	 * the last code.
	 */
	private HashMap<String, String> map;
	/**
	 * Parallel with companysNames: the same wheel index gives a company's display name and its
	 * code.
	 */
	private String[] companysChNames;
	private String[] companysNames;
	HttpFunction func;
	/**
	 * Created during activity construction, so it runs on the main thread. Only BUSINESSTYPE is
	 * handled: a JSONArray fills the list, a String is shown as a failure toast, null shows the
	 * tips, and any other object is ignored.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
		    super.handleMessage(msg);
			switch (msg.what) {
			case BUSINESSTYPE:
				if(msg.obj instanceof JSONArray){
					JSONArray array = (JSONArray) msg.obj;
					if(array == null){
						showTips();
					}else{
						map = new HashMap<String, String>();
						int length = array.length();
						// An empty array shows the tips but still installs an empty map and
						// adapter, so a later save sets no type result.
						if(length == 0){
							showTips();
						}
						businessType = new String[length];
						for(int i = 0; i < length; i++){
							JSONObject object = array.optJSONObject(i);
							String type = object.optString("name");
							String code = object.optString("code");
							businessType[i] = type;
							map.put(type, code);
						}
						wheelView.setAdapter(new ArrayWheelAdapter<String>(businessType));
					}
				}else{
					if(msg.obj instanceof String){
						ToastUtil.show(ActivityBusinessType.this, "获取列表失败，"+msg.obj);
					}else{
						if(msg.obj == null){
							showTips();
						}
					}
				}
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Paired by index with COMPANY: COMPANY_CH[i] is the label shown for code COMPANY[i]. Both
	 * arrays hold 16 entries and must stay aligned.
	 */
	private final String[] COMPANY_CH = {"顺丰", "圆通", "百世", "EMS", "邮政", "安能", "中通", "优速", "京东", "申通", "韵达", "德邦", "DHL", "TNT", "UPS", "FedEx"};
	private final String[] COMPANY = {"shunfeng", "yuantong", "huitongkuaidi", "ems", "youzhengguonei", "annengwuliu", "zhongtong", "youshuwuliu", "jd", "shentong", "yunda", "debangwuliu", "dhl", "tnt", "ups", "fedex"};
	private MineYesOrNotDialog priceTableGuideDialog;
	
	/**
	 * A user who is not inside and is a manager gets a dialog that is built once and reused on
	 * later calls. Everyone else gets one of two toasts, chosen by isInside.
	 */
	private void showTips() {
		if(!LoginData.isInside()&&LoginData.isManager()){
			if(priceTableGuideDialog == null){
				priceTableGuideDialog = new MineYesOrNotDialog(ActivityBusinessType.this);
				priceTableGuideDialog.setDialogTitle("无可用价格表，是否去打开或添加？");
				priceTableGuideDialog.setLeftButtonText("否");
				priceTableGuideDialog.setRightButtonText("是");
				priceTableGuideDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
					
					@Override
					public void rightButtonClick() {
						// Opens the price-table list on top of this screen, which stays open
						// underneath.
						startActivity(new Intent(ActivityBusinessType.this, PriceTableListActivity.class));
					}
					
					@Override
					public void leftButtonClick() {
					}
				});
			}
			priceTableGuideDialog.show();
		}else{
			if(LoginData.isInside()){
				Toast.makeText(ActivityBusinessType.this, "没有可用的价格表，请联系管理员处理", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(ActivityBusinessType.this, "没有可用的价格表，请联系店长处理", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_business_type);
		if(getIntent() != null){
			kuaidicom = getIntent().getStringExtra("comcode");
			getCompany = getIntent().getBooleanExtra("getCompany", false);
		}

		// Stored in a field so the company and fee-account branches can set the title later.
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		Button btn_save = (Button) findViewById(R.id.add_weight_btn_save);
		Button btn_cancel = (Button) findViewById(R.id.add_weight_btn_cancel);
		wheelView = (WheelView) findViewById(R.id.business_type);
		// Converts 20sp to pixels so the wheel text scales with the user's font setting.
		wheelView.TEXT_SIZE = DensityUtil.sp2px(this, 20);
		wheelView.ITEM_TEXT_STYLE = Typeface.BOLD;
		wheelView.setCyclic(false);
		wheelView.setVisibleItems(5);
		wheelView.setCurrentItem(1);
		wheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String type,code;
				// The type result is only set once a list has loaded, with the code looked up by the
				// displayed name.
				if(map != null && map.size() > 0){
					if(businessType == null){
						type = "";
					}else{
						// The wheel index addresses businessType, which the adapter was built
						// from.
						type = businessType[wheelView.getCurrentItem()];
					}
					code = map == null ? "" : map.get(type);
					Intent intent = new Intent();
					intent.putExtra("businessType", type);
					intent.putExtra("code", code);
					setResult(RESULT_OK,intent);
				}
				// In company mode this replaces any type result set above. An empty company list
				// returns RESULT_CANCELED.
				if(getCompany){
					// Both arrays must be non-empty. They stay empty until a company reply
					// arrives, so saving early returns RESULT_CANCELED.
					if(companysNames != null && companysNames.length > 0 && companysChNames != null && companysChNames.length > 0){
						int index = wheelView.getCurrentItem();
						String cc = companysChNames[index];
						String c = companysNames[index];
						Intent intent = new Intent();
						intent.putExtra("chooseCompanyCode", c);
						intent.putExtra("chooseCompanyChName", cc);
						setResult(RESULT_OK,intent);
					}else{
						setResult(RESULT_CANCELED);
					}
				}
				// If no list loaded and company mode is off, no result was set, so the caller
				// receives the default RESULT_CANCELED with no data.
				finish();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// A non-empty comcode takes precedence, and getCompany is then ignored for loading.
		if(!TextUtils.isEmpty(kuaidicom)){
			func = new HttpFunction(this,handler);
			getBusinessType(kuaidicom);
		}else{
			if(getCompany){
				tv_dialog_title.setText("请选择公司");
				initCompanies();
			}else{
				tv_dialog_title.setText("请选择费用类型");
				// Only status 200 with a non-empty "data" array fills the wheel. Fee accounts take
				// "id" as their code, not "code", and a JSON parse error is only logged.
				CourierHelperApi.getReeAcct(new HttpCallback() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						Log.d("getAccount", t);
						try {
							JSONObject res = new JSONObject(t);
							if (200 == Util.getStatus(res)) {
								JSONArray array = res.optJSONArray("data");
								if (array != null && array.length() > 0) {
									map = new HashMap<String, String>();
									businessType= new String[array.length()];
									JSONObject object;
									int len = array.length();
									for (int i = 0; i < len; i++) {
										object = array.optJSONObject(i);
										String type = object.optString("name");
										String code = object.optString("id");
										businessType[i] = type;
										map.put(type, code);
									}
									wheelView.setAdapter(new ArrayWheelAdapter<String>(businessType));
								} else {
									Toast.makeText(ActivityBusinessType.this, "获取列表为空", Toast.LENGTH_SHORT).show();
								}
							} else {
								ToastUtil.show(ActivityBusinessType.this, "获取列表失败，请稍候重试");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					@Override
					public void onFailure(int errorNo, String strMsg) {
						super.onFailure(errorNo, strMsg);
						ToastUtil.show(ActivityBusinessType.this, "获取列表失败，请稍候重试");
					}
				});
			}
		}
	}

	private void initCompanies() {
		// When Constant.COURIER_TYPE is 131, the fixed tables are used without any request.
		if(Constant.COURIER_TYPE == 131){
			companysChNames = COMPANY_CH;
			companysNames = COMPANY;
			wheelView.setAdapter(new ArrayWheelAdapter<String>(companysChNames));
		}else{
			// Emptied first, so a save before the reply arrives falls into the RESULT_CANCELED
			// branch.
			companysChNames = new String[0];
			companysNames = new String[0];
			HttpParams params = new HttpParams();
			try {
				// The request sends method=param and param={"type":"COMAUTH"}.
				params.put("method", "param");
				JSONObject json = new JSONObject();
				json.put("type", "COMAUTH");
				params.put("param", json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack(){
				@Override
				public void suc(JSONObject json) {
					JSONArray kuaidiArray = json.optJSONArray("data");
					// With no "data" array, both arrays stay empty and the wheel keeps no company
					// entries.
					if(kuaidiArray == null){
						Toast.makeText(ActivityBusinessType.this, "没有可用的公司", Toast.LENGTH_SHORT).show();
					}else{
						JSONObject jsonInfo;
						int length = kuaidiArray.length();
						companysNames = new String[length];
						for(int i = 0; i < length; i++){
							jsonInfo = kuaidiArray.optJSONObject(i);
							companysNames[i] = jsonInfo.optString("kuaidicom");
						}
						// Duplicates are removed before the names are looked up, so both arrays
						// end up the same length and index-aligned. The order afterwards follows
						// HashSet iteration, not the server's order.
						deleteSame();
						// Database lookups run off the main thread, and the adapter is installed
						// back on the UI thread once companysChNames is filled.
						new Thread(){
							public void run() {
								printArray(companysNames, "company");
								getCh();
								printArray(companysChNames, "companyCh");
								ActivityBusinessType.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										wheelView.setAdapter(new ArrayWheelAdapter<String>(companysChNames));
									}
								});
							};
						}.start();
					}
				}
				@Override
				public void notSuc(String info) {
					Toast.makeText(ActivityBusinessType.this, "获取公司失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	private void printArray(String[] array, String arrayName){
		for(int i = 0; i < array.length; i++){
			ToggleLog.d("companiesResult", arrayName+"["+i+"]="+array[i]);
		}
	}
	
	/**
	 * Replaces companysChNames with one entry per code, in the same order. A code with no stored
	 * company gets "未知".
	 */
	private void getCh(){
		int len = companysNames.length;
		companysChNames = new String[len];
		for(int i=0; i<len; i++){
			Company company = DBHelper.getCompanyByNumber(ActivityBusinessType.this, companysNames[i]);
			companysChNames[i] = company==null? "未知": company.getShortName();
		}
	}
	
	/**
	 * Rebuilds companysNames without repeats. For example, ["a","b","a"] becomes two entries in an
	 * undefined order.
	 */
	private void deleteSame(){
		HashSet<String> sets = new HashSet<String>();
		int length = companysNames.length;
		for(int i=0; i<length; i++){
			sets.add(companysNames[i]);
		}
		companysNames = new String[sets.size()];
		int i = 0;
		for(String s: sets){
			companysNames[i] = s;
			i++;
		}
	}
	
	/**
	 * Requires func to be set first, which onCreate does just before calling this.
	 */
	private void getBusinessType(String kuaidicom){
		func.getBusinessType(kuaidicom);
	}
}
