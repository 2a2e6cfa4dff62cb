/*
 * Hosts the main screen, where a bottom RadioGroup switches among the receive, dispatch,
 * platform-order and mine fragments. Each fragment is added once into content_frame and is
 * afterwards only shown or hidden, and its tag lets initData find it again after recreation.
 * onCreate wires views, push, EventBus, a telephony listener and two LiveData observers, and it
 * delays service start, update, data-resume and printer checks by one second. Batch selections
 * made inside DeliveryFragment_new's sub-fragments come back through listener callbacks and drive
 * the bottom bar. That bar then runs a PrintMenu print flow or a price-then-payway collect flow,
 * whose intermediate results live in instance fields between steps.
 */
package com.eltara.martin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.zrclistview.APIUtil;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.adapter.ListAdapter;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.SimpleWebViewPage;
import com.eltara.bean.ALotActionBean;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.OverTimeOrder;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.result.Event;
import com.eltara.courier.event.EventScanResult;
import com.eltara.courier.event.EventWebPrintPay;
import com.eltara.courier.event.PlatOrderEvent;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.newcourier.module.dispatch.DispatchFragment;
import com.eltara.courier.newcourier.utils.SPUtil;
import com.eltara.courier.push.UpsPushManager;
import com.eltara.courier.voice_re.VoiceReHelper;
import com.eltara.data.api.pdo.PlatConfig;
import com.eltara.data.entity.Worker;
import com.eltara.data.live.WorkerLiveData;
import com.eltara.interfaces.IFragmentCommit;
import com.eltara.martin.call.PhoneCallDurationCheckHelper;
import com.eltara.martin.call.PhoneCallDurationCheckInfo;
import com.eltara.martin.call.PhoneCallStateListener;
import com.eltara.martin.first_order_help.FirstOrderHelpPage;
import com.eltara.martin.first_order_help.GetCardDialog;
import com.eltara.martin.mainlist.AlreadySendFragment;
import com.eltara.martin.mainlist.DeliveryBaseFragment;
import com.eltara.martin.mainlist.HasExpressNumberFragment;
import com.eltara.martin.mainlist.NoExpressNumberFragment;
import com.eltara.martin.mainlist.UnPayFragment;
import com.eltara.martin.mine.view.MineViewImpl;
import com.eltara.martin.mine.view.ele.ApplyAccountListPage;
import com.eltara.martin.mine.view.ele.CooperationCompaniesListActivity;
import com.eltara.martin.mine.view.month.WaitToPayAndAlreadyPayBillPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.PlatformOrderFragment;
import com.eltara.martin.mine.view.platformorders.PlatFormOrdersPage;
import com.eltara.martin.mine.view.platformorders.PlatformOrderCheckInfo;
import com.eltara.martin.mine.view.platformorders.PlatformOrdersTipDialog;
import com.eltara.martin.mine_new.view.MineViewImplNew;
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage;
import com.eltara.martin.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.martin.order_detail.widget.DetailTipView;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.martin.scan.ScanGetPage;
import com.eltara.martin.trace.TraceHelper;
import com.eltara.push.PushMessageReceiver;
import com.eltara.service.IndependentService;
import com.eltara.util.AnimUtil;
import com.eltara.util.MobileInfos;
import com.eltara.util.ResumeDataUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.util.WebPrintParamSaver;
import com.eltara.widget.CircleProgressBar;
import com.eltara.widget.FloatingLayer;
import com.eltara.widget.IfPrintCopyDialog;
import com.eltara.widget.PrintMenu;
import com.eltara.widget.dialog.ChoosePaywayDialog;
import com.eltara.widget.dialog.CompleteMarketInfoDialog;
import com.eltara.widget.dialog.FirstOrderDialog;
import com.eltara.widget.dialog.InputGetAlotOrdersInfoDialog;
import com.eltara.widget.dialog.InputMoneyTotalDialog;
import com.eltara.widget.dialog.MaybePhoneChangeView;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.UpdateDialog;
import com.eltara.widget.dialog.WebPrintPayDialog;
import com.eltara.widget.dialog.WhatAdjustDialog;
import com.eltara.widget.dialog.overtime.CancelAllOvertimeExpDialog;
import com.eltara.widget.dialog.overtime.OvertimeExpDialog;
import com.eltara.widget.dialog.overtime.OvertimeSP;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listener interface here is a callback from a child fragment or dialog into the shared
 * bottom bar. Those callbacks write single shared fields (printData, getAlotData, ids, price and
 * the per-tab ALotActionBean list), so a second batch operation started before the first finishes
 * overwrites the first one's state.
 */
