/*
 * Screen for adding a new employee or editing an existing one, with the mode taken from the
 * "isModify" intent extra. Setup fills the form from the passed CourierInfo or from defaults,
 * wires the switch listeners and, in edit mode, loads the employee's shared brands through
 * BrandShareViewModel. The avatar flow chains activity results: pick or capture an image, crop it
 * to 200x200 into a UUID-named file, then decode it into newHeadBitmap. Saving validates name and
 * phone, uploads a new avatar if there is one, then sends every switch state and the view
 * permission to the add/modify API. In edit mode, leaving asks whether to save when infoIsChange
 * finds a difference.
 */
package com.eltara.martin.mine.view.employee;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.customwidget.SwitchView;
import com.dornemex.mylibrary.data.CourierInfo;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.result.Event;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.ui.dialog.TripleAlertDialog;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.brand.BrandShareViewModel;
import com.eltara.courier.brand.EleBillShareManageActivity;
import com.eltara.courier.common.AppContext;
import com.eltara.martin.mine.helper.EmployeeManagerHelper;
import com.eltara.martin.mine.view.TakePicActivity;
import com.eltara.martin.mine.view.camera.CropImage;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.PhoneCheckUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * @description 添加/编辑员工页 添加员工后返回上一页，刷新数据
 */
public class AddOrModifyEmployeePage extends TitleFragmentActivity {
	/**
	 * Folder name under the external storage root, shared by the capture path and the crop output
	 * path.
	 */
	public static final String AVATAR = "/courierhelper_avatar";
	/**
	 * Request code for the crop screen; on OK the image is decoded from the file named by
	 * lastfname.
	 */
	public static final int RESULT_EDIT_IMAGE = 2;
	public static final int RESULT_LOCAL_IMAGE = 1; // 选择本地图片
	/**
	 * Request code for TakePicActivity; the photo is written to captureFileName under the avatar
	 * folder.
	 */
	public static final int RESULT_CAPTURE_IMAGE = 3;// 启动拍照
	/**
	 * A fixed name, so each capture replaces the previous temporary photo.
	 */
	private final String captureFileName = "capture_temp.jpg";
	/**
	 * Request code for brand share management; an OK result reloads the share list.
	 */
	public static final int REQUEST_CODE_TO_ELE_BILL_SHARE = 4;
	/**
	 * Written by getOutPath each time a crop starts and read when the crop returns; being static,
	 * it is held at class level, not per page.
	 */
	private static String lastfname; // 记录最后一次
	private boolean isModify; //是否为修改（true是修改） 否则为添加
	private boolean isFromDetail;//是否为从员工详情页跳转到此页面（是则保存时将info传回）
	/**
	 * Set only in edit mode; while adding it stays null, so calls pass "" or null as the id.
	 */
	private CourierInfo info;
	@FVBId(R.id.page_add_new_employee_name)
	private StandardItem mName;
	@FVBId(R.id.page_add_new_employee_phone)
	private StandardItem mPhone;
	@Click
	@FVBId(R.id.page_add_new_employee_head)
	private ImageView mHead;

	/**
	 * 员工权限相关
	 */
	@FVBId(R.id.employee_upgrade_switch)
	private SwitchView mUpgradeSwitch;//是否升级员工为副店长
	@FVBId(R.id.page_add_new_employee_identity)
	private TextView mTvIdentity;//是否升级员工身份 显示／隐藏
	@Click
	@FVBId(R.id.employee_permissions_ll_content)
	private LinearLayout mLlPermissions;// 查看/接单权限 布局
	@FVBId(R.id.employee_permissions_tv_content)
	private TextView mTvPermissions;
	@FVBId(R.id.employee_permissions_iv_skip)
	private ImageView mIvPermissions;
	/**
	 * 共享相关
	 */
	private BrandShareViewModel viewModel;
	/**
	 * User id from the latest share list result, handed to brand share management; stays 0 until a
	 * result supplies one.
	 */
	private long mSkipToShareListUserId;
	@FVBId(R.id.create_or_modify_month_people_info_share)
	private SwitchView mShare;// 是否共享 switch视图
	@Click
	@FVBId(R.id.employee_expressBrand_share_ll_content)
	private LinearLayout mLlShareContent;
	@FVBId(R.id.employee_expressBrand_share)
	private LinearLayout mLlEleBillLogo;//电子面单logo
	@FVBId(R.id.employee_expressBrand_share_load_failure)
	private TextView mTvBrandShareLoadFail;

