/*
 * A screen that reads a customer's "id", share "params" and "url" from its launching intent and
 * offers follow-up actions. The title-bar delete button opens a confirm dialog whose right button
 * calls delete, which sends a remote delete request. If the request succeeds, the list page's
 * refresh flag is set and this screen closes. Other buttons share a mini program through
 * ShareManager, open the price table for this customer, copy a fixed link to the clipboard, or ask
 * MonthPeopleHelper to resend activation. onActivityResult forwards results to ShareManager so
 * share outcomes reach the callbacks in shareMonth.
 */
package com.eltara.courier.mine.view.month;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.jiguang.JGMin;
import com.eltara.courier.jiguang.JShareUtil;
import com.eltara.courier.mine.view.price.PriceTableListMonth;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.MapperShareData;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.List;

/**
 * 协议客户创建成功页面
 */
public class MonthPeopleCreateSuccessPage extends BaseFragmentActivity  implements View.OnClickListener {

	@FVBId(R.id.activity_title_text)
	private TextView mTitle;
	@Click
	@FVBId(R.id.activity_title_back)
	private ImageButton mBack;
	@Click
	@FVBId(R.id.activity_title_text_right)
	private TextView mDelete;
	@Click
	@FVBId(R.id.page_scan_bind_month_wechat)
	private TextView mWeChat;
	@Click
	@FVBId(R.id.page_month_people_create_success_to_price)
	private TextView mToPrice;
	@Click
	@FVBId(R.id.page_month_people_create_success_ignore)
	private TextView mIgnore;
	@Click
	@FVBId(R.id.page_month_people_create_copy_url)
	private TextView mTvCopyUrl;

	@Click
	@FVBId(R.id.resend_activation_sms)
	private TextView mTvResend;

	/**
	 * Bound to this activity in onCreate; only the resend-activation click uses it here.
	 */
	public MonthPeopleHelper monthPeopleHelper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is set before the annotated views are needed, since initTitleThing writes
		// straight to mTitle and mDelete.
		setContentView(R.layout.page_month_people_create_success);
		LW.go(this);
		initTitleThing();

