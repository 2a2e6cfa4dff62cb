/*
 * A settings screen that shows the courier's name, phone, ID number and outlet details, lets the
 * user pick a partner express company, and submits them for real-name authentication.
 * childCreateThing wires two view-model observers, fills the rows from the intent and login data,
 * then starts a quiet company load. The observers record the result in getCompanyStatus, and
 * mQuiet decides whether they prefill silently or show toasts, progress, the picker or brand
 * management. A click on the company row reads that state. The submit button validates the rows
 * and calls the API. onResume runs through an AndroidAOP join point.
 */
package com.eltara.courier.user.setting.auth;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.brand.ExpressBrandViewModel;
import com.eltara.courier.brand.bean.ExpressBrandData;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.StandardItem;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.ArrayList;

import org.json.JSONObject;

public class AnYiDiAuthPage extends TitleFragmentActivity{
	@Click
	@FVBId(R.id.page_anyidi_auth_company)
	private StandardItem mCompany;
	@FVBId(R.id.page_anyidi_auth_name)
	private StandardItem mName;
	@FVBId(R.id.page_anyidi_auth_phone)
	private StandardItem mPhone;
	@FVBId(R.id.page_anyidi_auth_id_number)
	private StandardItem mIdNumber;
	@FVBId(R.id.page_anyidi_auth_net_point_name)
	private StandardItem mNetPointName;
	@FVBId(R.id.page_anyidi_auth_net_point_code)
	private StandardItem mNetPointCode;
	@Click
	@FVBId(R.id.page_anyidi_auth_text_about_register_anyidi)
	private TextView mTextAboutRegisterAnyidi;
	@Click
	@FVBId(R.id.page_anyidi_auth_to_auth_and_open)
	private TextView mToAuthAndOpen;
	/**
	 * Stays null until a non-empty brand list arrives; the DONE_HAS_COMPANY branch in
	 * onClickNotBack relies on it having been built.
	 */
	private WheelDialogNew chooseCompanyDialog;
	/**
	 * Short display names, in the same order as the brand list they were built from.
	 */
	private String[] companyNames;

	public static final String KEY_CARD_NUM = "cardNumber";
	private static final int GET_COMPANY_STATUS_GETTING = 0;
	private static final int GET_COMPANY_STATUS_DONE_HAS_COMPANY = 1;
	private static final int GET_COMPANY_STATUS_DONE_NO_COMPANY = 2;
	private static final int GET_COMPANY_STATUS_FAILED = 3;
	/**
	 * Starts at -1, which matches none of the four states, so a company-row click at that point
	 * falls to the default branch.
	 */
	private int getCompanyStatus = -1;
	/**
	 * Set by tryGetCompany and read by both observers; when true they skip toasts, progress,
	 * navigation and the picker dialog.
	 */
	private boolean mQuiet;

	private ExpressBrandViewModel viewModel;
	private volatile AndroidAopJoinPoint onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOPField;

	@Override
	protected String getTitleText() {
		return "实名寄件辅助工具";
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.page_anyidi_auth;
	}

	@Override
	protected void childCreateThing() {
		viewModel = ExtensionsKt.getViewModel(this, ExpressBrandViewModel.class);
		// A null or empty list means no partner company; otherwise the picker is rebuilt. In quiet
		// mode the first company is prefilled; in non-quiet mode the picker is shown.
		viewModel.getExpressBrandList().observe(this, list -> {
			if (list==null||list.size() == 0) {
				getCompanyStatus = GET_COMPANY_STATUS_DONE_NO_COMPANY;
				if (!mQuiet) {
					showToast("请先添加合作快递公司");
					// The gray flag chooses between the new and old brand management screen; the
					// same choice is repeated in onClickNotBack.
					if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
						startActivity(ExpressBrandManageActivityNew.Companion.newIntent(AnYiDiAuthPage.this));
					} else {
						startActivity(ExpressBrandManageActivity.Companion.newIntent(AnYiDiAuthPage.this));
					}
				}
			} else {
				getCompanyStatus = GET_COMPANY_STATUS_DONE_HAS_COMPANY;
				initChooseCompanyDialog(list);
				if (mQuiet) {
					// Quiet mode preselects the first company, shown by its short name, so the row
					// is filled without any dialog.
					String kuaidiCom = list.get(0).getKuaidiCom();
					mCompany.setRightText(DBHelper.getShortNameByComcode(AnYiDiAuthPage.this,kuaidiCom));
				} else {
					chooseCompanyDialog.show();
				}
			}
		});
		// RUNNING shows progress only when not quiet. FAILED and every other status hide progress,
		// even when nothing was shown. Only FAILED changes getCompanyStatus.
		viewModel.getLoadExpressBrandStatus().observe(this,status -> {
			if (status== Status.RUNNING) {
				if (!mQuiet) {
					progressShow("正在获取快递公司信息...");
				}
			} else if (status== Status.FAILED) {
				progressHide();
				getCompanyStatus = GET_COMPANY_STATUS_FAILED;
				if (!mQuiet) {
					showToast("获取快递公司失败");
				}
			} else {
				progressHide();
			}
		});
		mNetPointName.setEditType();
		mNetPointCode.setEditType();
		// The ID number comes from the KEY_CARD_NUM extra and is shown without checks; it is read
		// back unchanged at submit.
		String idNumber = getIntent().getStringExtra(KEY_CARD_NUM);
		mIdNumber.setRightText(idNumber);
		mName.setRightText(LoginData.getInstance().getLoginData().getName());
		mPhone.setRightText(LoginData.getInstance().getLoginData().getPhone());
		mNetPointName.setRightText(LoginData.getInstance().getMktInfo()
				.getMktName());
		// The first load is quiet, so opening the page neither pops the picker nor jumps to brand
		// management.
		tryGetCompany(true);