	@FVBId(R.id.create_or_modify_month_people_info_cancel)
	private SwitchView mCancel;// 账号是否可用，
	@Click
	@FVBId(R.id.page_add_new_employee_ensure)
	private TextView mEnsure;
	/**
	 * Set only after a successful crop; when non-null, check uploads it before saving and
	 * infoIsChange counts it as a change.
	 */
	private Bitmap newHeadBitmap;
	/**
	 * Holds the existing icon URL in edit mode and is replaced by the upload result.
	 */
	private String headUrl;
	private MineYesOrNotDialog ifSaveDialog;
	private NotShareTipsDialog notShareTipsDialog;//自己设计的另一个弹框
	//当前是否显示订单筛选
	@FVBId(R.id.create_or_modify_month_people_info_order_filter)
	private SwitchView mOrderFilter;//订单筛选
	@FVBId(R.id.create_or_modify_month_people_info_tips_about_order_filter_close)
	private TextView mTipsAboutFilterClose;
	/**************************************副店长权限需求相关的修改****************************************/
	private int mCurrentPermission = 1;
	/**
	 * False while the employee is upgraded, which blocks the permission picker.
	 */
	private boolean mPermissionSelectAble = true;//是否可选择查看权限
	private EmployeeManagerHelper mEmployeeHelper;