		monthPeopleHelper = new MonthPeopleHelper().bind(this);

	}

	/**
	 * 初始化title
	 */
	private void initTitleThing(){
		//设置一下标题
		mTitle.setText("协议客户管理");
		mDelete.setText("删除");
		mDelete.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.activity_title_back:
				//返回上一层
				finish();
				break;
			case R.id.activity_title_text_right:
				//删除
				if (ensureDeleteDialog == null){
					//还没创建dialog，创建一个dialog
					ensureDeleteDialog = new MineYesOrNotDialog(this);
					ensureDeleteDialog.setDialogTitle("该客户处于待激活状态，确定要删除吗？");
					ensureDeleteDialog.setLeftButtonText("取消");
					ensureDeleteDialog.setRightButtonText("确定");
					ensureDeleteDialog.setButtonClickListener(new DeleteConfirmListener(this));
				}
				ensureDeleteDialog.show();
				break;
			case R.id.page_scan_bind_month_wechat:
				//微信邀请协议客户绑定
				shareMonth();
				break;
			case R.id.page_month_people_create_success_to_price:
				//设置价格表
				Intent intent = new Intent(this, PriceTableListMonth.class);
				// The incoming extra "id" is passed on under a different key, "customerId".
				intent.putExtra("customerId", getIntent().getStringExtra("id"));
				startActivity(intent);
				break;
			case R.id.page_month_people_create_success_ignore:
				//跳过
				finish();
				break;
			case R.id.page_month_people_create_copy_url:
				//复制弹框地址
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The copied text is a fixed link, not taken from the intent extras.
				ClipData clipData = ClipData.newPlainText(null, "https://business.example");
				cmb.setPrimaryClip(clipData);
				ToastExtKt.toast("链接已复制到剪切板");
				break;
			case R.id.resend_activation_sms:
				//重新获取短信验证
				monthPeopleHelper.showImageCaptchaDialog(getIntent().getStringExtra("id"));
				break;
		}
	}



	/** 确定要删除协议客户的对话框 */
	private MineYesOrNotDialog ensureDeleteDialog;
	/** 确定删除按钮的监听器 */
	private static class DeleteConfirmListener implements MineYesOrNotDialog.ButtonClickListener{

		final MonthPeopleCreateSuccessPage page;
		DeleteConfirmListener(final MonthPeopleCreateSuccessPage page){
			this.page=page;
		}

		@Override
		public void leftButtonClick() {
		}

		@Override
		public void rightButtonClick() {
			//确定删除
			page.delete();
		}
	}
	/** 执行删除 */
	final void delete(){
		// The progress indicator is hidden in both callbacks, so it clears on success and on
		// failure.
		progressShow("正在删除...");
		CourierHelperApi.deleteMonthUnactive(getIntent().getStringExtra("id"), new CourierHelperApi.DeleteMonthUnactiveCallBack() {

			@Override
			public void deleteMonthUnactiveSuc() {
				//删除成功
				MonthPeopleListPage.needRefreshData=true;
				finish();
				progressHide();
				showToast("删除成功");
			}

			@Override
			public void deleteMonthUnactiveFail(String msg) {
				//删除失败
				progressHide();
				// The server message is appended, e.g. msg "网络异常" gives "删除失败，网络异常".
				showToast("删除失败，"+msg);
			}
		});
	}


	/**
	 * 分享一个微信小程序
	 */
	private void shareMonth() {
		// Any exception while building or starting the share is caught, printed, and reported with
		// the same "分享出错" toast as onError.
		try {
			//先判断微信是否存在
			if (!isWeixinAvilible(this)) {
				Toast.makeText(this, "没有安装微信无法分享", Toast.LENGTH_SHORT).show();
				return;
			}
			// The title is the logged-in user's name plus a fixed invitation suffix; params and
			// url come from the launching intent.
			final JGMin itemShare = JShareUtil.getMonthUMMin(this,
					LoginData.getInstance().getLoginData().getName() + "邀请您成为周期协议客户",
					"可以批量下单啦",
					getIntent().getStringExtra("params"),
					getIntent().getStringExtra("url"));
			// The JGMin item is converted by MapperShareData before ShareManager sends it.
			// Success, error and cancel each show their own toast; onStart does nothing.
			ShareManager.Companion.getInstance().shareMiniProgram(this, MapperShareData.Companion.mapperJGMin(itemShare), new IShareCallback() {
				@Override
				public void onStart(SharePlatform sharePlatform) {

				}

				@Override
				public void onSuccess(SharePlatform sharePlatform) {
					Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享成功", Toast.LENGTH_SHORT).show();
					progressHide();
				}

				@Override
				public void onError(SharePlatform sharePlatform, Throwable throwable) {
					Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享出错", Toast.LENGTH_SHORT).show();
					progressHide();
				}

				@Override
				public void onCancel(SharePlatform sharePlatform) {
					Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享取消", Toast.LENGTH_SHORT).show();
					progressHide();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			progressHide();
			Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享出错", Toast.LENGTH_SHORT).show();
		}
	}



	/**
	 * 检测微信是否存在
	 * @param context
	 * @return
	 */
	private boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// The flag 0 asks for basic package info only; every installed package name is logged
		// while scanning.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息

		if (pinfo != null) {
			// Linear scan that returns true at the first package named "com.tencent.mm"; a null
			// list or no match gives false.
			for (int i = 0; i < pinfo.size(); i++) {
				PackageInfo info = pinfo.get(i);
				String pn = pinfo.get(i).packageName;
				ToggleLog.d("install", "已安装 " + pn);
				if (info.packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, ShareManager would not receive results delivered to this
		// activity.
		ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

}