		// Two colored HTML fragments are joined: grey explanatory text, then blue link-style text.
		// A tap on this TextView opens a web page in onClickNotBack.
		mTextAboutRegisterAnyidi.setText(Html.fromHtml(
				FromHtmlUtil.getHtmlString("888888","开通实名需要认证您的快递员信息，如果认证不成功，请查看是否已经注册安易递，"
				)+
				FromHtmlUtil.getHtmlString("4087e5","点此注册安易递")));
	}

	/**
	 * State and mode are set before the load starts because the observers read them. A click
	 * during the load therefore gets the please-wait toast.
	 */
	private void tryGetCompany(final boolean quiet) {
		getCompanyStatus = GET_COMPANY_STATUS_GETTING;
		mQuiet = quiet;
		viewModel.loadExpressBrand(true);
	}
	/**
	 * Rebuilt each time a non-empty list arrives. The chosen short name goes into the company row,
	 * and toAuthAndOpen maps it back to a company code.
	 */
	private void initChooseCompanyDialog(ArrayList<ExpressBrandData> data){
		companyNames = new String[data.size()];
		for (int i = 0;i<data.size();i++){
			String kuaidiCom = data.get(i).getKuaidiCom();
			companyNames[i] = DBHelper.getShortNameByComcode(this,kuaidiCom);
		}
		chooseCompanyDialog = new WheelDialogNew(this, companyNames);
		chooseCompanyDialog.setDialogTitle("请选择快递公司");
		chooseCompanyDialog.setOnEnsureClickListener(currentItem -> mCompany.setRightText(currentItem));
	}

	@Override
	protected void onClickNotBack(View v) {
		switch (v.getId()) {
		case R.id.page_anyidi_auth_company:
			switch (getCompanyStatus) {
				case GET_COMPANY_STATUS_GETTING:
					showToast("正在获取数据，请稍等");
					break;
				case GET_COMPANY_STATUS_FAILED:
					// A retry after failure is not quiet, so its result shows the picker or sends
					// the user to add a company.
					tryGetCompany(false);
					break;
				case GET_COMPANY_STATUS_DONE_NO_COMPANY:
					showToast("请先添加合作快递公司");
					if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
						startActivity(ExpressBrandManageActivityNew.Companion.newIntent(AnYiDiAuthPage.this));
					} else {
						startActivity(ExpressBrandManageActivity.Companion.newIntent(AnYiDiAuthPage.this));
					}
					break;
				case GET_COMPANY_STATUS_DONE_HAS_COMPANY:
					chooseCompanyDialog.show();
					break;
				// Reached only for the initial -1 state, before any load has started.
				default:
					showToast("状态异常，无法操作");
					break;
			}

			break;
		case R.id.page_anyidi_auth_text_about_register_anyidi:
			WebHelper.openWeb(this, "https://a.app.qq.com/o/simple.jsp?pkgname=cn.aiqy.demo_postman");
			break;
		case R.id.page_anyidi_auth_to_auth_and_open:
			// Company and outlet name are required; the outlet code is not checked and is passed
			// as entered, empty or not.
			String company = mCompany.getRightText();
			if (StringUtils.noValue(company)) {
				showToast("请选择快递公司");
				return;
			}
			String netPointName = mNetPointName.getRightText();
			if (StringUtils.noValue(netPointName)) {
				showToast("请输入网点名称");
				return;
			}
			toAuthAndOpen(company,netPointName);
			break;
		}
	}

	/**
	 * Sends the displayed name, phone and ID number with the company code looked up from its short
	 * name. Success hides progress and closes the page. Failure keeps the page open and appends
	 * the server message to the toast.
	 */
	private void toAuthAndOpen(String company, String netPointName) {
		String name = mName.getRightText();
		String phone = mPhone.getRightText();
		String idNumber = mIdNumber.getRightText();
		String companyCode = DBHelper.getComcodeByChName(this,company);
		String netPointCode = mNetPointCode.getRightText();
		progressShow("正在认证...");
		CourierHelperApi.anYiDiAuthAndOpen(name, phone, idNumber, companyCode, netPointName, netPointCode, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				progressHide();
				showToast("认证成功");
				finish();
			}

			@Override
			public void notSuc(String errMsg) {
				progressHide();
				showToast("认证失败，"+errMsg);
			}
		});
	}

	// onResume is routed through the AndroidAOP join point, which finally calls the original body below
	@Override
	@AopKeep
	protected void onResume() {
		try {
			// The join point is built lazily, once per instance, using a double-checked lock on
			// the volatile field. Later resumes reuse it.
			if (onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOPField == null) {
				synchronized (this) {
					if (onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_user_setting_auth_AnYiDiAuthPage$Invoke2119110df1906edef977547a8b0340d3",
								AnYiDiAuthPage.class, "onResume",
								"onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOP", false, this);
						// The MatchActLifecycle matcher is attached. Empty arg and param arrays
						// match the no-argument signature.
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new AnYiDiAuthPage$Invoke2119110df1906edef977547a8b0340d3(), false);
						onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOPField = point;
					}
				}
			}
			// onResume has no arguments, so null is passed. The Invoke adapter class then calls
			// the method below.
			onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOPField.joinPointExecute(null, null);
		} catch (Throwable undeclared$) {
			// Any throwable from the aspect chain is rethrown unchanged instead of being wrapped,
			// since onResume cannot declare checked exceptions.
			throw rethrow$(undeclared$);
		}
	}

	@AopKeep
	public final void onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOP() {
		// The real lifecycle call. It is reached only through the join point's invoke adapter.
		super.onResume();
	}

	// Rethrows any throwable without having to declare it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}

}