	/**
	 * 编辑资料页的监听事件
	 */
	@Override
	protected void onClickNotBack(View v) {
		// Handles the clickable views of the form; the back button is handled separately by
		// backPress.
		switch (v.getId()) {
			case R.id.page_add_new_employee_head:
				doPickPhotoAction();
				break;
			case R.id.page_add_new_employee_ensure:
				check();
				break;
			case R.id.employee_expressBrand_share_ll_content://跳转到 电子面单品牌设置 页面
				// The management screen gets mSkipToShareListUserId; its result comes back under
				// REQUEST_CODE_TO_ELE_BILL_SHARE.
				startActivityForResult(EleBillShareManageActivity.Companion.getShareManageIntent(this, 1, mSkipToShareListUserId, null), REQUEST_CODE_TO_ELE_BILL_SHARE);
				break;
			case R.id.employee_permissions_ll_content://选择员工查看权限
				// The permission can be chosen only while the employee is not upgraded; otherwise
				// a toast is shown.
				if (mPermissionSelectAble) {
					showPermissionsSelectDialog();
				} else {
					ToastUtils.showLong("\u5173\u95ed\u526f\u5e97\u957f\u6743\u9650\u624d\u53ef\u4fee\u6539\u8be5\u9879");
				}

				break;
			default:
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	/**
	 * 选择图片
	 */
	public void doPickPhotoAction() {
		// No dialog is shown once the activity is finishing.
		if (isFinishing()) return;
		String title = "\u56fe\u7247\u6765\u6e90";
		CharSequence[] items = {"\u672c\u5730\u56fe\u7247", "\u62cd\u7167", "\u53d6\u6d88"};
		// Index 0 opens the gallery and 1 the camera; index 2 or any other index just closes. The
		// callback returns null for every choice.
		UIExtKt.showSingleSelectDialog(this, title, items, (selectedIndex, which) -> {
			switch (selectedIndex) {
				case 0:
					startPhoto();
					break;
				case 1:
					startCamera();
					break;
				default:
					break;
			}
			return null;
		});
	}

	/**
	 * 打开本地相册
	 */
	public void startPhoto() {
		// GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as a stream; the
		// chosen Uri comes back in data under RESULT_LOCAL_IMAGE.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"),
				RESULT_LOCAL_IMAGE);
	}

	/**
	 * 启动拍照功能，然后启动裁剪
	 */
	public void startCamera() {
		// The target path goes under EXTRA_OUTPUT as a plain string, not a Uri; onActivityResult
		// rebuilds the same path, so both places must stay in step.
		Intent intent = new Intent(this, TakePicActivity.class);
		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), AVATAR);
		File mTempDir = new File(dir, "avatar");
		// mkdirs creates both the AVATAR folder and its "avatar" subfolder when missing.
		if (!mTempDir.exists())
			mTempDir.mkdirs();
		File file = new File(mTempDir, captureFileName);
		String mPath = Uri.fromFile(file).getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mPath);
		startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case RESULT_LOCAL_IMAGE:
				if (resultCode == RESULT_OK) {
					// The picked image Uri goes straight into cropping; nothing is decoded here.
					startCropImage(data.getData());
				}
				break;
			case RESULT_EDIT_IMAGE:
				if (resultCode == RESULT_OK) {
					// Reads the crop output from the path getOutPath produced;
					// BitmapFactory.decodeFile returns null when the file can't be decoded.
					newHeadBitmap = BitmapFactory.decodeFile(getFile(lastfname)
							.getAbsolutePath());
					mHead.setImageBitmap(newHeadBitmap);
				}
				break;
			case RESULT_CAPTURE_IMAGE:
				if (resultCode == RESULT_OK) {
					// Rebuilds exactly the path startCamera handed to TakePicActivity, then crops
					// that file.
					File dir = new File(Environment
							.getExternalStorageDirectory().getAbsolutePath(),
							AVATAR);
					File mTempDir = new File(dir, "avatar");
					if (!mTempDir.exists()) {
						mTempDir.mkdirs();
					}
					File file = new File(mTempDir, captureFileName);
					Uri uri = Uri.fromFile(file);
					startCropImage(uri);
				} else if (resultCode == 1) {
					showToast("\u62cd\u7167\u5931\u8d25");
				}
				break;
			case REQUEST_CODE_TO_ELE_BILL_SHARE://同步分润信息改变
				if (resultCode == RESULT_OK) {
					// Reloads the list so the logos and the share switch reflect changes made on
					// the management screen.
					viewModel.getWorkerEleShareList(info != null ? info.id : "");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Draws up to four 18dp circular logos, 6dp apart, each looked up by company code; Glide shows
	 * unknown_company on error. When a fifth code exists, the fourth icon becomes the "more" image
	 * and the loop stops: 6 codes give 3 logos plus the more icon.
	 */
	private void adapterShareLogo(ArrayList<String> logoList) {
		// Clears previous icons so repeated loads don't pile up.
		mLlEleBillLogo.removeAllViews();
		for (int i = 0; i < logoList.size(); i++) {
			if (i >= 4) {
				((ImageView) mLlEleBillLogo.getChildAt(3)).setImageResource(R.drawable.mkt_qrcode_icon_more);
				break;
			}
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ToolUtil.dp2px(18), ToolUtil.dp2px(18));
			layoutParams.setMargins(ToolUtil.dp2px(6), 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			String logoUrl = DBHelper.getLogoUrlByComcode(AppContext.get(), logoList.get(i));
			Glide.with(this).load(logoUrl).error(R.drawable.unknown_company).transform(new GlideCircleTransform()).into(imageView);
			mLlEleBillLogo.addView(imageView);
		}
		mLlEleBillLogo.setVisibility(View.VISIBLE);
	}

	/**
	 * 启动裁剪
	 */
	void startCropImage(Uri uri) {
		// Aspect and output sizes are all 200, giving a square 200x200 crop; the output path comes
		// from getOutPath, which also sets lastfname, so it must run once per crop.
		Bundle bundle = new Bundle();
		bundle.putInt("aspectX", getOutputX());
		bundle.putInt("aspectY", getOutputY());
		bundle.putInt("outputX", getOutputX());
		bundle.putInt("outputY", getOutputY());
		bundle.putBoolean("return-data", true);
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtras(bundle);
		intent.putExtra("noFaceDetection", false);
		intent.setData(uri);
		intent.putExtra("outFilePath", getOutPath());
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("saveText", getSaveText());
		startActivityForResult(intent, RESULT_EDIT_IMAGE);
	}

	public String getOutPath() {
		// A fresh UUID name each call means crops never overwrite each other's output.
		lastfname = UUID.randomUUID().toString() + ".jpg";
		return getFile(lastfname).getAbsolutePath();
	}

	public File getFile(String name) {
		// Returns null for a null name; otherwise returns a File under AVATAR/file, creating the
		// folders but not the file.
		if (name == null)
			return null;
		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), AVATAR);
		File mTempDir = new File(dir, "file");
		if (!mTempDir.exists())
			mTempDir.mkdirs();
		return new File(mTempDir, name);
	}

	/**
	 * Equal to getOutputY, so the crop is square.
	 */
	int getOutputX() {
		return 200;
	}

	int getOutputY() {
		return 200;
	}

	/**
	 * The crop screen receives an empty save text.
	 */
	public String getSaveText() {
		return "";
	}

	@Override
	protected void childCreateThing() {

		// initOperationType must run before initShareData, which returns early unless isModify is
		// set and reads info for the id.
		initItemSetting();
		initOperationType();
		initSwitchListener();
		initShareData();
		initEmployeeManagerHelper();
	}

	private void initEmployeeManagerHelper() {
		// When the check succeeds and the employee may be a deputy manager, the switch opens, the
		// permission is locked to 1 and the identity label shows. When it succeeds without that,
		// the paid tip shows the remaining count. In both other cases the switch stays closed and
		// the current permission is kept.
		mEmployeeHelper = new EmployeeManagerHelper();
		mEmployeeHelper.bind(this);
		mEmployeeHelper.setCheckAssistantResultListener((isSuc, isAssistant, remainingNum) -> {
			if (isSuc) {
				if (isAssistant) {
					mUpgradeSwitch.setOpened(true);
					setPermissionItem(false, 1);
					mTvIdentity.setVisibility(View.VISIBLE);
				} else {
					showPaidTip(remainingNum);
					mUpgradeSwitch.setOpened(false);
					setPermissionItem(true, mCurrentPermission);
				}
			} else {
				mUpgradeSwitch.setOpened(false);
				setPermissionItem(true, mCurrentPermission);
			}
			return null;
		});
	}

	private void initShareData() {
		// Edit mode only; when adding, viewModel stays null, and the share switch listener calls
		// it only in edit mode.
		if (!isModify) return;
		viewModel = ViewModelProviders.of(this).get(BrandShareViewModel.class);
		viewModel.initViewModel();
		// RUNNING shows the progress dialog with the message, FAILED toasts the error message and
		// hides it, and any other status just hides it.
		viewModel.getGlobalLoading().observe(this, new Observer<Event<NetworkState>>() {
			@Override
			public void onChanged(Event<NetworkState> o) {
				// Returns when getContentIfNotHandled yields null; otherwise peekContent reads the
				// state.
				if (o == null || o.getContentIfNotHandled() == null) return;
				NetworkState networkState = o.peekContent();
				if (networkState.getStatus() == Status.RUNNING) {
					String loading = networkState.getMsg();
					progressShow(loading);
				} else if (networkState.getStatus() == Status.FAILED) {
					showToast(networkState.getError().getMessage());
					progressHide();
				} else {
					progressHide();
				}
			}
		});
		// The result carries a success flag, an optional user id and a list of company codes.
		viewModel.getWorkerEleShareList().observe(this, employeeShareStatus -> {
			boolean isSuc = employeeShareStatus.component1();
			if (employeeShareStatus.component2() != null) {
				mSkipToShareListUserId = employeeShareStatus.component2();
			}
			ArrayList<String> comList = employeeShareStatus.component3();
			//此处需要从是否网络加载成功逻辑来判断
			if (isSuc) {
				// On success an empty list forces the switch off and hides the content; the toast
				// appears only if the switch was already off.
				if (comList == null || comList.size() == 0) {
					if (!mShare.isOpened()) {
						ToastUtil.show("\u6682\u65e0\u7535\u5b50\u9762\u5355\u53ef\u4ee5\u5171\u4eab\uff0c\u8bf7\u5148\u6dfb\u52a0\u7535\u5b50\u9762\u5355");
					}
					mShare.setOpened(false);
					mLlShareContent.setVisibility(View.GONE);

				} else {
					//显示面单，显示开关到开启状态
					adapterShareLogo(comList);
					// A non-empty list draws the logos and forces the switch on.
					mShare.setOpened(true);
					mLlShareContent.setVisibility(View.VISIBLE);

				}
			} else {
				//加载失败：保持开关原状态，开启时显示加载失败提示
				if (mShare.isOpened()) {
					mTvBrandShareLoadFail.setVisibility(View.VISIBLE);
					mLlEleBillLogo.setVisibility(View.GONE);
					mLlShareContent.setVisibility(View.VISIBLE);
					mShare.setOpened(true);
				} else {
					mLlShareContent.setVisibility(View.GONE);
					mShare.setOpened(false);

				}
			}
		});
		// First load; the id is "" when info is null.
		viewModel.getWorkerEleShareList(info != null ? info.id : "");
	}

	private void initOrderFilterListener() {
		// Turning the filter on hides the close tip and turning it off shows it; the listener
		// flips the switch itself with toggleSwitch.
		mOrderFilter.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(SwitchView view) {
				view.toggleSwitch(true);
				mTipsAboutFilterClose.setVisibility(View.GONE);
			}

			@Override
			public void toggleToOff(SwitchView view) {
				view.toggleSwitch(false);
				mTipsAboutFilterClose.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initSwitchListener() {
		mShare.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(SwitchView view) {
				// In edit mode the view model is called instead of toggleSwitch; when adding, the
				// switch flips locally and its value is only sent on save.
				if (isModify) {
					viewModel.updateWorkerEleShareMainSwitch(info != null ? info.id : "", true);
				} else {
					view.toggleSwitch(true);
				}
			}

			@Override
			public void toggleToOff(SwitchView view) {

				if (isModify) {
					// The dialog is created once and reused; its dismiss listener is set again on
					// each toggle, and the off update is sent on every dismiss.
					if (notShareTipsDialog == null) {
						notShareTipsDialog = new NotShareTipsDialog(AddOrModifyEmployeePage.this);
					}
					notShareTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							viewModel.updateWorkerEleShareMainSwitch(info != null ? info.id : "", false);
						}
					});
					notShareTipsDialog.show();

				} else {
					view.toggleSwitch(false);
				}
			}
		});
		/*********************************副店长添加监听*************************************/
		mUpgradeSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(SwitchView view) {
				// An employee who was already a deputy manager when loaded is upgraded again
				// without a check; anyone else goes through checkAssistantManagerAble, whose
				// result listener sets the switch.
				if (isModify && (info != null && info.assistantManager)) {
					mUpgradeSwitch.setOpened(true);
					setPermissionItem(false, 1);
					mTvIdentity.setVisibility(View.VISIBLE);
				} else {
					//检查是否用户可以享受副店长免费权益进行提示
					mEmployeeHelper.checkAssistantManagerAble(true);

				}
			}

			@Override
			public void toggleToOff(SwitchView view) {
				// Turning the switch off unlocks the picker and resets the permission to 1.
				view.toggleSwitch(false);
				mTvIdentity.setVisibility(View.GONE);
				setPermissionItem(true, 1);


			}
		});
	}


	private void initOperationType() {
		// In edit mode the "info" extra is required, because its fields are read without a null
		// check.
		isModify = getIntent().getBooleanExtra("isModify", false);
		isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
		if (isModify) {
			info = (CourierInfo) getIntent().getSerializableExtra("info");
			headUrl = info.iconUrl;
			mName.setRightText(info.name);
			mPhone.setRightText(info.phone);
			mShare.setOpened(info.shared());
			mCancel.setOpened(info.cancel());
			if (!StringUtils.noValue(info.iconUrl)) {
				Glide.with(this).load(info.iconUrl).placeholder(R.drawable.ico_photo).error(R.drawable.ico_photo)
						.into(mHead);
			}
			mTvIdentity.setVisibility(info.assistantManager ? View.VISIBLE : View.GONE);
			mUpgradeSwitch.setOpened(info.assistantManager);
			// An upgraded employee gets a locked picker; otherwise the stored lookgotwait becomes
			// the current permission.
			setPermissionItem(!info.assistantManager, info.lookgotwait);
		} else {

			// Defaults for adding: sharing off, account switch on, not upgraded, permission 1.
			mShare.setOpened(false);
			mCancel.setOpened(true);
			mTvIdentity.setVisibility(View.GONE);
			mUpgradeSwitch.setOpened(false);
			setPermissionItem(true, 1);
		}
	}

	private void initItemSetting() {
		// The name field takes at most 10 characters; the phone field is numeric with at most 11.
		mName.setEditType();
		mName.setEditLength(10);
		mPhone.setEditType();
		mPhone.setTextInputType(InputType.TYPE_CLASS_NUMBER);
		mPhone.setEditLength(11);
	}

	private void check() {
		final String name = mName.getRightText();
		// Checks run in order: name not empty and under 11 characters, then phone not empty and
		// accepted by PhoneCheckUtil. Each failure shows a toast and stops the save.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u5458\u5de5\u59d3\u540d", Toast.LENGTH_SHORT).show();
			return;
		}
		if (name.length() >= 11) {
			Toast.makeText(this, "\u540d\u5b57\u4e0d\u80fd\u8d85\u8fc7\u5341\u4e2a\u5b57", Toast.LENGTH_SHORT).show();
			return;
		}
		final String phone = mPhone.getRightText();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!PhoneCheckUtil.isMobilePhoneNumber(phone)) {
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
			return;
		}
		// A new avatar is uploaded first; if the upload fails the save is dropped and the page
		// stays open.
		if (newHeadBitmap != null) {
			progressShow("\u6b63\u5728\u4e0a\u4f20\u5934\u50cf...");
			CourierHelperApi.uploadPicToSa(newHeadBitmap, this, new CourierHelperApi.UploadPicBackCall() {
				@Override
				public void uploadSuc(String iconUrl) {
					// The uploaded URL replaces headUrl before addOrModify reads it, so the new
					// avatar is sent.
					headUrl = iconUrl;
					if (isModify) {
						progressShow("\u6b63\u5728\u4fee\u6539\u5458\u5de5\u4fe1\u606f...");
					} else {
						progressShow("\u6b63\u5728\u6dfb\u52a0\u5458\u5de5...");
					}
					addOrModify(name, phone);
				}

				@Override
				public void uploadFail() {
					progressHide();
					showToast("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				}
			});
		} else {
			if (isModify) {
				progressShow("\u6b63\u5728\u4fee\u6539\u5458\u5de5\u4fe1\u606f...");
			} else {
				progressShow("\u6b63\u5728\u6dfb\u52a0\u5458\u5de5...");
			}
			addOrModify(name, phone);
		}
	}

	private void addOrModify(String name, String phone) {
		// A null id is sent when info is null; the current permission is sent even while upgraded,
		// when it is 1.
		CourierHelperApi.addOrModifyEmployee(name, phone, headUrl, info == null ? null : info.id, mShare.isOpened(),
				mCancel.isOpened(), mCurrentPermission, mUpgradeSwitch.isOpened(), new CourierHelperApi.AddOrModifyEmployeeBackCall() {
					@Override
					public void addOrModifyEmployeeSuc() {
						progressHide();
						if (isModify) {
							showToast("\u4fee\u6539\u6210\u529f");
						} else {
							showToast("\u6dfb\u52a0\u6210\u529f");
						}
						// Static flag read by EmployeeListPage to reload its data.
						EmployeeListPage.needRefreshData = true;
						// syncInfo writes the saved form values into info before it is returned to
						// the caller.
						if (isFromDetail) {
							Intent intent = new Intent();
							syncInfo();
							intent.putExtra("info", info);
							setResult(RESULT_OK, intent);
						}
						// The page closes only on success; on failure it stays open with a toast.
						finish();
					}

					@Override
					public void addOrModifyEmployeeFail(String msg) {
						progressHide();
						if (isModify) {
							showToast("\u4fee\u6539\u5931\u8d25\uff0c" + msg);
						} else {
							showToast("\u6dfb\u52a0\u5931\u8d25\uff0c" + msg);
						}
					}
				});
	}

	private void syncInfo() {
		// Requires a non-null info; an empty headUrl keeps the old icon URL.
		info.setName(mName.getRightText());
		info.setPhone(mPhone.getRightText());
		if (StringUtils.hasValue(headUrl)) {
			info.iconUrl = headUrl;
		}
		info.setShared(mShare.isOpened());
		info.setCancel(mCancel.isOpened());
		/*********************************副店长添加*************************************/
		info.setAssistantManager(mUpgradeSwitch.isOpened());
		info.setLookGotWait(mCurrentPermission);
	}

	@Override
	public void onBackPressed() {
		// System back and the title back button both go through checkIfChangeInfo.
		checkIfChangeInfo();
	}

	@Override
	protected void backPress() {
		checkIfChangeInfo();
	}

	/**
	 * 检查用户是否修改了信息，修改了需要提示是否保存。
	 */
	private void checkIfChangeInfo() {
		// Adding never prompts; leaving discards the form.
		if (!isModify) {
			finish();
			return;
		}
		if (infoIsChange()) {
			// The dialog is built once; the right button runs check to validate and save, and the
			// left button leaves without saving.
			if (ifSaveDialog == null) {
				ifSaveDialog = new MineYesOrNotDialog(this);
				ifSaveDialog.setDialogTitle("\u662f\u5426\u4fdd\u5b58\u672c\u6b21\u4fee\u6539");

				ifSaveDialog.setLeftButtonText("\u53d6\u6d88");
				ifSaveDialog.setRightButtonText("\u4fdd\u5b58");

				ifSaveDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
					@Override
					public void leftButtonClick() {
						finish();
					}

					@Override
					public void rightButtonClick() {
						check();
					}
				});
			}
			ifSaveDialog.show();
		} else {
			finish();
		}
	}

	private boolean infoIsChange() {

		// Returns true at the first field that differs from the loaded info. A new avatar counts
		// even if it is the same picture. For example, loaded lookgotwait 0 with the upgrade
		// switch now on makes mCurrentPermission 1, which counts as a change.
		if (!info.name.equals(mName.getRightText())) {
			return true;
		}
		if (!info.phone.equals(mPhone.getRightText())) {
			return true;
		}
		if (!(info.shared() == mShare.isOpened())) {
			return true;
		}
		if (!(info.cancel() == mCancel.isOpened())) {
			return true;
		}
		if (newHeadBitmap != null) {
			return true;
		}
		/***********************副店长添加---判断逻辑*****************************/
		if (info.lookgotwait != mCurrentPermission) {
			return true;
		}
		if (info.assistantManager != mUpgradeSwitch.isOpened()) {
			return true;
		}
		return false;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.page_add_new_employee;
	}

	@Override
	protected String getTitleText() {
		return "\u5458\u5de5\u7ba1\u7406";
	}

	private void showPaidTip(Integer num) {
		// The remaining count is shown in red; the first button opens the recharge member page,
		// the second the membership info page, and the third only closes.
		new TripleAlertDialog()
				.content(new SpannableStringBuilder()
						.append("\u975e\u4f1a\u5458\u53ea\u80fd\u8bbe\u7f6e")
						.append(SpannableUtil.color(Color.RED, num.toString()))
						.append("\u4e2a\u526f\u5e97\u957f,\n")
						.append("\u5f00\u901a\u4f1a\u5458")
						.append(SpannableUtil.color(Color.parseColor("#FF7F02"), "\u4e0d\u9650\u5236\u5e97\u957f\u6570\u91cf\u3002"))
						.append(SpannableUtil.color(Color.parseColor("#CCCCCC"), "\n\uff08\u5f00\u901a\u4f1a\u5458\u4eab11\u5927\u7279\u6743\uff09")))
				.contentGravity(Gravity.CENTER)
				.first("\u9a6c\u4e0a\u5f00\u901a\u4f1a\u5458", () -> {
					mEmployeeHelper.skipToRechargeMemberWeb("APP_DEPUTY", 1);
					return null;
				})
				.second("\u4e86\u89e3\u4f1a\u5458", () -> {
					mEmployeeHelper.skipToKnowMemberWeb("APP_set_am", 8);
					return null;
				})
				.third("\u53d6\u6d88", () -> null)
				.show(getSupportFragmentManager(), null);
	}

	/**
	 * 选择员工查看权限
	 */
	private void showPermissionsSelectDialog() {
		ActionSheet mActionSheet = new ActionSheet();
		mActionSheet.actionItems(Arrays.asList("\u4ec5\u770b\u81ea\u5df1\u7684\u8ba2\u5355", "\u5e97\u94fa\u672a\u63a5\u8ba2\u5355\u4e0e\u81ea\u5df1\u7684\u8ba2\u5355"))
				.actionClickListener((which, selected) -> {
					// Option 0 maps to permission 1 and option 1 to permission 0, so the list
					// order is the reverse of the values.
					if (selected == 0) {
						setPermissionItem(true, 1);
					} else if (selected == 1) {
						setPermissionItem(true, 0);
					}
					return null;
				})
				.show(getSupportFragmentManager(), null);
	}

	private void setPermissionItem(boolean isSelectAble, int permission) {
		// The only place that writes the permission state; permission 0 shows the second option's
		// label and any other value the first. When locked, the arrow hides and the upgraded label
		// is shown.
		mPermissionSelectAble = isSelectAble;
		mCurrentPermission = permission;
		if (isSelectAble) {
			if (mCurrentPermission == 0) {
				mTvPermissions.setText("\u5e97\u94fa\u672a\u63a5\u8ba2\u5355\u4e0e\u81ea\u5df1\u7684\u8ba2\u5355");
			} else {
				mTvPermissions.setText("\u4ec5\u770b\u81ea\u5df1\u7684\u8ba2\u5355");
			}
			mIvPermissions.setVisibility(View.VISIBLE);
		} else {
			mTvPermissions.setText("\u5df2\u5347\u7ea7\u4e3a\u526f\u5e97\u957f");
			mIvPermissions.setVisibility(View.GONE);
		}
	}

}