public class ActivityCourierHelperMain extends MyFragmentActivity implements RadioGroup.OnCheckedChangeListener,
	DeliveryFragment_new.OnButtonClickListener, View.OnClickListener,
	IFragmentCommit, FragmentOpenOnlineOrder.FragmentOpenOnlineCallBack,
	FragmentTestPlaceOrder.TestOrderRefresh, NoExpressNumberFragment.PrintTaskListener,
	AlreadySendFragment.PrintTaskListener, HasExpressNumberFragment.WaitToGetTaskListener,
	UnPayFragment.ALotOperationCallBack {

	/**
	 * These tags are also the lookup keys in initData. A fragment added under any other tag would
	 * not be recovered after recreation, and the next tab switch would then add a duplicate on top
	 * of the restored one.
	 */
	private static final String TAG_DELIVERY = "delivery";
	private static final String TAG_DISPATCH = "dispatch";
	private static final String TAG_MINE = "mine";
	private static final String TAG_PLATFORM_ORDER = "platform_order";

	/**
	 * action() compares the bottom button's current text against these same two literals to choose
	 * between printing and collecting, so a label change must be made in both places.
	 */
	public static final String TEXT_GET = "收款";
	public static final String TEXT_PRINT = "打印";

	/**
	 * Used as the translate duration for sliding bottom menus; the menus themselves pass 300
	 * directly.
	 */
	public static final int DURATION_ANIM = 300;
	/**
	 * Public, so other classes can start a phone call with it. On return, onActivityResult may
	 * show the phone-call guide dialog for the current no-express-number list.
	 */
	public static final int REQUEST_CODE_CALL = 321;
	private static final int REQUEST_CODE_CANCEL = 322;
	private static final int REQUEST_CODE_FIRST_ORDER_HELP = 323;
	/**
	 * printType is set to one of these by the PrintMenu listener before checkTemplateSize. Every
	 * later step (template check, reordering, printAll) reads it again, so it must not change
	 * while a print run is in progress.
	 */
	private static final int PRINT_TYPE_CLOUD = 0;
	private static final int PRINT_TYPE_BLUETOOTH = 1;

	private RelativeLayout rootView;
	protected FragmentManager mFragmentManager;
	private FrameLayout layout_bottom_menus;
	private RadioGroup bottomRadioGroup;
	private RadioButton rb_express_send, rb_plat_order, rb_express_rec, rb_mine;
	private TextView dot_plat_order;
	private FrameLayout mBottomPart;
	// 半透明蒙板
	private View surface, mSurface, mSurface2;
	// 设置保存
	private TextView mSetAccount, mSetCancel;
	private LinearLayout savePart;
	private LinearLayout mInfoSame;
	private LinearLayout mMoneyTotal;
	private LinearLayout mInfoDifferent;
	private LinearLayout mMenuCancel;
	private LinearLayout mIfInfoSameMenu;
	private LinearLayout ll_bottom_get;
	private TextView tv_get_complete;
	private TextView mPrintAll;
	private LinearLayout mSomeoneSelect;
	private TextView mNoSelect;
	private TextView mLeftCount;
	private ImageView mPicSelectAll;
	private TextView mTextSelectAll;
	/**
	 * Double-tap window in milliseconds for the receive tab. A second click within this span calls
	 * trigger(). initTask is re-posted with the same delay on every click, so after a pause of
	 * TriggerTime the click state is reset anyway.
	 */
	private long TriggerTime = 1000;
	/**
	 * Bound to the main looper of the thread that creates the activity, so every delayed runnable
	 * posted here (deferred start-up checks, call-duration upload, guide dialog, initTask) runs on
	 * the UI thread.
	 */
	private Handler handler = new Handler();


	private DispatchFragment dispatchFragment = null;

	private DeliveryFragment_new deliveryFragment = null;
	private PlatformOrderFragment platformOrderFragment = null;

	private MineViewImpl mineFragment;
	private MineViewImplNew mineFragmentNew;
	/**
	 * Chooses which mine fragment class is created in switchContent and cast in initData. Both
	 * classes share TAG_MINE, so flipping this flag between runs makes the restore cast fail.
	 */
	private boolean useNewMinePage = true;

	private PrintMenu printMenu;
	private CompleteMarketInfoDialog completeMarketInfoDialog;

	/**
	 * Posted and removed as one instance in onClick, which is what lets removeCallbacks cancel the
	 * pending reset when the receive tab is tapped again.
	 */
	private Runnable initTask = new Runnable() {
		@Override
		public void run() {
			initField();
		}
	};

	/**
	 * Kept so closeWindow and onDestroy can close the floating newbie-task window. It is only
	 * assigned in showNewbieWindow, so it stays null until that runs.
	 */
	FloatingLayer layer = null;
	/**
	 * Set to true only while the mine tab is selected; every call to switchContent clears it
	 * first.
	 */
	public boolean isMineShow = false;

	/**
	 * The order matters here. setContentView must precede initData/initUI, initUI must run before
	 * the observers and layout listeners that touch rb_plat_order and dot_plat_order, and
	 * checkSource runs last so that routed actions find the tabs already set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UpsPushManager.register(this, new PushMessageReceiver());
		// Web-launched mode turns the screen into a print picker. The bottom bar stays visible,
		// the tabs are hidden, printing goes through the siid-based web print flow, and finish()
		// returns result code 13.
		isFromWeb = getIntent().getBooleanExtra("KEY_FROM_WEB", false);
		if (isFromWeb) {
			webPrinterSiid = getIntent().getStringExtra("KEY_PRINTER_SIID");
		}
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		VoiceReHelper.init(this);
		// Resets the application-wide flags that mark the app as not yet at main and the logout
		// toast as not yet shown.
		MyApplication.alreadyToMain = false;
		MyApplication.alreadyShowLoginOutToast = false;
		setContentView(R.layout.activity_activity_courier_helper_main);
		initData(savedInstanceState);
		EventBus.getDefault().register(this);
		initUI();
		initTipPosition();
		ToggleLog.e("Main", "onCreate");
		// These checks run one second after creation. The alias uses the logged-in phone, and
		// checkIfEverGetPrinter only ever lowers the static everGetPrinter flag.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				openService();
				UpsPushManager.setAlias(MyApplication.getInstance().getApplicationContext(), LoginData.getInstance().getLoginData().getPhone());
				checkUpdate();
				checkIfNeedResumeData();
				checkIfEverGetPrinter();
			}
		}, 1000);

		// Only for the courier type value tested here. Managers first get the platform-order
		// check, which falls through to the overtime check when no dialog is needed; everyone else
		// goes straight to the overtime check.
		if (Constant.COURIER_TYPE == 132) {
			if (LoginData.isManager()) {
				checkPlatFormOrderInfo();
			} else {
				checkOverTimeOrders();
			}
		}

		// Mirrors the market-open login flag onto the mine tab's selected state, which is separate
		// from its checked state.
		syncState(LoginData.isMktOpen());

		// 调价弹窗
		boolean versionRight = (getVersionName().equals("4.2.0"));
		// The price-adjust dialog appears only while the per-version shown flag in SharedPrefsUtil
		// is still false and the running version name equals the literal above. The dialog itself
		// is expected to set that flag.
		boolean notShowThisTime = !SharedPrefsUtil.getValue(this, SharedPrefsUtil.getThisVersionAdjustDialogShowKey(), false);
		if (versionRight && notShowThisTime) {
			showWhatAdjustDialog();
		}

		// Web mode forces the action bar visible with the print label and hides the tabs. Print
		// parameters are saved here, and finish() restores them.
		if (isFromWeb) {
			ll_bottom_get.setVisibility(View.VISIBLE);
			bottomRadioGroup.setVisibility(View.INVISIBLE);
			mPrintAll.setVisibility(View.GONE);
			tv_get_complete.setText("打印");
			saveAndInitSomeParams();
		}
		checkSource(getIntent());
		registerBTBroadcast();

		PlatConfig.Companion.fetchRemoteConfig();

		// Dispatch status 0 or 4 closes the platform-order tab and removes its fragment; any other
		// status shows the tab. Status 1 hides the red dot and every other status shows it. For
		// example, status 2 keeps the tab visible with the dot, and status 4 hides both.
		WorkerLiveData.INSTANCE.observe(this, new Observer<Worker>() {
			@Override
			public void onChanged(@Nullable Worker worker) {
				if (worker != null) {
					int status = worker.getDispatchStatus();
					boolean isClose = status == 0 || status == 4;
					toggleDispatchOrder(isClose);
					if (status == 1) {
						setPlatOrderStatus(true);
					} else {
						setPlatOrderStatus(false);
					}
				}
			}
		});
		// Pins the red dot at 56% of the tab's width from its left edge, level with its top. For a
		// tab laid out from left 100 to right 300, the dot goes to x = 100 + 200 * 0.56 = 212.
		rb_plat_order.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				dot_plat_order.setX(left + (right - left) * .56f);
				dot_plat_order.setY(top);
			}
		});

		initPhoneListener();
		// The Event wrapper gives one-shot delivery: the phone-change dialog appears only when
		// getContentIfNotHandled returns non-null, so a re-delivered event does not open it again.
		PlatOrderEvent.INSTANCE.getReBindSimEvent().observe(this,
				new Observer<Event<Unit>>() {
					@Override
					public void onChanged(@Nullable Event<Unit> event) {
						if (event != null && event.getContentIfNotHandled() != null) {
							new MaybePhoneChangeView().show(getSupportFragmentManager(), null);
						}
					}
				});

	}

	private PhoneCallStateListener phoneCallStateListener;

	/**
	 * Registers a call-state listener whose hang-up callback uploads the talk time for the call
	 * recorded in PhoneCallDurationCheckInfo. A missing TelephonyManager skips registration, and
	 * any exception during registration is swallowed, which leaves the activity without call
	 * tracking.
	 */
	private void initPhoneListener() {
		TelephonyManager tm;
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return;
		}
		try {
			phoneCallStateListener = new PhoneCallStateListener();
			phoneCallStateListener.setCallListener(new PhoneCallStateListener.PhoneEndListener() {
				@Override
				public void isEnd() {
					ToggleLog.d("PhoneCallDurationCheck", "监听到电话挂断");
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The duration is read 3 seconds after the hang-up callback. A result
							// of -1 means none was found, and in that case nothing is uploaded and
							// the stored expid/phone are kept.
							long thisPhoneTalkTime = PhoneCallDurationCheckHelper.getThisPhoneTalkTime(ActivityCourierHelperMain.this);
							ToggleLog.d("PhoneCallDurationCheck", "获取到通话时间为" + thisPhoneTalkTime);
							if (thisPhoneTalkTime != -1) {
								String expid = PhoneCallDurationCheckInfo.getInstance().getExpid();
								String callPhone = PhoneCallDurationCheckInfo.getInstance().getCallPhone();
								// The stored expid and phone are captured and then cleared before
								// the upload, so a later hang-up cannot reuse the same call
								// record.
								PhoneCallDurationCheckInfo.getInstance().clearInfo();
								CourierHelperApi.uploadTalkInfo(expid, callPhone, thisPhoneTalkTime);
							}
						}
					}, 3000);
				}
			});
			tm.listen(phoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
		}
	}

	/**
	 * The dot is meaningful only while the platform-order tab is visible. When the tab is hidden
	 * the dot is always hidden, whatever value open has.
	 */
	private void setPlatOrderStatus(boolean open) {
		if (rb_plat_order.getVisibility() != View.VISIBLE) {
			dot_plat_order.setVisibility(View.GONE);
			return;
		}
		if (open) {
			dot_plat_order.setVisibility(View.GONE);
		} else {
			dot_plat_order.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Listens for the app's own Bluetooth-connect broadcast action and refreshes the PrintMenu's
	 * selected printer when it arrives. The receiver must be registered exactly once, because
	 * onDestroy unregisters it unconditionally.
	 */
	private void registerBTBroadcast() {
		// 创建广播
		btReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (printMenu != null) {
					printMenu.setBlueToothPrinter();
				}
			}
		};
		// 创建意图过滤器
		IntentFilter filter = new IntentFilter();
		// 添加activity需要接收的广播属性
		filter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT");
		// 注册广播接收器
		registerReceiver(btReceiver, filter);
	}

	private BroadcastReceiver btReceiver;

	private DetailTipView mTipAboutSend;

	/**
	 * Shows the scan tip once, until it is tapped or the send tab is opened; inside users never
	 * see it. Its position comes from the send tab's offset within rootView, measured after
	 * layout.
	 */
	private void initTipPosition() {
		boolean tipChecked = SharedPrefsUtil.getValue(this, "tipAboutSendInMain", false);
		if (tipChecked || LoginData.isInside()) {
			mTipAboutSend.setVisibility(View.GONE);
		} else {
			mTipAboutSend.setContent("扫一扫录入手机号码，秒发短信");
			mTipAboutSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPrefsUtil.putValue(ActivityCourierHelperMain.this, "tipAboutSendInMain", true);
					mTipAboutSend.setVisibility(View.GONE);
				}
			});

			mTipAboutSend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					View view = rb_express_send;
					int totalTop = 0;
					// Adds up getTop of the send tab and each ancestor until rootView to get its
					// top in root coordinates. For example, tab top 10 inside a group at 50 inside
					// a bar at 1800 gives 1860, and the tip is placed 20dp above that, centred on
					// the tab's half-width.
					while (view != null && view != rootView) {
						totalTop += view.getTop();
						view = (View) view.getParent();
					}
					int centerOffset = rb_express_send.getMeasuredWidth() / 2;
					mTipAboutSend.setPosition(centerOffset, totalTop - ToolUtil.dp2px(20));
				}
			});
		}
	}

	/**
	 * The dialog is created once and reused, and it cannot be cancelled. Each call only replaces
	 * its market-info text before showing it again.
	 */
	private void showCompleteMarketInfoDialog(String mktInfo) {
		if (completeMarketInfoDialog == null) {
			completeMarketInfoDialog = new CompleteMarketInfoDialog(this);
			completeMarketInfoDialog.setWidthScale(10f / 11);
			completeMarketInfoDialog.setCancelable(false);
		}
		completeMarketInfoDialog.setMktInfo(mktInfo);
		completeMarketInfoDialog.show();
	}

	/**
	 * Runs on every onResume. When the info is complete (or the check fails), the dialog is closed
	 * if open and the never-ordered check follows. When it is incomplete, the blocking dialog is
	 * shown and the first-order guide is not reached.
	 */
	private void checkIfMarketInfoComplete() {
		CourierHelperApi.checkIfNeedCompleteMarketInfo(new CourierHelperApi.CheckIfNeedCompleteMarketInfoCallBack() {
			@Override
			public void isCompleted() {
				// The completion flag is stored per courier id, so another account on the same
				// device is checked separately.
				SharedPrefsUtil.putValue(ActivityCourierHelperMain.this,
						"completeMarketInfo_" + LoginData.getInstance().getLoginData().getCourierid(), true);
				if (completeMarketInfoDialog != null && completeMarketInfoDialog.isShowing()) {
					completeMarketInfoDialog.dismiss();
				}
				checkIfNeverHasOrder();
			}

			@Override
			public void notCompleted(String mktInfo) {
				showCompleteMarketInfoDialog(mktInfo);
			}

			@Override
			public void checkFail(String reason) {
				checkIfNeverHasOrder();
			}
		});
	}

	/**
	 * Only the negative answer is handled: the static flag starts true and can only be lowered
	 * here, never raised again in this class.
	 */
	private void checkIfEverGetPrinter() {
		CourierHelperApi.checkIfEverGetPrinter(new CourierHelperApi.checkIfEverGetPrinterCallBack() {
            @Override
            public void notEverGetPrinter() {
                everGetPrinter = false;
            }
        });
	}

	public static boolean everGetPrinter = true;

	private void showWhatAdjustDialog() {
		WhatAdjustDialog whatAdjustDialog = new WhatAdjustDialog(this);
		whatAdjustDialog.setWidthScale(10.0f / 11);
		whatAdjustDialog.setCancelable(false);
		whatAdjustDialog.show();
	}

	private boolean isFromWeb;
	private String webPrinterSiid = "";

	private void saveAndInitSomeParams() {
		WebPrintParamSaver.getInstance().saveAndInitParams();
	}

	/**
	 * 检查是否需要恢复数据
	 */
	private void checkIfNeedResumeData() {
		// Resumes a saved order only when both the resume flag and a non-empty saved expid exist.
		// Each callback checks isFinishing so it does not touch the progress UI of a closing
		// activity.
		boolean needResumeData = SharedPrefsUtil.getValue(this, "NEED_RESUME_DATA", false);
		if (needResumeData) {
			String expid = SharedPrefsUtil.getValue(this, "NEED_RESUME_EXPID", "");
			if (!StringUtils.noValue(expid)) {
				ResumeDataUtil.resumeData(this, expid, new ResumeDataUtil.ResumeCallBack() {
					@Override
					public void resumeStart() {
						if (!isFinishing()) {
							progressShow("正在恢复数据...");
						}
					}

					@Override
					public void resumeComplete() {
						if (!isFinishing()) {
							progressHide();
							showToast("数据已恢复");
						}
					}

					@Override
					public void resumeFail(String reason) {
						if (!isFinishing()) {
							progressHide();
							showToast("恢复数据失败，" + reason);
						}
					}
				});
			}
		}
	}

	/**
	 * Picks the tip dialog variant. Both minimums met gives type 0, a missing count minimum gives
	 * type 1, and a met count with a missing percentage gives type 2. When no dialog is needed the
	 * overtime check runs instead; a failed check runs nothing.
	 */
	private void checkPlatFormOrderInfo() {
		CourierHelperApi.checkPlatformOrderInfo(true, new CourierHelperApi.CheckPlatformOrderInfoCallBack() {
            @Override
            public void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info) {
                if (info.shouldShowDialog()) {
                    int type;
                    if (info.recMinCount() && info.recMinPct()) {
                        type = 0;
                    } else if (!info.recMinCount()) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                    PlatformOrdersTipDialog dialog = new PlatformOrdersTipDialog(ActivityCourierHelperMain.this, type);
                    dialog.setWidthScale(10.0f / 11);
                    dialog.show();
                } else {
                    checkOverTimeOrders();
                }
            }

            @Override
            public void checkPlatformOrderInfoFail(String reason) {

            }
        });
	}

	/**
	 * Not deferred: query current overtime orders. Deferred but cancel-all not yet shown: query
	 * history for the cancel-all dialog. Deferred with cancel-all already shown: nothing.
	 */
	private void checkOverTimeOrders() {
		if (!OvertimeSP.getInstance().isHandleItLater()) {
			findOverTimeExp(false);
		} else if (!OvertimeSP.getInstance().hasShowCancelAllOrder()) {
			findOverTimeExp(true);
		}
	}

	@Override
	public void showWindow(int totle, int ok) {
		//新手任务弹出悬浮窗，
		showNewbieWindow(totle, ok);
	}

	/**
	 * Besides closing the floating window, it tells the delivery fragment to re-evaluate its QR
	 * code visibility.
	 */
	@Override
	public void closeWindow() {
		if (layer != null) {
			layer.close();
		}
		if (deliveryFragment != null) {
			deliveryFragment.changeQRCodeVisibility();
		}
	}

	/**
	 * 显示新手任务悬浮窗
	 */
	private void showNewbieWindow(int totle, int ok) {
		View windView = LayoutInflater.from(this).inflate(R.layout.floating_newbie_task, null);
		final CircleProgressBar mCircleProgressBar = (CircleProgressBar) windView.findViewById(R.id.custom_progress5);
		TextView tv_count_down = (TextView) windView.findViewById(R.id.tv_count_down);
		// Progress uses integer division over a fixed 3 steps, not over totle. ok = 2 gives
		// 2*100/3 = 66, so "66%".
		tv_count_down.setText("新手任务" + "\n" + (ok * 100 / 3) + "%");
		mCircleProgressBar.setMax(totle);
		mCircleProgressBar.setProgress(ok);
		layer = FloatingLayer.getInstance(windView);
		// Tapping the window closes it and opens the online-orders sheet; closing needs no extra
		// handling.
		layer.setFloatingListener(new FloatingLayer.FloatingLayerListener() {
			@Override
			public void onClick() {
				layer.close();
				showOnlineOrdersView();
			}

			@Override
			public void onClose() {

			}
		});
		layer.show(ActivityCourierHelperMain.this);

	}

	/**
	 * Counts finished steps as priceset + cashauth + identityauth. The identity flag is also
	 * copied into LoginData on the way.
	 */
	private void getnovicetaskschedule() {
		HttpParams params = new HttpParams();
		params.put("method", "getnovicetaskschedule");
		RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack("getnovicetaskschedule") {
			@Override
			public void suc(JSONObject json) {
				JSONObject data = json.optJSONObject("data");
				int priceset = data.optInt("priceset");//新手任务进度
				int freecard = data.optInt("freecard");
				int cashauth = data.optInt("cashauth");
				int identityauth = data.optInt("identityauth");
				LoginData.getInstance().setIsCardNumAuth(identityauth);
				int ok = priceset + cashauth + identityauth;

				int totle = 3;
				// With all three steps plus freecard at 1, the sum equals totle + 1 = 4 and the
				// task is marked finished on the server. For example, priceset 1, cashauth 1,
				// identityauth 0 and freecard 1 sum to 3, so the window shows ok = 2 instead.
				if ((ok + freecard) == totle + 1) {//自己给后台发送完成新手任务命令
					finishnovicetask();
				} else {//显示新手任务
					showWindow(totle, ok);
				}
			}

			@Override
			public void notSuc(String info) {
			}
		});
	}

	//标记新手任务完成
	private void finishnovicetask() {
		HttpParams parms = new HttpParams();
		parms.put("method", "finishnovicetask");
		// Only a successful reply clears the local new-user flag; a failure leaves it set.
		RxVolleyHttpHelper.easyPost(parms, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				LoginData.getInstance().setIsNew(0);
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
			}
		});
	}

	private void showOnlineOrdersView() {
		FragmentOpenOnlineOrder fragmentOpenOnlineOrder = new FragmentOpenOnlineOrder();
		fragmentOpenOnlineOrder.show(getSupportFragmentManager(), FragmentOpenOnlineOrder.class.getSimpleName());
	}

	/**
	 * The description is split on newline characters, so each line becomes one entry in the
	 * dialog. The dialog cannot be cancelled, and isForce is passed through to it.
	 */
	private void showNewUpdateDialog(String apkUrl, String desc, boolean isForce) {
		UpdateDialog updateDialog = new UpdateDialog(this, apkUrl, isForce);
		updateDialog.setCancelable(false);
		updateDialog.setWidthScale(.875f);
		updateDialog.setContent(desc.split("\\n"));
		updateDialog.show();
	}

	OvertimeExpDialog overtimeExpDialog = null;
	CancelAllOvertimeExpDialog cancelAllOvertimeExpDialog = null;

	/**
	 * Current mode (false) builds the per-order overtime dialog; when no orders come back it falls
	 * through to history mode, unless cancel-all was already shown. History mode builds the
	 * cancel-all dialog from the total. Either dialog shows at once only on the receive tab,
	 * otherwise it is parked for switchContent.
	 */
	private void findOverTimeExp(final boolean isHistory) {
		MyHttpParams myHttpParams = new MyHttpParams();
		myHttpParams.put("method", "findovertimeexp");
		myHttpParams.put("ishistory", "" + isHistory);
		RxVolleyHttpHelper.easyPost(myHttpParams, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				ToggleLog.e("findovertimeexp", json.toString());
				// The whole reply object is mapped onto OverTimeOrder, so its total and data
				// fields come from the top level of the response.
				Gson gson = new GsonBuilder().create();

				OverTimeOrder overTimeOrder = gson.fromJson(json.toString(), OverTimeOrder.class);

				if (!isHistory) {
					if (overTimeOrder != null && overTimeOrder.getTotal() > 0 && overTimeOrder.getData() != null) {
						overtimeExpDialog = new OvertimeExpDialog(ActivityCourierHelperMain.this, overTimeOrder, 1);
                        if (isShowingDeliveryPage()) {
                            overtimeExpDialog.show();
                        } else {
                            setToDelayShowDialog(overtimeExpDialog);
                        }
					} else {
						if (!OvertimeSP.getInstance().hasShowCancelAllOrder()) {
							findOverTimeExp(true);
						}
					}
				} else {
					if (overTimeOrder != null && overTimeOrder.getTotal() > 0) {
						cancelAllOvertimeExpDialog = new CancelAllOvertimeExpDialog(ActivityCourierHelperMain.this, overTimeOrder.getTotal());
                        if (isShowingDeliveryPage()) {
                            cancelAllOvertimeExpDialog.show();
                        } else {
                            setToDelayShowDialog(cancelAllOvertimeExpDialog);
                        }
					}
				}
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
			}
		});
	}

	/**
	 * A single slot: a dialog parked later replaces an earlier one that was never shown.
	 * switchContent shows it and clears the slot on the next switch to the receive tab.
	 */
	private Dialog delayShowDialog;

	private void setToDelayShowDialog(Dialog dialog) {
		delayShowDialog = dialog;
	}

	private boolean isShowingDeliveryPage() {
		return rb_express_rec.isChecked();
	}

	/**
	 * A second progress dialog, used by the price and batch-collect flows, separate from the
	 * inherited progressShow/progressHide. Each show must be paired with dialogHide of this same
	 * helper.
	 */
	private ProgressDialog dialog;

	private void dialogShow(final String message) {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setCancelable(false);
		}
		dialog.setMessage(message);
		dialog.show();
	}

	private void dialogHide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JCVideoPlayer.releaseAllVideos();
	}

	/**
	 * Runs on every return to the screen. It refreshes the shortened name, re-runs the market-info
	 * → first-order chain, and applies a pending switch to the platform-order tab.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setNameBottom();
		checkIfMarketInfoComplete();
		checkPDOTab();
	}

	/**
	 * Set by a dispatchList push action. The switch is applied when the tab is already visible
	 * (checkPDOTab), or later when the LiveData observer makes it visible (toggleDispatchOrder),
	 * and the flag is cleared after it is applied.
	 */
	private boolean needSwitchToPDO;
	private void checkPDOTab() {
		if (needSwitchToPDO && rb_plat_order.getVisibility() == View.VISIBLE) {
			rb_plat_order.setChecked(true);
			needSwitchToPDO = false;
		}
	}

	/**
	 * A server data value of "0" means the courier has never had an order, and only then is the
	 * test-order sheet shown.
	 */
	private void checkIfNeverHasOrder() {
		RxVolleyHttpHelper.veryEasyGet(new String[]{"method"}, new String[]{"getordered"}, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				if (json.optString("data").equals("0")) {
					showFirstOrderGuide();
				}
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
			}
		});
	}

	private void showFirstOrderGuide() {
		FragmentTestPlaceOrder fragmentTestPlaceOrder = new FragmentTestPlaceOrder();
		fragmentTestPlaceOrder.show(getSupportFragmentManager(), FragmentTestPlaceOrder.class.getSimpleName());
	}

	/**
	 * A reused instance re-runs intent routing and re-applies the send/receive tab visibility from
	 * the current login flags, since these can change between launches.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ToggleLog.d("xiaomituisong", "newIntent");
		checkSource(intent);
		closeDispatchPackage(LoginData.getInstance().isCloseSend());
		closeRecive(LoginData.getInstance().isCloseGot());
	}

	/**
	 * Each intent starts with fresh key counters. action may hold several comma-separated actions,
	 * handled in order; without one, a plain expidFromPush opens that order's detail page.
	 */
	private void checkSource(Intent intent) {
		clearActionCount();
		String action = intent.getStringExtra("action");
		if (StringUtils.hasValue(action)) {
			String[] actions = action.split(",");
			for (String subAction : actions) {
				dispatchByAction(intent, subAction);
			}
		} else {
			String expid = intent.getStringExtra("expidFromPush");
			if (!TextUtils.isEmpty(expid)) {
				findInfo(expid);
			}
		}
	}

	private void clearActionCount() {
		actionCountsMap = new HashMap<>();
	}

	private HashMap<String, Integer> actionCountsMap;

	/**
	 * Each action opens a page or switches a tab. For repeated webUrl/pageName actions,
	 * getKeyWithCount picks the extra key per occurrence, so the nth occurrence reads its own
	 * extra.
	 */
	private void dispatchByAction(Intent intent, String action) {
		if (StringUtils.noValue(action)) {
			return;
		}
		if (action.equals("pushToWDApplyRecord")) {
			Intent intentApplyRecord = new Intent(this, ApplyAccountListPage.class);
			intentApplyRecord.putExtra("comcode", intent.getStringExtra("comcode"));
			startActivity(intentApplyRecord);
		} else if (action.equals("pushToPolyline")) {
			Intent intentSettingRange = new Intent(this, CourierLocationMapActivity.class);
			startActivity(intentSettingRange);
		} else if (action.equals("pushToWeb")) {
			String key = getKeyWithCount("webUrl");
			String webUrl = intent.getStringExtra(key);
			if (!StringUtils.noValue(webUrl)) {
				Intent intentWeb = new Intent(this, SimpleWebViewPage.class);
				intentWeb.putExtra("title", "快递100");
				intentWeb.putExtra("url", webUrl);
				startActivity(intentWeb);
			}
		} else if (action.equals("pushToPlatformOrders")) {
			startActivity(new Intent(this, PlatFormOrdersPage.class));
		} else if (action.equals("getMoney")) {
			String moneyType = intent.getStringExtra("moneyType");
			if (!StringUtils.noValue(moneyType)) {
				// multiPersonal and company fall straight through to the bill page. singlePersonal
				// also opens the paid order's detail first. An unknown moneyType returns without
				// opening anything, and so does a missing one.
				switch (moneyType) {
					case "multiPersonal":
					case "company":
						break;
					case "singlePersonal":
						String payedExpid = intent.getStringExtra("payedExpid");
						if (!TextUtils.isEmpty(payedExpid)) {
							findInfo(payedExpid);
						}
						break;
					default:
						return;
				}
				String id = intent.getStringExtra("customerId");
				Intent intentBill = new Intent(this, WaitToPayAndAlreadyPayBillPage.class);
				intentBill.putExtra("customerId", id);
				intentBill.putExtra("source", 1);
				startActivity(intentBill);
			}

		} else if (action.equals("orderCancel")) {
			// 跳到取消订单信息页
			String cancelExpid = intent.getStringExtra("cancelExpid");
			if (!StringUtils.noValue(cancelExpid)) {
				findInfo(cancelExpid,true);
			}
		} else if (action.equals("pushToPage")) {
			// The page is loaded by class name taken from the intent. A missing or unknown name
			// throws and is only logged.
			try {
				String key = getKeyWithCount("pageName");
				String pageName = intent.getStringExtra(key);
				Class<?> cls = Class.forName(pageName);
				Intent pageIntent = new Intent(this, cls);
				startActivity(pageIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (action.equals("toSend")) {
			pushToSend();
		} else if (action.equals("toReceive")) {
			pushToReceive();
		} else if (action.equals("toAccount")) {
			pushToMine();
		} else if (action.equals("dispatchList")) {
			needSwitchToPDO = true;
			checkPDOTab();
		}
	}

	private void pushToPDO() {
		if (dot_plat_order.getVisibility() == View.VISIBLE) {
			switchContent(R.id.rb_plat_order);
		}
	}

	/**
	 * First use of a key returns it unchanged; later uses append the running count. Three webUrl
	 * actions in one intent read "webUrl", "webUrl2" and "webUrl3".
	 */
	@NonNull
	private String getKeyWithCount(String keySource) {
		Integer count = actionCountsMap.get(keySource);
		if (count == null) {
			actionCountsMap.put(keySource, 1);
		} else {
			count++;
			actionCountsMap.put(keySource, count);
			keySource = keySource + count;
		}
		return keySource;
	}

	private void pushToMine() {
		switchContent(R.id.rb_mine);
	}

	private void pushToReceive() {
		switchContent(R.id.rb_express_rec);
	}

	/**
	 * Opening the send tab is refused while sending is closed for this login.
	 */
	private void pushToSend() {
		if (!LoginData.getInstance().isCloseSend()) {
			switchContent(R.id.rb_express_send);
		}
	}

	private void findInfo(String expid) {
		findInfo(expid,false);
	}
	/**
	 * A failed lookup is ignored silently, so nothing opens for that push.
	 */
	private void findInfo(String expid,boolean isCancel) {
		CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
			@Override
			public void findOrderInfoByExpidSuc(String detail) {
				toDetailPage(detail,isCancel);
			}

			@Override
			public void findOrderInfoByExpidFail(String reason) {

			}
		});
	}

	/**
	 * The cancel flow opens the cancel-info page with the whole detail JSON. Otherwise tabId
	 * GOTWAIT opens the unpaid page, paystatus PAYED opens the paid page, and anything else opens
	 * the unpaid-with-transport page, each given only the expid. Invalid JSON opens nothing.
	 */
	private void toDetailPage(String detail,boolean isCancel) {
		try {
			JSONObject json = new JSONObject(detail);
			String tabId = json.optString("tabId");
			Intent intent;
			if(isCancel){
				intent = new Intent(this, CancelOrderInfoPage.class);
				intent.putExtra("detail",detail);
			}else{
				String payStatus = json.optString("paystatus");
				if (tabId.equals("GOTWAIT")) {
					intent = new Intent(this, UnPayOrderDetailPage.class);
				} else if (payStatus.equals("PAYED")) {
					intent = new Intent(this, DetailPayedActivityNew.class);
				} else {
					intent = new Intent(this, UnPayOrderDetailWithTransPage.class);
				}
				intent.putExtra("expid", json.optString("expid"));
			}
			startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A name longer than three characters is cut to its first three plus an ellipsis, so a
	 * five-character name shows as three characters and "...". Null leaves the tab text unchanged.
	 */
	private void setNameBottom() {
		if (LoginData.getInstance().getLoginData().getName() != null) {
			String name = LoginData.getInstance().getLoginData().getName();
			if (name.length() > 3) {
				String result = name.substring(0, 3) + "...";
				rb_mine.setText(result);
			} else {
				rb_mine.setText(name);
			}
		}
	}

	private void openService() {
		try {
			Intent intent = new Intent(this, IndependentService.class);
			startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Besides releasing the floating window, EventBus, the share API, the Bluetooth receiver and
	 * the call listener, it stops tracing only when destroyed in the night window.
	 */
	@Override
	protected void onDestroy() {
		ToggleLog.e("Main", "onDestroy");
		if (layer != null) {
			layer.close();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		UMShareAPI.get(this).release();
		ToggleLog.d("lifecircle", "onDestroy");
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// The window runs from 19:30 through 08:29. At 19:30, after19p30 is true; at 08:29,
		// before8p30 is true; at 08:30 or 19:29 neither is true and tracing continues.
		boolean after19p30 = hour > 19 || (hour == 19 && minute > 29);
		boolean before8p30 = hour < 8 || (hour == 8 && minute < 30);
		if (after19p30 || before8p30) {
			TraceHelper.stop();
		}
		unregisterReceiver(btReceiver);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneCallStateListener,PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * After recreation the fragment manager has already re-added the fragments, so the fields are
	 * re-bound by tag. Without this, switchContent would add second copies and hideAllFragment
	 * could not hide the restored ones.
	 */
	private void initData(Bundle savedInstanceState) {
		mFragmentManager = getSupportFragmentManager();
		if (savedInstanceState != null) {
			deliveryFragment = (DeliveryFragment_new) mFragmentManager.findFragmentByTag(TAG_DELIVERY);
			if (useNewMinePage) {
				mineFragmentNew = (MineViewImplNew) mFragmentManager.findFragmentByTag(TAG_MINE);
			} else {
				mineFragment = (MineViewImpl) mFragmentManager.findFragmentByTag(TAG_MINE);
			}

			dispatchFragment = (DispatchFragment) mFragmentManager.findFragmentByTag(TAG_DISPATCH);
			platformOrderFragment = (PlatformOrderFragment) mFragmentManager.findFragmentByTag(TAG_PLATFORM_ORDER);
		}
	}

	private void toast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Binds the bottom bar and menus, adds the PrintMenu as an invisible overlay on rootView, and
	 * finally checks a default tab, which through the group listener adds the first fragment.
	 */
	private void initUI() {
		mTipAboutSend = (DetailTipView) findViewById(R.id.activity_courier_helper_main_tip_about_send);
		mPrintAll = (TextView) findViewById(R.id.helper_main_print);
		mPrintAll.setOnClickListener(this);
		mNoSelect = (TextView) findViewById(R.id.helper_main_no_select);
		mSomeoneSelect = (LinearLayout) findViewById(R.id.helper_main_someone_select);
		mSomeoneSelect.setOnClickListener(this);
		mLeftCount = (TextView) findViewById(R.id.helper_main_left_count);
		mPicSelectAll = (ImageView) findViewById(R.id.helper_main_pic_select_all);
		mTextSelectAll = (TextView) findViewById(R.id.helper_main_text_select_all);
		mSurface2 = findViewById(R.id.main_surface2);
		mSurface2.setOnClickListener(this);
		mMenuCancel = (LinearLayout) findViewById(R.id.main_menu_info_cancel);
		mMenuCancel.setOnClickListener(this);
		mIfInfoSameMenu = (LinearLayout) findViewById(R.id.main_menu_if_info_same);
		mInfoSame = (LinearLayout) findViewById(R.id.main_menu_info_same);
		mInfoSame.setOnClickListener(this);
		mInfoDifferent = (LinearLayout) findViewById(R.id.main_menu_info_different);
		mInfoDifferent.setOnClickListener(this);
		mMoneyTotal = (LinearLayout) findViewById(R.id.main_menu_money_total);
		mMoneyTotal.setOnClickListener(this);
		rootView = (RelativeLayout) findViewById(R.id.activity_root);

		// Both print buttons only record printType and go through checkTemplateSize. Bluetooth is
		// refused while the app-wide printing flag is set by a run still in progress.
		printMenu = new PrintMenu(new PrintMenu.Listener() {
			@Override
			public void cloudPrintClick() {
				printType = PRINT_TYPE_CLOUD;
				checkTemplateSize();
			}

			@Override
			public void blueToothPrintClick() {
				if (MyApplication.printing) {
					Toast.makeText(ActivityCourierHelperMain.this, "正在打印，请稍等", Toast.LENGTH_SHORT).show();
					return;
				}
				printType = PRINT_TYPE_BLUETOOTH;
				checkTemplateSize();
			}
		}, this, this);
		printMenu.setCancelClickListener(new PrintMenu.CancelClickListener() {
			@Override
			public void cancelClick() {
				setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
			}
		});
		rootView.addView(printMenu);
		printMenu.setPrintLotMode();
		printMenu.setVisibility(View.INVISIBLE);
		savePart = (LinearLayout) findViewById(R.id.main_save_part);
		mSetAccount = (TextView) findViewById(R.id.main_set_account);
		mSetCancel = (TextView) findViewById(R.id.main_set_cancel);
		mSetCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (surface.getVisibility() == View.VISIBLE) {
					// 关掉
					surface.setVisibility(View.GONE);
					savePart.setVisibility(View.GONE);
				}
			}
		});
		mSetAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityCourierHelperMain.this, CooperationCompaniesListActivity.class);
				startActivity(intent);
			}
		});
		surface = findViewById(R.id.main_surface);
		layout_bottom_menus = (FrameLayout) findViewById(R.id.layout_bottom_menus);
		dot_plat_order = (TextView) findViewById(R.id.dot_plat_order);
		bottomRadioGroup = (RadioGroup) findViewById(R.id.rg_tab);
		bottomRadioGroup.setOnCheckedChangeListener(this);
		rb_express_send = (RadioButton) findViewById(R.id.rb_express_send);
		rb_plat_order = (RadioButton) findViewById(R.id.rb_plat_order);
		rb_express_rec = (RadioButton) findViewById(R.id.rb_express_rec);
		rb_mine = (RadioButton) findViewById(R.id.rb_mine);
		tv_get_complete = (TextView) findViewById(R.id.tv_get_complete);
		tv_get_complete.setOnClickListener(this);
		ll_bottom_get = (LinearLayout) findViewById(R.id.ll_bottom_get);
		ll_bottom_get.setVisibility(View.GONE);
		mBottomPart = (FrameLayout) findViewById(R.id.bottom_part);
		// mSurface, the dimming layer over the bottom bar, is built only after the first layout,
		// with the bar's measured height, and the listener then removes itself. Until that layout
		// pass has run, mSurface is null.
		mBottomPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int height = mBottomPart.getMeasuredHeight();
				mSurface = new View(ActivityCourierHelperMain.this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height);
				if (APIUtil.isSupport(16)) {
					mSurface.setBackground(new ColorDrawable(ContextCompat.getColor(ActivityCourierHelperMain.this, R.color.defense)));
				} else {
					mSurface.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(ActivityCourierHelperMain.this, R.color.defense)));
				}
				mBottomPart.addView(mSurface, params);
				mSurface.setVisibility(View.GONE);
				mSurface.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						surfaceClick();
					}
				});
				if (APIUtil.isSupport(16)) {
					mBottomPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					mBottomPart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

			}
		});
		rb_express_send.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		rb_express_rec.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		rb_plat_order.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		rb_mine.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

		rb_express_rec.setOnClickListener(this);

		// Tab visibility is applied before the default check. The receive tab wins, then send; if
		// both are hidden, nothing is checked and no fragment is added yet.
		closeDispatchPackage(LoginData.getInstance().isCloseSend());
		closeRecive(LoginData.getInstance().isCloseGot());
		if (rb_express_rec.getVisibility() == View.VISIBLE) {
			rb_express_rec.setChecked(true);
		} else if (rb_express_send.getVisibility() == View.VISIBLE) {
			rb_express_send.setChecked(true);
		}
	}


	/**
	 * On success, Bluetooth first asks the server for print order and cloud prints at once. On
	 * failure, a null response code means no connection, while a server code opens the
	 * size-mismatch confirmation, which continues along the same path.
	 */
	private void checkTemplateSize() {
		progressShow("正在检查模板尺寸...");
		CourierHelperApi.checkTemplateSize(getExpids(printData), printType == PRINT_TYPE_CLOUD, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				progressHide();
				if (printType == PRINT_TYPE_BLUETOOTH) {
					adjustIdQueue();
				} else {
					getDataAndPrintAll();
				}
			}

			@Override
			public void notSuc(String info) {
				printMenu.dialogDismiss();
				progressHide();
				if (getCode() == null) {
					showToast("检查模板尺寸失败，连接失败");
				} else {
					showNotSameSizeDialog();
				}
			}
		});
	}

	/**
	 * The server returns the expids ordered by time. printData is cleared and refilled in place,
	 * so the following printAll walks them in that order.
	 */
	private void adjustIdQueue() {
		String ids = getPrintIds();
		progressShow("正在排序...");
		CourierHelperApi.getIdQueueByTime(ids, new CourierHelperApi.GetIdQueueByTimeCallBack() {
			@Override
			public void getIdQueueByTimeSuc(List<String> ids) {
				// PrintData就是现在的顺序;
				printData.clear();
				printData.addAll(ids);
				progressHide();
				getDataAndPrintAll();
			}

			@Override
			public void getIdQueueByTimeFail(String reason) {
				printMenu.dialogDismiss();
				progressHide();
				showToast("排序失败，" + reason);
			}
		});
	}

	/**
	 * Joins printData with commas and no trailing comma, so ["a","b","c"] gives "a,b,c" and an
	 * empty list gives "".
	 */
	@NonNull
	private String getPrintIds() {
		StringBuilder sbIds = new StringBuilder();
		try {
			int size = printData.size();
			for (int i = 0; i < size; i++) {
				String expid = printData.get(i);
				sbIds.append(expid);
				if (size > 1) {
					if (i < size - 1) {
						sbIds.append(",");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbIds.toString();
	}

	private MineYesOrNotDialog notSameSizeDialog;

	/**
	 * Built once. The confirm button reads printType at click time, so it follows whichever print
	 * mode started the current check.
	 */
	private void showNotSameSizeDialog() {
		if (notSameSizeDialog == null) {
			notSameSizeDialog = new MineYesOrNotDialog(this);
			notSameSizeDialog.setDialogTitle("您选了多家快递公司一起打印，请确认已设置打印模板且模板尺寸一致，否则会导致打印的效果错乱");
			notSameSizeDialog.setLeftButtonText("取消");
			notSameSizeDialog.setRightButtonText("继续打印");
			notSameSizeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {

				}

				@Override
				public void rightButtonClick() {
					if (printType == PRINT_TYPE_BLUETOOTH) {
						adjustIdQueue();
					} else {
						getDataAndPrintAll();
					}
				}
			});
		}
		notSameSizeDialog.show();
	}

	/**
	 * Every run starts from index 0; an empty selection shows a toast and prints nothing.
	 */
	private void getDataAndPrintAll() {
		if (printData == null || printData.size() == 0) {
			Toast.makeText(this, "没有打印数据", Toast.LENGTH_SHORT).show();
			return;
		} else {
			printIndex = 0;
			printAll();
		}
	}

	private int printIndex;
	private int printType;

	/**
	 * Bluetooth prints one expid per call and recurses through printIndex. Cloud sends every expid
	 * in a single request on the first call. For three Bluetooth expids, indices 0, 1 and 2 print,
	 * and index 3 reaches the else branch, which clears the printing flag and resets the list.
	 */
	private void printAll() {
		try {
			if (printIndex < printData.size()) {
				if (printType == PRINT_TYPE_BLUETOOTH) {
					Toast.makeText(this, "正在打印第" + (printIndex + 1) + "个", Toast.LENGTH_SHORT).show();
				}
				String expid = printData.get(printIndex);
				if (printType == PRINT_TYPE_BLUETOOTH) {
					printMenu.blueToothPrint(expid, new PrintMenu.BlueToothPrintListener() {
						@Override
						public void blueToothPrintComplete() {
							// The flag is raised only after each Bluetooth job completes. A small
							// printer then gets a 5-second pause on a worker thread, and the next
							// index is printed back on the UI thread.
							MyApplication.printing = true;
							progressShow("请等待...");
							new Thread() {
								@Override
								public void run() {
									if (!BlueToothPrinterOperator.isBigPrinter()) {
										SystemClock.sleep(5000);
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressHide();
											printIndex++;
											printAll();
										}
									});

								}
							}.start();

						}

						@Override
						public void blueToothPrintFail() {
							progressHide();
							showToast("打印出错");
							MyApplication.printing = false;
						}
					});
				} else if (printType == PRINT_TYPE_CLOUD) {
					// The cloud path ignores printIndex and joins the full list. Success only
					// resets the delivery list, and failure leaves it as is.
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < printData.size(); i++) {
						if (i != 0) {
							sb.append(",");
						}
						String data = printData.get(i);
						sb.append(data);
					}
					printMenu.cloudPrintALot(sb.toString(), new PrintMenu.CloudPrintListener() {
						@Override
						public void cloudPrintSuccess() {
							deliveryFragment.resetStatus();
						}

						@Override
						public void cloudPrintFail() {

						}
					});
				}
			} else {
				MyApplication.printing = false;
				deliveryFragment.resetStatus();
				Toast.makeText(ActivityCourierHelperMain.this, "打印完成", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			MyApplication.printing = false;
			progressHide();
			showToast("打印出错");
			e.printStackTrace();
		}


	}

	private void surfaceClick() {
		if (deliveryFragment != null) {
			deliveryFragment.hideScanMenu();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchContent(checkedId);
	}

	/**
	 * Web mode always keeps the bar shown and clears the counters. Otherwise the button label
	 * follows the active sub-list: the paid tab (2) prints, operationType 1 collects, 0 prints,
	 * and any other value shows an error label. The tabs hide while the bar is shown.
	 */
	@Override
	public void onEditChange(boolean isShow, DeliveryBaseFragment mCurFragment) {
		if (isFromWeb) {
			isShow = true;
		}
			ToggleLog.d("webPrintDebug", "helperMain editChange");
			ll_bottom_get.setVisibility(isShow ? View.VISIBLE : View.GONE);
			if (isShow) {
				if (isFromWeb) {
					clearData();
				}
				syncSelectText();
			} else {
				clearData();
			}
			if (!isFromWeb) {
				if (mCurFragment instanceof NoExpressNumberFragment) {
					mPrintAll.setVisibility(View.GONE);
					tv_get_complete.setText("打印");
				} else if (mCurFragment instanceof HasExpressNumberFragment) {
					boolean isPayedTab = ((HasExpressNumberFragment) mCurFragment).getCurTab() == 2;
					if (isPayedTab) {
						tv_get_complete.setText("打印");
					} else {
						int operationType = ((HasExpressNumberFragment) mCurFragment).getOperationType();
						if (operationType == 1) {
							tv_get_complete.setText("收款");
						} else if (operationType == 0){
							tv_get_complete.setText("打印");
						} else {
							tv_get_complete.setText("错误");
						}
					}
					mPrintAll.setVisibility(View.GONE);
				} else if (mCurFragment instanceof AlreadySendFragment) {
					mPrintAll.setVisibility(View.GONE);
					tv_get_complete.setText("打印");
				} else if(mCurFragment instanceof UnPayFragment){
					tv_get_complete.setText("收款");
					mPrintAll.setVisibility(View.GONE);
				}
				bottomRadioGroup.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
			}

	}

	/**
	 * Resets the current sub-list's counters, so re-entering edit mode starts from "none
	 * selected".
	 */
	private void clearData() {
		ALotActionBean bean = getBean();
		if (bean != null) {
			bean.chooseCount = 0;
			bean.countTotal = 0;
			bean.type = 0;
		}
	}

	/**
	 * Restores the label from the current sub-list's bean: type 1 shows the chosen count, type 0
	 * shows the empty state.
	 */
	private void syncSelectText() {
		ALotActionBean bean = getBean();
		if (bean == null) {
			return;
		}
		if (bean.type == 1) {
			chooseCountChange(bean.chooseCount);
		} else if (bean.type == 0) {
			noChoose();
		}
	}

	/**
	 * Fades mSurface in or out over 600 ms and animates the status bar colour between the two
	 * theme colours. It relies on mSurface having been created by the first layout pass.
	 */
	@Override
	public void onScanMenuClick(boolean isShow) {
		if (isShow) {
			mSurface.setVisibility(View.VISIBLE);

			AnimUtil.aAnim(mSurface, 0, 1, 600);
			AnimUtil.colorAnim(getResources().getColor(R.color.blue_kuaidi100),
					getResources().getColor(R.color.defense_status), 600,
					new AnimUtil.ColorCallBack() {
						@Override
						public void colorBack(int color) {
							setStatusBarTint(color);
						}
					});
		} else {
			mSurface.setVisibility(View.GONE);
			AnimUtil.aAnim(mSurface, 1, 0, 600);
			AnimUtil.colorAnim(getResources().getColor(R.color.defense_status),
					getResources().getColor(R.color.blue_kuaidi100), 600,
					new AnimUtil.ColorCallBack() {
						@Override
						public void colorBack(int color) {
							setStatusBarTint(color);
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.helper_main_print:
				String buttonText = mPrintAll.getText().toString();
				action(buttonText);
				break;
			case R.id.helper_main_someone_select:
				// Select-all goes to the active sub-list only when noNeedThis is false and
				// countBack has obtained the total.
				if (!noNeedThis) {
					if (getOrderTotal) {
						if (deliveryFragment != null) {
							DeliveryBaseFragment curFragment = deliveryFragment.getCurFragment();
							if (curFragment != null) {
								if (curFragment instanceof NoExpressNumberFragment) {
									((NoExpressNumberFragment) curFragment).setPrintDataIsAll();
								} else if (curFragment instanceof HasExpressNumberFragment) {
									((HasExpressNumberFragment) curFragment).setGetALotDataIsAll();
								} else if (curFragment instanceof AlreadySendFragment) {
									((AlreadySendFragment) curFragment).setPrintDataIsAll();
								} else if(curFragment instanceof UnPayFragment){
									((UnPayFragment) curFragment).setChooseDataIsAll();
								}
							}
						}
					}
				}
				break;
			case R.id.main_menu_info_cancel:
			case R.id.main_surface2:
				hideIfInfoSameMenu();
				break;
			case R.id.main_menu_info_different:
				deliveryFragment.resetStatus();
				Intent intent = new Intent(this, ScanGetPage.class);
				intent.putExtra("getalot", true);
				intent.putExtra("myRobId", getMyRobId());
				startActivity(intent);
				hideIfInfoSameMenu();
				break;
			case R.id.main_menu_info_same:
				showInputInfoDialog();
				hideIfInfoSameMenu();
				break;
			case R.id.main_menu_money_total:
				showInputMoneyTotalDialog();
				hideIfInfoSameMenu();
				break;
			// With the receive tab already checked, the first click records a time and the second
			// compares against it. Clicks at 0 ms and 700 ms trigger the double-click event; at 0
			// and 1200 ms the state is reset instead.
			case R.id.rb_express_rec:
				handler.removeCallbacks(initTask);
				handler.postDelayed(initTask, TriggerTime);
				if (rb_express_rec.isChecked()) {
					if (!firstClick) {
						firstClick = true;
						firstClickTime = System.currentTimeMillis();
					} else {
						secondClickTime = System.currentTimeMillis();
						if (secondClickTime - firstClickTime < TriggerTime) {
							// 触发
							trigger();
						} else {
							initField();
						}
					}
				}
				break;
			case R.id.tv_get_complete:
				String buttonText2 = tv_get_complete.getText().toString();
				action(buttonText2);
				break;
		}
	}

	/**
	 * Print reads the selection from the delivery fragment and goes to the web pay check in web
	 * mode, or otherwise to the copy prompt or the print menu. Collect shows the personal-parcel
	 * menu when getType says personal; anything else, including a null type, completes collection
	 * in the fragment.
	 */
	private void action(String buttonText) {
		if (buttonText.equals("打印")) {
			printData = deliveryFragment.getPrintData();
			if (printData == null || printData.size() == 0) {
				Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
			} else {
				if (isFromWeb) {
					webPrintAction(printData);
				} else {
					checkIfOrderEverPrint();
				}
			}
		} else if (buttonText.equals("收款")) {
			getAlotData = deliveryFragment.getGetAlotData();
			if (getAlotData == null || getAlotData.size() == 0) {
				Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
			} else {
				if ("个人件".equals(getType())) {
					showIfInfoSameMenu();
				} else {
					DeliveryFragment_new fragment = (DeliveryFragment_new) getSupportFragmentManager().findFragmentByTag(TAG_DELIVERY);
					fragment.completeGet();
				}
			}
		}
	}

	private void showPrintMenu() {
		showPrintMenu(false);
	}

	/**
	 * A copy print sets print type 5 on the menu and a normal print sets -1, then the menu appears
	 * and the status bar is dimmed.
	 */
	private void showPrintMenu(boolean isCopy) {
		if (isCopy) {
			printMenu.setPrintType(5);
		} else {
			printMenu.setPrintType(-1);
		}
		printMenu.appear();
		setStatusBarTint(getResources().getColor(R.color.defense_status));
	}

	/**
	 * A selection that contains an already printed order first asks whether to print a copy.
	 */
	private void checkIfOrderEverPrint() {
		if (hasPrintedOrder()) {
			showIfPrintCopyMenu();
		} else {
			showPrintMenu();
		}
	}

	private boolean hasPrintedOrder() {
		return deliveryFragment.getIfHasPrintedOrder();
	}

	private void showIfPrintCopyMenu() {
		new IfPrintCopyDialog().setCallback(new IfPrintCopyDialog.CallBack() {
			@Override
			public void printCopyClick() {
				showPrintMenu(true);
			}

			@Override
			public void printNormalClick() {
				showPrintMenu();
			}

		}).show(getSupportFragmentManager(), null);
	}

	private WebPrintPayDialog webPrintPayDialog;
	private String webPrintExpids;

	/**
	 * The joined expids are kept in a field because the asynchronous pay event handler,
	 * onEventPay, prints whatever this field holds at that time.
	 */
	private void webPrintAction(List<String> printData) {
		webPrintExpids = getExpids(printData);
		progressShow("正在获取支付状态...");
		CourierHelperApi.checkIfNeedGiveMoney(webPrinterSiid, webPrintExpids, new CourierHelperApi.CheckIfNeedGiveMoneyCallBack() {
			@Override
			public void notNeedPay() {
				progressHide();
				toPrintOrder(webPrintExpids);
			}

			@Override
			public void needPay(int unpayCount, float eachPrice, JSONArray notPayArray) {
				progressHide();
				// The total count is the number of comma-separated expids, so "a,b,c" gives 3, set
				// against the server's unpaid count.
				showNeedPayDialog(webPrintExpids.split(",").length, unpayCount, eachPrice, notPayArray, webPrintExpids);
			}

			@Override
			public void checkFail(String reason) {
				progressHide();
				showToast("获取支付状态失败，" + reason);
			}
		});
	}

	/**
	 * The dialog is reused, but its callback is replaced on every show, so paying prints this
	 * call's expids.
	 */
	private void showNeedPayDialog(int totalCount, int unpayCount, float eachPrice, JSONArray notPayArray, final String toPrintExpids) {
		if (webPrintPayDialog == null) {
			webPrintPayDialog = new WebPrintPayDialog(this);
			webPrintPayDialog.setWidthScale(10f / 11);
		}
		webPrintPayDialog.initShowInfo(totalCount, unpayCount, eachPrice, notPayArray, webPrinterSiid);
		webPrintPayDialog.setCallBack(new WebPrintPayDialog.CallBack() {
			@Override
			public void leftPaySuc() {
				toPrintOrder(toPrintExpids);
			}
		});
		webPrintPayDialog.show();
	}

	/**
	 * Only web mode reacts. The pay dialog is closed and the stored webPrintExpids are printed.
	 */
	@Subscribe
	public void onEventPay(EventWebPrintPay e) {
		if (!isFromWeb) {
			return;
		}
		ToggleLog.d("weixinPayPrint", "onEventPay");
		if (webPrintPayDialog != null && webPrintPayDialog.isShowing()) {
			webPrintPayDialog.dismiss();
		}
		toPrintOrder(webPrintExpids);
	}

	private void toPrintOrder(String toPrintExpids) {
		progressShow("正在打印...");
		CourierHelperApi.webPrintDo(webPrinterSiid, toPrintExpids, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				progressHide();
				showToast("打印成功");
			}

			@Override
			public void notSuc(String info) {
				progressHide();
				showToast("打印失败，" + info);
			}
		});
	}

	/**
	 * Comma-joins the list; an empty list yields an empty string.
	 */
	private String getExpids(List<String> data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.size(); i++) {
			String ids = data.get(i);
			if (i != 0) {
				sb.append(",");
			}
			sb.append(ids);
		}
		return sb.toString();
	}

	private InputGetAlotOrdersInfoDialog mInputInfoDialog;
	/**
	 * Items of the batch-collect selection. getIds joins them as ids, and the first one is parsed
	 * as JSON by getType, getPayAccount and getDepartment.
	 */
	private List<String> getAlotData;
	private List<String> printData;

	/**
	 * Checks that the entered total gives every selected order at least 0.01. It then stores the
	 * joined ids and opens the payway dialog in total-price mode.
	 */
	private void showInputMoneyTotalDialog() {
		InputMoneyTotalDialog inputMoneyTotalDialog = new InputMoneyTotalDialog(this);
		inputMoneyTotalDialog.setWidthScale(10f / 11);
		inputMoneyTotalDialog.setSaveClickListener(new InputMoneyTotalDialog.SaveClickListener() {
			@Override
			public void saveClick(String moneyTotal, Dialog dialog) {
				int count = getAlotData.size();
				if (!checkMoneyIfOk(moneyTotal, count + "")) {
					Toast.makeText(ActivityCourierHelperMain.this, "每单金额不能小于0.01", Toast.LENGTH_SHORT).show();
					return;
				}
				ids = getIds().toString();
				showChoosePaywayDialog(moneyTotal, true);
				dialog.dismiss();
			}
		});
		inputMoneyTotalDialog.show();
	}

	/**
	 * Divides the total by the order count to 2 decimals, rounding down. "1" over 3 gives 0.33,
	 * which passes; "0.05" over 6 gives 0.00, which fails. A non-numeric total or a count of 0
	 * throws and also fails.
	 */
	private boolean checkMoneyIfOk(String totalprice, String expsize) {
		try {
			BigDecimal perprice = new BigDecimal(totalprice).divide(new BigDecimal(expsize), 2, BigDecimal.ROUND_FLOOR);
			if (perprice.compareTo(new BigDecimal("0.01")) >= 0) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Returns the id of the courier-list entry whose courierId matches the logged-in courier id as
	 * a string, or "" when the list is null or has no match.
	 */
	private String getMyRobId() {
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (String.valueOf(LoginData.getInstance().getLoginData().getCourierid()).equals(courierInfo.courierId)) {
					return courierInfo.id;
				}
			}
		}
		return "";
	}

	/**
	 * The dialog opens only after a price request for the first order alone, with weight 1 and
	 * other fee 0. The reply decides whether the visit and transport fields appear. Save then
	 * re-prices all selected ids with the entered values.
	 */
	private void showInputInfoDialog() {
		if (mInputInfoDialog == null) {
			mInputInfoDialog = new InputGetAlotOrdersInfoDialog(this);
			mInputInfoDialog.setWidthScale(10f / 11);
			mInputInfoDialog.setClickListener(new InputGetAlotOrdersInfoDialog.ClickListener() {
				@Override
				public void cancelClick() {
				}

				@Override
				public void saveClick(String weight, String visitfee, String transfee, String otherFee) {
					StringBuilder sbIds = getIds();
					getTotalFee(weight, visitfee, transfee, otherFee, sbIds, false);
				}
			});
		}
		StringBuilder sbIds = new StringBuilder();
		sbIds.append(getAlotData.get(0));
		getTotalFee("1", null, null, "0", sbIds, true);
	}

	/**
	 * Stores ids and fees in fields before sending, because the payway dialog's save handler later
	 * reuses them. Pre-show calls leave out the visit and transport fees so the server returns
	 * their default amounts.
	 */
	private void getTotalFee(final String weight, String visitfee, String transfee, final String otherFee, StringBuilder sbIds, final boolean beforeShow) {
		HttpParams params = new HttpParams();
		params.put("method", "sentpricenewbatch");
		ids = sbIds.toString();
		this.weight = weight;
		this.otherfee = otherFee;
		this.visitfee = visitfee;
		this.transfee = transfee;

		params.put("ids", ids);
		params.put("isall", "false");
		params.put("weight", this.weight);
		params.put("bagginfee", "0");
		params.put("otherfee", otherFee);
		if (!beforeShow) {
			params.put("visitfee", this.visitfee);
			params.put("transfee", this.transfee);
		}
		if (beforeShow) {
			dialogShow("正在查找上门费，送货费");
		} else {
			dialogShow("正在计算价格...");
		}
		RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				dialogHide();
				// The totals from the reply are kept for the QR page's price breakdown after a
				// non-cash batch collect.
				valinspay = json.optString("valinspay");
				freight = json.optString("freight");
				transfeeTotal = json.optString("totaltransfee");
				visitfeeTotal = json.optString("totalvisitfee");
				otherfeeTotal = json.optString("otherfee");

				if (beforeShow) {
					double visitfee = json.optDouble("visitfee");
					if (visitfee == 0) {
						mInputInfoDialog.hideVisitFee();
					} else {
						mInputInfoDialog.showVisitFee(visitfee);
					}
					double transfee = json.optDouble("transfee");
					if (transfee == 0) {
						mInputInfoDialog.hideTransFee();
					} else {
						mInputInfoDialog.showTransFee(transfee);
					}
					mInputInfoDialog.show();
				} else {
					// The final call keeps the server's price and opens the payway dialog in
					// per-order (unity) mode.
					mInputInfoDialog.dismiss();
					price = json.optString("price");

					showChoosePaywayDialog(price);
					Toast.makeText(ActivityCourierHelperMain.this, "计算价格成功", Toast.LENGTH_SHORT).show();
				}
				super.suc(json);
			}

			@Override
			public void notSuc(String info) {
				dialogHide();
				if (beforeShow) {
					Toast.makeText(ActivityCourierHelperMain.this, "获取价格失败，" + info, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ActivityCourierHelperMain.this, "计算价格失败，" + info, Toast.LENGTH_SHORT).show();
				}
				super.notSuc(info);
			}
		});
	}

	private ChoosePaywayDialog choosePaywayDialog;

	private void showChoosePaywayDialog(String price) {
		showChoosePaywayDialog(price, false);
	}

	/**
	 * State carried from the price step to the payway save handler. showChoosePaywayDialog and
	 * getTotalFee overwrite it on each run, and the handler reads it at click time.
	 */
	private String price;
	private String ids;
	private String otherfee;
	private String weight;
	private String visitfee;
	private String transfee;
	private String valinspay;
	private String freight;
	private boolean isInputTotalPrice;
	private String visitfeeTotal;
	private String transfeeTotal;
	private String otherfeeTotal;
	private String orderid;

	/**
	 * The save listener is created only once, so it reads price and isInputTotalPrice through the
	 * outer instance rather than capturing them. Later calls therefore take effect, and only
	 * payment and payway arrive as arguments.
	 */
	private void showChoosePaywayDialog(final String price, boolean isInputTotalPrice) {
		this.price = price;
		this.isInputTotalPrice = isInputTotalPrice;
		if (choosePaywayDialog == null) {
			choosePaywayDialog = new ChoosePaywayDialog(this);
			choosePaywayDialog.setWidthScale(10f / 11);
			choosePaywayDialog.setSaveClickListener(new ChoosePaywayDialog.SaveClickListener() {

				@Override
				public void saveClick(final String payment, final String payway, String payAccount, String department) {
					dialogShow("正在批量收款...");
					// Only a personal batch issues the batchpay request.
					if (getType().equals("个人件")) {
						HttpParams params = new HttpParams();
						params.put("method", "batchpay");
						params.put("ids", ids);
						params.put("isall", "false");
						params.put("payment", payment);
						params.put("payway", payway);
						// Total mode sends only the total price and zeroes the breakdown fields,
						// so the QR page shows zeros for weight, freight and fees.
						if (ActivityCourierHelperMain.this.isInputTotalPrice) {
							params.put("type", "total");
							params.put("totalprice", ActivityCourierHelperMain.this.price);
							weight = "0";
							freight = "0";
							valinspay = "0";
							visitfeeTotal = "0";
							transfeeTotal = "0";
							otherfeeTotal = "0";
						} else {
							params.put("type", "unity");
							params.put("weight", weight);
							params.put("baggingfee", "0");
							params.put("visitfee", visitfee);
							params.put("transfee", transfee);
							params.put("otherfee", otherfee);
						}
						RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
							@Override
							public void suc(JSONObject json) {
								dialogHide();
								// CONSIGNEE completes pickup and CASH completes collection, both
								// resetting the list. Any other payway opens the QR page with
								// request code 1, and onActivityResult resets the list when it
								// returns.
								if (payment.equals("CONSIGNEE")) {
									choosePaywayDialog.dismiss();
									Toast.makeText(ActivityCourierHelperMain.this, "批量取件成功", Toast.LENGTH_SHORT).show();
									deliveryFragment.resetStatus();
								} else {
									choosePaywayDialog.dismiss();
									if (payway.equals("CASH")) {
										deliveryFragment.resetStatus();
										Toast.makeText(ActivityCourierHelperMain.this, "已完成收款", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(ActivityCourierHelperMain.this, "二维码已生成", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(ActivityCourierHelperMain.this, QRcodeActivity.class);
										if (payway.equals("QR_WEIXIN")) {
											intent.putExtra("paytype", "QR_WEIXIN");
										} else {
											intent.putExtra("paytype", "QR_ZHIFUBAO");
										}
										intent.putExtra("price", ActivityCourierHelperMain.this.price);
										intent.putExtra("isalot", true);
										intent.putExtra("count", getAlotData.size());
										intent.putExtra("weight", weight);
										intent.putExtra("freight", freight);
										intent.putExtra("valinspay", valinspay);
										intent.putExtra("visitfee", visitfeeTotal);
										intent.putExtra("transfee", transfeeTotal);
										intent.putExtra("otherfee", otherfeeTotal);
										intent.putExtra("priceJsonBack", "{}");

										// The payment link comes from codeUrl for QR_WEIXIN and
										// from message for the other QR payway.
										if (payway.equals("QR_WEIXIN")) {
											intent.putExtra("payurl", json.optString("codeUrl"));
										} else {
											intent.putExtra("payurl", json.optString("message"));
										}

										orderid = json.optString("orderid");
										intent.putExtra("orderid", orderid);
										startActivityForResult(intent, 1);
										super.suc(json);
									}
								}
							}

							@Override
							public void notSuc(String info) {
								dialogHide();
								Toast.makeText(ActivityCourierHelperMain.this, "批量收款失败，" + info, Toast.LENGTH_SHORT).show();
								super.notSuc(info);
							}
						});

					}
				}
			});
		}
		String type = getType();
		String payAccount = getPayAccount();
		String department = getDepartment();
		choosePaywayDialog.show(type, price, payAccount, department);
	}

	/**
	 * Routes results by request code. Code 111 re-posts scanned text over EventBus, and 123 and
	 * 124 close the overtime dialogs after a successful cancel. Every code is also passed to super
	 * and to the share API.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			deliveryFragment.resetStatus();
		} else if (requestCode == 111) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String text = data.getStringExtra("text");
					EventScanResult eventScanResult = new EventScanResult();
					eventScanResult.result = text;
					EventBus.getDefault().post(eventScanResult);
				}
			}
		} else if (requestCode == 123) {
			if (resultCode == RESULT_OK) {
				if (overtimeExpDialog != null) {
					overtimeExpDialog.cancelSuccess();
				}
			}
		} else if (requestCode == 124) {
			if (resultCode == RESULT_OK) {
				if (cancelAllOvertimeExpDialog != null) {
					cancelAllOvertimeExpDialog.dismiss();
				}
			}
		} else if (requestCode == REQUEST_CODE_CALL) {
			// The guide dialog appears only when the current sub-list is the no-express-number
			// list and its adapter's called order has not been taken yet.
			if (deliveryFragment == null) {
				return;
			}
			DeliveryBaseFragment curFragment = deliveryFragment.getCurFragment();
			if (curFragment == null || !(curFragment instanceof NoExpressNumberFragment)) {
				return;
			}
			ListAdapter adapter = curFragment.getAdapter();
			if (adapter == null || adapter.isPhoneCallOrderRobed()) {
				return;
			}
			// Built once. Its buttons look up the current adapter at click time rather than
			// keeping the one from the first call.
			if (phoneCallGuideDialog == null) {
				phoneCallGuideDialog = new PhoneCallGuideDialog(this);
				phoneCallGuideDialog.setWidthScale(10f / 11);
				phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
					@Override
					public void getOrderClick() {
						deliveryFragment.getCurFragment().getAdapter().phoneCallDialogRob();
					}

					@Override
					public void canNotConnectClick() {
						progressShow("正在短信通知客户...");
						CourierHelperApi.sendMsgToSender(deliveryFragment.getCurFragment().getAdapter().getPhoneCallExpid(), new CourierHelperApi.SendMsgToSenderCallBack() {
							@Override
							public void sendMsgToSenderSuc() {
								progressHide();
								toast("已通知客户");
							}

							@Override
							public void sendMsgToSenderFail(String reason) {
								progressHide();
								toast("通知客户失败，" + reason);
							}
						});
					}

					@Override
					public void cancelClick() {
						Intent intent = new Intent(ActivityCourierHelperMain.this, CancelReasonPage.class);
						intent.putExtra("expid", deliveryFragment.getCurFragment().getAdapter().getPhoneCallExpid());
						intent.putExtra("showAlreadyGetItem", true);
						startActivityForResult(intent, REQUEST_CODE_CANCEL);
					}
				});
			}
			// Shown one second after returning from the call.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					phoneCallGuideDialog.show();
				}
			}, 1000);
		} else if (requestCode == REQUEST_CODE_CANCEL) {
			if (resultCode == RESULT_OK) {
				deliveryFragment.getCurFragment().refreshData();
			} else if (resultCode == 202) {
				String money = data.getStringExtra("fill_info_price");
				String number = data.getStringExtra("fill_info_number");
				progressShow("正在取件...");
				GetOrderHelper.getOrderCash(deliveryFragment.getCurFragment().getAdapter().getPhoneCallJson(), number, money,
						new GetOrderHelper.getOrderCashCallBack() {
							@Override
							public void getOrderCashSuc() {
								progressHide();
								toast("已取件");
								deliveryFragment.getCurFragment().refreshData();
							}

							@Override
							public void getOrderCashFail(String reason) {
								progressHide();
								toast("取件失败," + reason);
							}
						});
			}
		} else if (requestCode == REQUEST_CODE_FIRST_ORDER_HELP) {
			if (resultCode == RESULT_OK) {
				new GetCardDialog(this).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private PhoneCallGuideDialog phoneCallGuideDialog;

	private String getDepartment() {
		String s = null;
		try {
			String jsonStr = getAlotData.get(0);
			JSONObject json = new JSONObject(jsonStr);
			s = json.optString("paycomment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}

	private String getPayAccount() {
		String s = null;
		try {
			String jsonStr = getAlotData.get(0);
			JSONObject json = new JSONObject(jsonStr);
			s = json.optString("payaccountname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Returns the personal or company label from the current sub-list's isPersonal check. Returns
	 * null when there is no delivery fragment or an exception is thrown, for example get(0) on an
	 * empty selection.
	 */
	private String getType() {
		String s = null;
		try {
			String jsonStr = getAlotData.get(0);
			if (deliveryFragment != null) {
				DeliveryBaseFragment curFragment = deliveryFragment.getCurFragment();
				s = curFragment.isPersonal(getAlotData) ? "个人件" : "公司件";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Comma-joins getAlotData without a trailing comma, so three ids give "x,y,z".
	 */
	@NonNull
	private StringBuilder getIds() {
		StringBuilder sbIds = new StringBuilder();
		try {
			int size = getAlotData.size();
			for (int i = 0; i < size; i++) {
				String expid = getAlotData.get(i);
				sbIds.append(expid);
				if (size > 1) {
					if (i < size - 1) {
						sbIds.append(",");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbIds;
	}

	/**
	 * Slides the menu up from twice its own height and makes it visible only when the animation
	 * ends, after dimming the screen and status bar.
	 */
	private void showIfInfoSameMenu() {
		mSurface2.setVisibility(View.VISIBLE);
		setStatusBarTint(getResources().getColor(R.color.defense_status));
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f);
		ta.setDuration(300);// 设置间隔时间
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIfInfoSameMenu.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mIfInfoSameMenu.startAnimation(ta);
	}

	/**
	 * The reverse slide; the menu and dim layer are hidden and the status bar colour restored only
	 * at animation end.
	 */
	private void hideIfInfoSameMenu() {
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f);
		ta.setDuration(300);// 设置间隔时间
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIfInfoSameMenu.setVisibility(View.INVISIBLE);
				mSurface2.setVisibility(View.INVISIBLE);
				setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mIfInfoSameMenu.startAnimation(ta);
	}

	private void showChooseExpids(List<String> data) {
		try {
			for (int i = 0; i < data.size(); i++) {
				String jsonStr = data.get(i);
				JSONObject json = new JSONObject(jsonStr);
				String chooseExpid = json.optString("expid");
				ToggleLog.d("chooseExpids", "[" + i + "]expid=" + chooseExpid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean firstClick;
	private long firstClickTime;
	private long secondClickTime;

	/**
	 * Clears the double-tap state; -1 marks no recorded click.
	 */
	private void initField() {
		ToggleLog.d("clickEvent", "重置参数");
		firstClick = false;
		firstClickTime = -1;
		secondClickTime = -1;
	}

	/**
	 * Fires the delivery fragment's double-click handler, then resets so a third quick tap starts
	 * a new pair.
	 */
	private void trigger() {
		ToggleLog.d("clickEvent", "触发事件");
		deliveryFragment.triggerDoubleClickEvent();
		initField();
	}


	/**
	 * Adds the new fragment over the hidden one with a back-stack entry, so back pops it. Allowing
	 * state loss keeps the commit from throwing after onSaveInstanceState.
	 */
	@Override
	public void commit(Fragment hideFragment, Fragment replaceFragment, String tag) {
		mFragmentManager
				.beginTransaction()
				.add(R.id.content_frame, replaceFragment, tag)
				.hide(hideFragment)
				.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	/**
	 * After a test order, the waiting-print list is refreshed and the first-order help page opens;
	 * its OK result shows the card dialog.
	 */
	@Override
	public void refreshDataDeliverFragment_new() {
		if (deliveryFragment != null) {
			deliveryFragment.refreshWaitPrint();
		}
		toFirstOrderGuidePage();
	}

	private void toFirstOrderGuidePage() {
		Intent intent = new Intent(this, FirstOrderHelpPage.class);
		startActivityForResult(intent, REQUEST_CODE_FIRST_ORDER_HELP);
	}

	public void refreshData() {
		if (deliveryFragment != null) {
			deliveryFragment.refreshWaitPrint();
		}
	}


	private FirstOrderDialog firstOrderDialog;

	private void showFirstOrderDialog() {
		if (firstOrderDialog == null) {
			firstOrderDialog = new FirstOrderDialog(this);
			firstOrderDialog.setWidthScale(10f / 11);
		}
		firstOrderDialog.show();
	}

	/**
	 * Without a delivery fragment, always false.
	 */
	public boolean isShowing(int status) {
		if (deliveryFragment != null) {
			return deliveryFragment.isShowing(status);
		}
		return false;
	}

	public void syncState(boolean isOpen) {
		if (isOpen) {
			rb_mine.setSelected(true);
		} else {
			rb_mine.setSelected(false);
		}
	}

	/**
	 * Clears isMineShow and unchecks mine and receive, then in one transaction hides every
	 * fragment and adds or shows the chosen one. The first switch to a tab adds its fragment under
	 * its tag, and later switches only show it.
	 */
	public void switchContent(int checkedId) {
		isMineShow = false;
		setStatusBarTint(getResources().getColor(R.color.colorPrimary));
		rb_mine.setChecked(false);
		rb_express_rec.setChecked(false);
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		hideAllFragment(ft);
		boolean isPost = (boolean) SPUtil.get("isPost", false);
		switch (checkedId) {
			case R.id.rb_express_rec:
				// 展示超时
				if (delayShowDialog != null) {
					delayShowDialog.show();
					delayShowDialog = null;
				}
				rb_express_rec.setChecked(true);
				if (deliveryFragment == null) {
					deliveryFragment = new DeliveryFragment_new();
					Bundle bundle = new Bundle();
					bundle.putBoolean("KEY_FROM_WEB", isFromWeb);
					deliveryFragment.setArguments(bundle);
					deliveryFragment.setOnEditClickListener(this);
					ft.add(R.id.content_frame, deliveryFragment, TAG_DELIVERY);
				} else {
					ft.show(deliveryFragment);
				}

				ft.commit();
				break;
			case R.id.rb_express_send:
				// Opening the send tab dismisses the scan tip for good.
				SharedPrefsUtil.putValue(this,"tipAboutSendInMain",true);
				mTipAboutSend.setVisibility(View.GONE);
				showDeliveryFragment(ft, isPost);
				break;
			case R.id.rb_mine:
				isMineShow = true;
				MobclickAgent.onEvent(this, "my");
				if (useNewMinePage) {
					if (mineFragmentNew == null) {
						mineFragmentNew = new MineViewImplNew();
						ft.add(R.id.content_frame, mineFragmentNew, TAG_MINE);
					} else {
						ft.show(mineFragmentNew);
						// Re-showing a mine page refreshes it, whereas a newly added one loads on
						// its own.
						mineFragmentNew.refreshData();
					}
				} else {
					if (mineFragment == null) {
						mineFragment = new MineViewImpl();
						ft.add(R.id.content_frame, mineFragment, TAG_MINE);
					} else {
						ft.show(mineFragment);
						mineFragment.refreshData();
					}
				}
				rb_mine.setChecked(true);
				ft.commit();
				break;
			case R.id.rb_plat_order:
				rb_plat_order.setChecked(true);
				showPlatformOrder(ft);
				break;
		}
	}

	/**
	 * Null fields are skipped, so tabs not opened yet need no handling.
	 */
	void hideAllFragment(FragmentTransaction ft) {
		if (deliveryFragment != null) {
			ft.hide(deliveryFragment);
		}
		if (mineFragment != null) {
			ft.hide(mineFragment);
		}
		if (mineFragmentNew != null) {
			ft.hide(mineFragmentNew);
		}
		if (dispatchFragment != null) {
			ft.hide(dispatchFragment);
		}
		if (platformOrderFragment != null) {
			ft.hide(platformOrderFragment);
		}
	}

	void hideBottomMenu(boolean isHidden) {
		if (layout_bottom_menus != null) {
			if (isHidden) {
				layout_bottom_menus.setVisibility(View.GONE);
			} else {
				layout_bottom_menus.setVisibility(View.VISIBLE);
			}
		}
	}

	private int updateVersionCode;
	private String mUpdateVersionDetail;
	private String mUpdateUrl;
	private boolean mMustUpdate;

	/**
	 * Status other than 200, a missing version object or versionCode 0 all mean no update. A
	 * download value starting with "cdn." gets the http scheme prefixed. mustupgrade non-zero
	 * makes it forced, and the dialog shows only if the result is a valid URL.
	 */
	private void checkUpdate() {
		CourierHelperApi.checkUpdate(new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ToggleLog.e("profile", t);
				try {
					JSONObject result = new JSONObject(t);
					int code = result.optInt("status");
					if (code != 200) {
						ToggleLog.d("返回码非200，网络错误");
					} else {
						JSONObject version = result.optJSONObject("version");
						if (version != null) {
							updateVersionCode = version.optInt("versionCode");
							ToggleLog.d("updateVersionCode=" + updateVersionCode);
							if (updateVersionCode == 0) {
								ToggleLog.d("无新版本");
							} else {
								mUpdateVersionDetail = version.optString("description");
								mUpdateUrl = version.optString("downloadurl");
								if (mUpdateUrl.startsWith("cdn.")) {
									mUpdateUrl = "http://" + mUpdateUrl;
								}
								ToggleLog.d(mUpdateUrl);
								mMustUpdate = version.optInt("mustupgrade") != 0;
								if (com.dornemex.mylibrary.util.StringUtils.isURL(mUpdateUrl)) {
									showNewUpdateDialog(mUpdateUrl, mUpdateVersionDetail, mMustUpdate);
								}

							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToggleLog.d("json转换异常");
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				ToggleLog.d("网络错误 " + errorNo + " 信息:" + strMsg);
			}
		});
	}

	/**
	 * Web mode returns result code 13 and restores the print parameters saved in onCreate before
	 * finishing.
	 */
	@Override
	public void finish() {
		if (isFromWeb) {
			setResult(13);
			WebPrintParamSaver.getInstance().resumeParams();
		}
		super.finish();
	}

	/**
	 * Back closes the top-most layer first: video, the personal-parcel menu, the settings mask,
	 * the scan mask, then the print menu. Web mode finishes directly. Otherwise a visible
	 * platform-order fragment may consume back, and only if it does not is the exit confirmation
	 * shown.
	 */
	@Override
	public void onBackPressedSupport() {
		if(!JCVideoPlayer.backPress()){
			if (mIfInfoSameMenu.getVisibility() == View.VISIBLE) {
				hideIfInfoSameMenu();
			} else if (surface.getVisibility() == View.VISIBLE) {
				// 关掉
				surface.setVisibility(View.GONE);
				savePart.setVisibility(View.GONE);
			} else if (mSurface.getVisibility() == View.VISIBLE) {
				if (deliveryFragment != null) {
					deliveryFragment.hideScanMenu();
				}
			} else if (printMenu.getVisibility() == View.VISIBLE) {
				if (printMenu != null) {
					printMenu.disappear();
				}
			} else if (isFromWeb) {
				finish();
			} else if (platformOrderFragment == null || !platformOrderFragment.isVisible() || !platformOrderFragment.onBackPressed()) {
				AlertDialog dialog = new AlertDialog.Builder(ActivityCourierHelperMain.this)
						.setMessage("确定退出？" + "版本:" + getVersionName() + "(code:" + getVersionCode() + ")")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).setCancelable(true).show();
			}
		}
	}

	private String getVersionName() {
		return MobileInfos.getAppVersionName(this);
	}

	private int getVersionCode() {
		return MobileInfos.getAppVersionCode(this);
	}

	/**
	 * Closing sending hides its tab and, when receive is available, switches there and removes the
	 * dispatch fragment, so reopening creates a new one.
	 */
	public void closeDispatchPackage(boolean isclose) {
		rb_express_send.setVisibility(isclose ? View.GONE : View.VISIBLE);
		if (isclose && rb_express_rec.getVisibility() == View.VISIBLE) {
			// 如果已显示到了寄件页面，直接切回取件页面同时销毁Fragment
			rb_express_rec.setChecked(true);
			if (dispatchFragment != null) {
				mFragmentManager.beginTransaction().remove(dispatchFragment).commitAllowingStateLoss();
				dispatchFragment = null;
			}
		}
	}

	/**
	 * Closing moves a checked platform-order tab back to receive, hides the tab and removes its
	 * fragment. Opening shows the tab and applies a pending push switch.
	 */
	public void toggleDispatchOrder(boolean isClose) {
		if (isClose) {
			if (rb_plat_order.isChecked()) {
				if (rb_express_rec.getVisibility() == View.VISIBLE) {
					rb_express_rec.setChecked(true);
				}
			}
			rb_plat_order.setVisibility(View.GONE);
			if (platformOrderFragment != null) {
				PlatformOrderFragment storage = platformOrderFragment;
				mFragmentManager.beginTransaction().remove(storage).commitAllowingStateLoss();
				platformOrderFragment = null;
			}
		} else {
			rb_plat_order.setVisibility(View.VISIBLE);
			if (needSwitchToPDO) {
				rb_plat_order.setChecked(true);
				needSwitchToPDO = false;
			}
		}
	}

	/**
	 * When receiving closes, the send tab is checked instead if it is visible; the receive
	 * fragment is kept.
	 */
	public void closeRecive(boolean isclose) {
		rb_express_rec.setVisibility(isclose ? View.GONE : View.VISIBLE);
		if (isclose && rb_express_send.getVisibility() == View.VISIBLE) {
			// 同 closeDispatchPackage
			rb_express_send.setChecked(true);
		}
	}

	@Override
	public void taskStart() {
		dialogShow("正在查询...");
	}

	/**
	 * -1 means the total count could not be fetched, which blocks select-all and chosen-count
	 * updates. Otherwise the label shows the chosen count and the bean is marked type 1.
	 */
	@Override
	public void countBack(int countTotal) {
		dialogHide();
		ALotActionBean bean = getBean();
		if (bean == null) {
			return;
		}
		bean.countTotal = countTotal;
		mNoSelect.setVisibility(View.GONE);
		mSomeoneSelect.setVisibility(View.VISIBLE);
		if (countTotal == -1) {
			mPicSelectAll.setVisibility(View.GONE);
			mTextSelectAll.setVisibility(View.GONE);
			mLeftCount.setText("获取订单数量失败");
			getOrderTotal = false;
		} else {
			mTextSelectAll.setVisibility(View.GONE);
			mPicSelectAll.setVisibility(View.GONE);
			getOrderTotal = true;
			if (deliveryFragment != null) {
				DeliveryBaseFragment curFragment = deliveryFragment.getCurFragment();
				if (curFragment == null) {
					return;
				} else {
					int chooseCount = bean.chooseCount;
					String show = "已选择" + chooseCount + "个订单";
					bean.type = 1;
					mLeftCount.setText(show);
				}
			}
		}
	}

	/**
	 * One bean per sub-list, created on first use: index 0 for no-express-number, 1 for
	 * has-express-number, 2 for unpaid. Any other sub-list, such as already-sent, gets null, and
	 * callers then skip their updates.
	 */
	private ALotActionBean getBean() {
		if (deliveryFragment != null) {
			DeliveryBaseFragment curFragment = deliveryFragment.getCurFragment();
			if (curFragment == null) {
				return null;
			} else {
				if (beanList == null) {
					beanList = new ArrayList<>();
					beanList.add(new ALotActionBean());
					beanList.add(new ALotActionBean());
					beanList.add(new ALotActionBean());
				}
				ALotActionBean bean = null;
				if (curFragment instanceof NoExpressNumberFragment) {
					bean = beanList.get(0);
				} else if (curFragment instanceof HasExpressNumberFragment) {
					bean = beanList.get(1);
				} else if(curFragment instanceof UnPayFragment){
					bean = beanList.get(2);
				}
				return bean;
			}
		}
		return null;
	}

	private List<ALotActionBean> beanList;

	@Override
	public void noChoose() {
		ALotActionBean bean = getBean();
		if (bean != null) {
			bean.type = 0;
			mNoSelect.setVisibility(View.VISIBLE);
			mSomeoneSelect.setVisibility(View.GONE);
		}

	}

	/**
	 * Set by countBack. Until a total is known, chooseCountChange records the count in the bean
	 * but leaves the label unchanged.
	 */
	private boolean getOrderTotal;
	private boolean noNeedThis = true;

	@Override
	public void chooseCountChange(int countChoose) {
		mSomeoneSelect.setVisibility(View.VISIBLE);
		mNoSelect.setVisibility(View.GONE);
		ALotActionBean bean = getBean();
		if (bean == null) {
			return;
		}
		bean.chooseCount = countChoose;
		if (getOrderTotal) {
			if (deliveryFragment != null) {
				DeliveryBaseFragment curFragment = deliveryFragment.getCurFragment();
				if (curFragment == null) {
					return;
				} else {
					String show = "已选择" + countChoose + "个订单";
					bean.type = 1;
					mLeftCount.setText(show);
				}
			}
		}
	}

	/**
	 * Adds the dispatch fragment on first use, otherwise shows it, and checks the send tab.
	 */
	private void showDeliveryFragment(FragmentTransaction ft, boolean isPost) {
		if (dispatchFragment == null) {
			dispatchFragment = DispatchFragment.Companion.newInstance();
			ft.add(R.id.content_frame, dispatchFragment, TAG_DISPATCH);
		} else {
			ft.show(dispatchFragment);
		}
		rb_express_send.setChecked(true);
		ft.commit();
	}

	/**
	 * Adds the platform-order fragment on first use, otherwise shows it. toggleDispatchOrder sets
	 * the field back to null when the tab closes.
	 */
	private void showPlatformOrder(FragmentTransaction ft) {
		if (platformOrderFragment == null) {
			platformOrderFragment = PlatformOrderFragment.Companion.newInstance();
			ft.add(R.id.content_frame, platformOrderFragment, TAG_PLATFORM_ORDER);
		} else {
			ft.show(platformOrderFragment);
		}
		ft.commit();
	}

	/**
	 * 底部按钮文字颜色改变的监听类
	 */
	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Checked tabs use the theme blue and unchecked ones grey; one listener instance is
			// attached per tab.
			buttonView.setTextColor(isChecked ? getResources().getColor(R.color.blue_kuaidi100)
					: getResources().getColor(R.color.grey_878787));
		}
	}
}
