/*
 * Runs a stamp printing screen where the user picks a printer from StampPrintMenu, a barcode or QR
 * layout, a print count and optionally a bound courier or agreement customer, then starts or stops
 * a Bluetooth or cloud print job. onCreate binds views with LW.go before the init methods touch
 * any view field. Clicks and onResume pass through lazily built AndroidAopJoinPoint objects, which
 * reach the renamed handler methods through the two Invoke classes. Shared state is the chosen
 * printer name and type, set by the menu listener, plus the bind-account label text, which
 * validation and parameter building both read back.
 */
package com.eltara.courier.stamp;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.constants.Constants;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.StampParams;
import com.eltara.courier.print.ui.StampPrintMenu;
import com.eltara.courier.product.ProductDialog;
import com.eltara.widget.UnderLineTextView;
import com.eltara.widget.dialog.WheelDialogNew;

public class StampPrintBeforePage extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * 绑定协议客户
	 */
	public static final String TEXT_HINT_CHOOSE_CUSTOMER = "请选择协议客户";
	public static final String TEXT_HINT_CHOOSE_COURIER = "请选择快递员";
	/**
	 * The courier and customer titles double as state: the title shown on the courier-or-customer
	 * row is compared against them to decide which picker opens.
	 */
	public static final String TEXT_TITLE_COURIER = "快递员";
	public static final String TEXT_TITLE_CUSTOMER = "协议客户";
	@FVBId(R.id.activity_title_text)
	private TextView mTitle;
	@Click
	@FVBId(R.id.page_stamp_print_before_buy_paper)
	private LinearLayout mBuyPaper;
	@Click
	@FVBId(R.id.page_stamp_print_before_double)
	private UnderLineTextView mDouble;
	@Click
	@FVBId(R.id.page_stamp_print_before_single)
	private UnderLineTextView mSingle;
	@Click
	@FVBId(R.id.page_stamp_print_before_single_qrcode)
	private UnderLineTextView mSingleQrcode;
	@Click
	@FVBId(R.id.page_stamp_print_before_rl_bind_account)
	private RelativeLayout mRlBindAccount;
	@FVBId(R.id.page_stamp_print_before_bind_account)
	TextView mBindAccount;
	@Click
	@FVBId(R.id.page_stamp_print_before_rl_courier_or_customer)
	RelativeLayout mRlCourierOrCustomer;
	@FVBId(R.id.page_stamp_print_before_rl_line_above_courier_or_customer)
	RelativeLayout mLineAboveCourierOrCustomer;
	@FVBId(R.id.page_stamp_print_before_courier_or_customer)
	TextView mCourierOrCustomer;
	@FVBId(R.id.page_stamp_print_before_text_courier_or_customer)
	TextView mTextCourierOrCustomer;
	@FVBId(R.id.page_stamp_print_before_count)
	private EditText mCount;

	@FVBId(R.id.page_stamp_pic)
	private ImageView mPic;

	@FVBId(R.id.page_stamp_pic2)
	private ImageView mPic2;


	@FVBId(R.id.page_stamp_print_before_super_parent)
	private RelativeLayout mSuperParent;
	@FVBId(R.id.activity_title_back)
	@Click
	private ImageButton mBack;
	@Click
	@FVBId(R.id.page_stamp_choose_printer)
	private TextView mChoosePrinter;
	@Click
	@FVBId(R.id.page_stamp_print_before_stop_print)
	private TextView mStopPrint;
	@Click
	@FVBId(R.id.page_stamp_print_before_print)
	private TextView mPrint;

	/**
	 * Each join point is built once, on first use, under double-checked locking; volatile makes a
	 * fully built point visible to every thread that reads the field.
	 */
	private volatile AndroidAopJoinPoint onClickJoinPoint;
	private volatile AndroidAopJoinPoint onResumeJoinPoint;

	private StampPrintMenu printMenu;

	//绑定账户
	private final String BIND_ACCOUNT_NO_LIMIT = "不限";
	/**
	 * The three bind-account labels are written into mBindAccount and later compared with equals,
	 * so the label text is the only record of the chosen mode; an empty label matches none of them
	 * and means no binding.
	 */
	private final String BIND_ACCOUNT_COURIER = "指定快递员";
	private final String BIND_ACCOUNT_CUSTOMER = "指定协议客户";

	private WheelDialogNew chooseCourierDialog;
	private WheelDialogNew chooseBindAccountDialog;

	private WheelDialogNew chooseCustomerDialog;
	/**
	 * customerNames and customerIds are parallel arrays from one getAllCustomer success, so index
	 * i in one pairs with index i in the other.
	 */
	private String[] customerNames;//所有协议客户名称
	private String[] customerIds;//所有协议客户id


	/**
	 * Set each time a customer is picked; it is "-1" when the picked name is not found in
	 * customerNames.
	 */
	private String customerId;//指定的绑定协议客户id

	/**
	 * Stays null until a printer is picked in the menu; checkInputError and the stop button both
	 * treat null as no printer.
	 */
	private String choosePrinter;//选择的打印机

	/**
	 * True for Bluetooth and false for cloud; print and stop read it to pick the StampPrintMenu
	 * method.
	 */
	private boolean chooseBTPrinter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_stamp_print_before);
		// The init calls below read @FVBId fields such as mTitle, mDouble and mChoosePrinter, so
		// they come after LW.go.
		LW.go(this);
		initTitleThing();
		initData();
		initPrinterTextColor();
		initPrintMenu();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The listener records both the printer name and its type, so later print and stop clicks
	 * reach the matching StampPrintMenu method; a cloud printer is shown by its comment field and
	 * a Bluetooth one by its display name.
	 */
	private void initPrintMenu() {
		printMenu = new StampPrintMenu(this);
		printMenu.setOnClickListener(new com.eltara.courier.print.ui.OnClickListener() {

			@Override
            public void cloudPrintClick(CloudPrinter cloudPrinter) {
				chooseBTPrinter = false;
				choosePrinter = cloudPrinter.comment;
				setPrinter(cloudPrinter.comment);
			}

			@Override
            public void blueToothPrintClick(BlueToothPrinter printer) {
				chooseBTPrinter = true;
				choosePrinter = printer.getDisplayName();
				setPrinter(printer.getDisplayName());
			}
		});
	}

	private void initPrinterTextColor() {
		// Uses the same two-colour layout as setPrinter, with a prompt where the printer name will
		// go.
		Spanned spanned = Html.fromHtml("<font color=#333333>打印机：</font><font color=#317ee7>请先选择打印机</font>");
		mChoosePrinter.setText(spanned);
	}

	private void initTitleThing() {
		mTitle.setText("打印邮码");
	}

	private void initData() {
		// Barcode plus QR is the default layout, and prepareStampParams reads these selected
		// flags.
		mDouble.setSelected(true);
		//该快递员类型下隐藏购买纸张入口
		if (Constants.COURIER_TYPE == 131) {
			mBuyPaper.setVisibility(View.GONE);
		}
	}

	@AopKeep
	public final void onClick$$b388f75e1326d64adcec4c446e4af335$$AndroidAOP(View v) {
		switch (v.getId()) {
			case R.id.activity_title_back://标题返回
				finish();
				break;
			case R.id.page_stamp_choose_printer:
				// 选择打印机
				showPrintMenu();
				break;
			case R.id.page_stamp_print_before_buy_paper:
				//购买纸张
				toMarketGood();
				break;
			case R.id.page_stamp_print_before_double:
				// The three layout options act as a radio group with exactly one selected; the
				// previews show what will print: both images for double, only mPic for barcode,
				// only mPic2 for QR.
				mDouble.setSelected(true);
				mSingle.setSelected(false);
				mSingleQrcode.setSelected(false);
				mPic.setVisibility(View.VISIBLE);
				mPic2.setVisibility(View.VISIBLE);
				break;
			case R.id.page_stamp_print_before_single:
				mDouble.setSelected(false);
				mSingle.setSelected(true);
				mSingleQrcode.setSelected(false);
				mPic.setVisibility(View.VISIBLE);
				mPic2.setVisibility(View.GONE);
				break;
			case R.id.page_stamp_print_before_single_qrcode:
				mDouble.setSelected(false);
				mSingle.setSelected(false);
				mSingleQrcode.setSelected(true);
				mPic.setVisibility(View.GONE);
				mPic2.setVisibility(View.VISIBLE);
				break;
			case R.id.page_stamp_print_before_rl_bind_account:
				// The bind-account dialog is built on first tap and reused afterwards.
				if (chooseBindAccountDialog == null) {
					String[] bindAccount = new String[]{BIND_ACCOUNT_NO_LIMIT, BIND_ACCOUNT_COURIER, BIND_ACCOUNT_CUSTOMER};
					chooseBindAccountDialog = new WheelDialogNew(StampPrintBeforePage.this, bindAccount);
					chooseBindAccountDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
						@Override
						public void onEnsureClick(String currentItem) {
							String oldContent = mBindAccount.getText().toString();
							// Picking the current mode again returns early and keeps the chosen
							// courier or customer; any real change clears it.
							if (oldContent.equals(currentItem))return;
							mCourierOrCustomer.setText("");
							mBindAccount.setText(currentItem);
							if (currentItem.equals(BIND_ACCOUNT_COURIER)) {
								mLineAboveCourierOrCustomer.setVisibility(View.VISIBLE);
								mRlCourierOrCustomer.setVisibility(View.VISIBLE);
								mTextCourierOrCustomer.setText(TEXT_TITLE_COURIER);
								mCourierOrCustomer.setHint(TEXT_HINT_CHOOSE_COURIER);
							} else if (currentItem.equals(BIND_ACCOUNT_CUSTOMER)) {
								mLineAboveCourierOrCustomer.setVisibility(View.VISIBLE);
								mRlCourierOrCustomer.setVisibility(View.VISIBLE);
								mTextCourierOrCustomer.setText(TEXT_TITLE_CUSTOMER);
								mCourierOrCustomer.setHint(TEXT_HINT_CHOOSE_CUSTOMER);
							} else {

								// In no-limit mode the row is hidden, and both checkInputError and
								// prepareStampParams ignore its text.
								mLineAboveCourierOrCustomer.setVisibility(View.GONE);
								mRlCourierOrCustomer.setVisibility(View.GONE);
							}
						}

					});
					chooseBindAccountDialog.setDialogTitle("请选择绑定账户");
				}

				chooseBindAccountDialog.show();
				break;
			case R.id.page_stamp_print_before_rl_courier_or_customer:
				// The title set by the bind-account dialog decides which picker opens; the row is
				// visible only in those two modes.
				String title = mTextCourierOrCustomer.getText().toString();
				if (title.equals(TEXT_TITLE_COURIER)) {
					showChooseCourierDialog();
				} else if (title.equals(TEXT_TITLE_CUSTOMER)) {
					showChooseCustomerDialog();
				}
				break;
			case R.id.page_stamp_print_before_print:
				// A null result means valid input, which isEmpty also covers; any other result is
				// the message to toast.
				String errorMParams = checkInputError();
				if (TextUtils.isEmpty(errorMParams)) {
					if (chooseBTPrinter){
						blueToothPrintStamp();
					}else {
						cloudPrintStamp();
					}

				} else {
					ToastExtKt.toast(errorMParams);
				}

				break;
			case R.id.page_stamp_print_before_stop_print:
				// Stopping needs a known printer type, so with none chosen it only toasts and
				// returns.
				if (choosePrinter == null){
					Toast.makeText(this, "请选择打印机", Toast.LENGTH_SHORT).show();
					return;
				}
				if (chooseBTPrinter){
					printMenu.stopBlueToothPrint();
				}else {
					printMenu.stopCloudPrint();
				}

				break;
		}
	}


	private void blueToothPrintStamp() {
		StampParams params = prepareStampParams();
		printMenu.blueToothPrint(params);
	}

	private void cloudPrintStamp() {
		StampParams params = prepareStampParams();
		printMenu.startCloudPrint(params);
	}

	/**
	 * Runs only after checkInputError passes, so the count parses to at least 1. Example: count "
	 * 20 ", courier mode and double layout give printCount 20, the courier's id as workerId, and
	 * both the barcode and QR flags.
	 */
	private StampParams prepareStampParams() {
		StampParams params = new StampParams();
		// Trimmed the same way as in checkInputError, so " 5 " passes validation and parses here
		// as 5.
		params.printCount = Integer.parseInt(mCount.getText().toString().trim());
		String bind = mBindAccount.getText().toString();
		if (bind.equals(BIND_ACCOUNT_COURIER)) {
			String courierName = getCourierOrCustomerName();
			String bindId = getCourierIdByName(courierName);
			// When the name has no match in the cache, bindId is the empty string and that is what
			// is set.
			params.setWorkerId(bindId);
		} else if (bind.equals(BIND_ACCOUNT_CUSTOMER)) {
			// customerId comes from the customer dialog's last pick; the shown name is passed
			// along with it.
			params.setCustomer(customerId, getCourierOrCustomerName());
		}

		if (mSingle.isSelected()) {
			//只印条码
			params.setPrintBarcode();
		} else if (mSingleQrcode.isSelected()) {
			//只印二维码
			params.setPrintQRCode();
		} else if (mDouble.isSelected()) {
			params.setPrintBarcode();
			params.setPrintQRCode();
		}
		return params;
	}

	/**
	 * 根据名称获取快递员Id
	 *
	 * @param courierName 快递员名称
	 * @return 快递员id，找不到时返回空串
	 */
	private String getCourierIdByName(String courierName) {
		if (CourierListCache.courierList == null) return "";
		// A linear scan where the first exact name match wins, so duplicate names resolve to the
		// earliest courier in the list.
		for (int i = 0; i < CourierListCache.courierList.size(); i++) {
			CourierInfo courierInfo = CourierListCache.courierList.get(i);
			if (courierInfo.name.equals(courierName)) return courierInfo.id;
		}
		return "";
	}

	/**
	 * 获取指定快递员或者指定协议客户的名称
	 *
	 * @return 输入框中的名称，组装参数时再转成id
	 */
	private String getCourierOrCustomerName() {
		return mCourierOrCustomer.getText().toString();
	}

	/**
	 * Checks run in order (bound account, count, printer) and the first failure's message is
	 * returned. Example: "0" fails count < 1; "abc" throws NumberFormatException and gets the same
	 * message; "3" with a printer chosen returns null.
	 */
	private String checkInputError() {
		//账号补充校验
		String bindAccount = mBindAccount.getText().toString();
		if (bindAccount.equals(BIND_ACCOUNT_COURIER)) {
			if (TextUtils.isEmpty(mCourierOrCustomer.getText().toString()))
				return "请选择指定的快递员";
		} else if (bindAccount.equals(BIND_ACCOUNT_CUSTOMER)) {
			if (TextUtils.isEmpty(mCourierOrCustomer.getText().toString()))
				return "请选择指定的协议客户";
		}
		//校验印量
		String countStr = mCount.getText().toString().trim();
		try {
			int count = Integer.parseInt(countStr);
			if (count < 1) return "请输入正确的数量";
		} catch (Exception e) {
			e.printStackTrace();
			return "请输入正确的数量";
		}
		//校验选择打印机
		if (choosePrinter == null) return "请选择打印机";
		return null;
	}

	private void showPrintMenu() {
		printMenu.show();
	}

	private void showChooseCustomerDialog() {

		// The customer list is fetched on the first open; after a success the dialog is kept, and
		// after a failure nothing is kept, so the next tap fetches again.
		if (chooseCustomerDialog == null) {
			progressShow("正在获取协议客户...");
			CourierHelperApi.getAllCustomer(new CourierHelperApi.GetAllCustomerCallBack() {
				@Override
				public void getAllCustomerSuc(String[] customerNames, String[] customerIds) {
					progressHide();
					// The arrays are stored before the dialog exists, so getCustomerId has them
					// once a pick fires the listener.
					StampPrintBeforePage.this.customerNames = customerNames;
					StampPrintBeforePage.this.customerIds = customerIds;
					chooseCustomerDialog = new WheelDialogNew(StampPrintBeforePage.this, customerNames);
					chooseCustomerDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
						@Override
						public void onEnsureClick(String currentItem) {
							mCourierOrCustomer.setText(currentItem);
							customerId = getCustomerId(currentItem);
						}
					});
					chooseCustomerDialog.setDialogTitle("请选择绑定的协议客户");
					chooseCustomerDialog.show();
				}

				@Override
				public void getAllCustomerFail(String msg) {
					progressHide();
					showToast("获取协议客户失败，" + msg);
				}
			});
		} else {
			chooseCustomerDialog.show();
		}
	}

	/**
	 * First matching name wins, and "-1" is returned when none matches; it is called only from the
	 * customer dialog, which is built after customerNames is set.
	 */
	private String getCustomerId(String currentItem) {
		for (int i = 0; i < customerNames.length; i++) {
			if (customerNames[i].equals(currentItem)) {
				return customerIds[i];
			}
		}
		return "-1";
	}

	private void showChooseCourierDialog() {
		if (chooseCourierDialog == null) {
			// With no cached courier list nothing opens and no dialog is kept, so a later tap
			// tries again.
			if (CourierListCache.courierList == null) return;
			int length = CourierListCache.courierList.size();
			String[] names = new String[length];
			for (int i = 0; i < length; i++) {
				names[i] = CourierListCache.courierList.get(i).name;
			}

			// The names are copied from the cache when the dialog is first built; the dialog is
			// then reused, so later cache changes do not show in it.
			chooseCourierDialog = new WheelDialogNew(StampPrintBeforePage.this, names);
			// Only the name is stored here; getCourierIdByName turns it into an id when the job is
			// printed.
			chooseCourierDialog.setOnEnsureClickListener(currentItem -> mCourierOrCustomer.setText(currentItem));
			chooseCourierDialog.setDialogTitle("请选择绑定的快递员");
		}
		chooseCourierDialog.show();
	}

	public void toMarketGood() {
		ProductDialog.Companion.newInstance(3L).show(getSupportFragmentManager(), null);
	}

	private void setPrinter(String printerName) {
		// Rebuilds the two-colour label with the chosen printer name in the accent colour.
		Spanned spanned = Html.fromHtml("<font color=#333333>打印机：</font><font color=#317ee7>" + printerName + "</font>");
		mChoosePrinter.setText(spanned);
	}

	// 点击事件经AOP切点分发到实际处理方法
	@Override
	@AopKeep
	public void onClick(View v) {
		// Each click goes through one join point, configured with the click cut class, the View
		// argument type and the Invoke class, then run with the view as its only argument; the
		// Invoke class passes args[0] to the renamed handler.
		try {
			if (onClickJoinPoint == null) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from building two points.
				synchronized (this) {
					if (onClickJoinPoint == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_stamp_StampPrintBeforePage$Invokeef2d27466d4d96879782772ceb80594a",
								StampPrintBeforePage.class, "onClick",
								"onClick$$b388f75e1326d64adcec4c446e4af335$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
						point.setArgClasses(new Class[]{View.class});
						point.setParamNames(new String[]{"v"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new StampPrintBeforePage$Invokeef2d27466d4d96879782772ceb80594a(), false);
						// The field is assigned only after setup is complete, so no thread sees a
						// half-configured point.
						onClickJoinPoint = point;
					}
				}
			}
			onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
		} catch (Throwable undeclared$) {
			// Every Throwable, checked ones included, leaves unchanged through rethrow$ instead of
			// being wrapped.
			throw rethrow$(undeclared$);
		}
	}

	// 生命周期经AOP切点分发到实际处理方法
	@Override
	@AopKeep
	protected void onResume() {
		// Same lazy pattern as onClick, with no arguments and the lifecycle cut class; the real
		// work is the super call in the renamed method below.
		try {
			if (onResumeJoinPoint == null) {
				synchronized (this) {
					if (onResumeJoinPoint == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_stamp_StampPrintBeforePage$Invoke4c13a9b6eb20a48d5890ced9c5500301",
								StampPrintBeforePage.class, "onResume",
								"onResume$$9cb69bf51d478058b24e8cc25f92a899$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new StampPrintBeforePage$Invoke4c13a9b6eb20a48d5890ced9c5500301(), false);
						onResumeJoinPoint = point;
					}
				}
			}
			onResumeJoinPoint.joinPointExecute(null, null);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@AopKeep
	public final void onResume$$9cb69bf51d478058b24e8cc25f92a899$$AndroidAOP() {
		// Activity requires super.onResume to be called, so the join point must still reach this
		// method.
		super.onResume();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
