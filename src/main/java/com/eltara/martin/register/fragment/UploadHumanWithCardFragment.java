/*
 * Runs the registration step where the user supplies a photo of themselves holding an ID card.
 * Tapping the photo area opens a dialog that either starts the camera, writing to a timestamped
 * file whose path is also kept in shared preferences, or opens a content picker. onActivityResult
 * resolves the file into mPicFile, sets alreadyHasPic and swaps the auto-scrolling sample carousel
 * for a preview. The complete button proceeds only once a picture exists: it uploads the file on a
 * worker thread, then returns to the UI thread either to finish the step or to hide the progress
 * and report failure.
 */
package com.eltara.martin.register.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.martin.register.adapter.UltraPagerAdapter;
import com.eltara.martin.register.widget.ProgressView;
import com.eltara.util.CameraCheckUtil;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;

import org.json.JSONObject;

public class UploadHumanWithCardFragment extends RegisterBaseFragment {

	@FVBId(R.id.fragment_register_confirm_id_card_progress)
	private ProgressView mProgress;
	@Click
	@FVBId(R.id.fragment_human_with_card_pic)
	private ImageView mPic;
	@Click
	@FVBId(R.id.fragment_human_with_card_complete)
	private TextView mComplete;
	@Click
	@FVBId(R.id.ll_get_pic)
	private LinearLayout mGetPic;

	/**
	 * Kept as a field so the choice listener created with the dialog can dismiss that same dialog
	 * after a choice.
	 */
	private AlertDialog alertDialog;
	/**
	 * Set only in onActivityResult, once a non-empty path is resolved; onClick refuses to upload
	 * while it is false.
	 */
	private boolean alreadyHasPic; // 为true表示已经有图了
	private File mPicFile = null;

	/**
	 * Request codes that let onActivityResult tell a camera result from a picker result.
	 */
	private static final int REQUESTCODE_TAKE_PIC = 0;
	private static final int REQUESTCODE_CHOOSE_PIC = 1;

	/**
	 * Directory name created under external storage, or under the cache dir, to hold camera
	 * captures.
	 */
	private String savePack = "courier_helper_temp_pic";

	@FVBId(R.id.ultra_viewpager)
	private UltraViewPager mUltraViewPager;
	private UltraViewPager.Orientation gravity_indicator;
	@FVBId(R.id.pv_scroll)
	private ProgressView pv_scroll;

	@Override
	protected int getLayout() {
		return R.layout.fragment_auth_human_with_card;
	}

	@Override
	protected String getPageName() {
		return "上传手持身份证照片";
	}

	@Override
	protected void createThing() {
		mProgress.setProgress(2);
		initPicSize();

		initViewPager();
	}

	private void initViewPager() {
		mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

		// initialize UltraPagerAdapter
		UltraPagerAdapter adapter = new UltraPagerAdapter();
		mUltraViewPager.setAdapter(adapter);
		// Infinite looping with a 5000 ms auto-scroll cycles the sample pages until a photo is
		// chosen, when onActivityResult turns the loop off and hides the pager.
		mUltraViewPager.setInfiniteRatio(100);

		gravity_indicator = UltraViewPager.Orientation.HORIZONTAL;

		// enable auto scroll
		mUltraViewPager.setInfiniteLoop(true);
		mUltraViewPager.setAutoScroll(5000);

		mUltraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onPageSelected(int position) {
				// two pages alternate, progress shows 1 or 2
				pv_scroll.setProgress(position%2 + 1);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mUltraViewPager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void initPicSize() {
		ViewGroup.LayoutParams lp = mPic.getLayoutParams();
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		// Width fills the screen less 28dp of margin, and height keeps a 690:478 ratio; on a
		// 1080px screen where dp2px(28) gives 84, width is 996 and height is (int)(996 / 690 *
		// 478) = 689.
		lp.width = screenWidth - ToolUtil.dp2px(28);
		lp.height = (int) ((float) lp.width / 690 * 478);
		mPic.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_human_with_card_complete:
			if (!alreadyHasPic) {
				toast("请先拍照或选择照片");
				return;
			}
			proShow("正在上传照片...");

			// The upload runs off the UI thread because PicUtil.uploadPic hands back its result
			// directly; every view change is posted back with runOnUiThread.
			new Thread() {
				@Override
				public void run() {
					JSONObject result = PicUtil.uploadPic("HANDHELDCARD",
							"uploadCardpic", "666",
							mPicFile.getAbsolutePath(),
							new PicUtil.UploadingBackCall() {

								@Override
								public void pChange(int p) {

								}
							}, RegisterBaseFragment.getValue("paramsId"));

					ToggleLog.d("uploadPic", "result="
							+ (result == null ? "null" : result.toString()));
					// Only a non-null response whose status string is "200" counts as success; a
					// null result, a missing status (optString gives "") or any other code goes to
					// the failure branch.
					if (result != null
							&& result.optString("status").equals("200")) {
						// proHide is called only in the failure branch; on success control passes
						// to changeNameAndNumberAndUploadPicThenFinish.
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								changeNameAndNumberAndUploadPicThenFinish();
							}
						});
					} else {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								proHide();
								toast("上传失败");
							}
						});

					}
				}
			}.start();
			break;
		case R.id.ll_get_pic:
			// The single-choice list preselects item 0, and which is the tapped index: 0 for the
			// camera, 1 for the gallery.
			alertDialog = new AlertDialog.Builder(getActivity())
					.setTitle("请选择")
					.setSingleChoiceItems(new String[] { "拍照", "选择照片" }, 0,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == 0) {
										toTakePic(REQUESTCODE_TAKE_PIC);
									} else if (which == 1) {
										toChoosePic();
									}
									alertDialog.dismiss();
								}
							}).create();
			alertDialog.show();
			break;
		}
	}

	private void toChoosePic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择图片"),
				REQUESTCODE_CHOOSE_PIC);
	}

	private void toTakePic(int requestCode) {
		// Without a usable camera the capture is not started and mPicFile is not changed.
		if (!CameraCheckUtil.isCameraUseable()) {
			Toast.makeText(getActivity(), "请先打开摄像机权限", Toast.LENGTH_SHORT).show();
			return;
		}

		// 图片存放路径
		File picPath = null;
		// Captures go to external storage when it is mounted, otherwise to the app cache dir;
		// mkdirs creates the folder on first use.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			picPath = new File(Environment.getExternalStorageDirectory() + "/"
					+ savePack + "/");
		} else {
			// 无外部存储时使用缓存目录
			picPath = new File(getActivity().getCacheDir() + "/" + savePack
					+ "/");
		}
		if (!picPath.exists()) {
			picPath.mkdirs();
		}

		// 图片存放名称
		String fileName = getSavePic();
		mPicFile = new File(picPath.getAbsolutePath() + "/" + fileName);

		// The path is stored in preferences so onActivityResult reads it back from there rather
		// than depending on mPicFile.
		SharedPrefsUtil.putValue(getActivity(), picPathTemp,
				mPicFile.getAbsolutePath());
		ToggleLog.d("takePic", "path=" + mPicFile.getAbsolutePath());

		// 调起系统相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// With EXTRA_OUTPUT the camera writes the full image to mPicFile, so the take-pic result
		// reads that file and never the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPicFile));
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a non-OK result such as a cancel, leaves the current picture
		// and alreadyHasPic untouched.
		if (requestCode == REQUESTCODE_TAKE_PIC
				&& resultCode == Activity.RESULT_OK) {
			String temp = SharedPrefsUtil.getValue(getActivity(),
					picPathTemp, "");
			if (!TextUtils.isEmpty(temp)) {

				alreadyHasPic = true;
				mPicFile = new File(temp);
				Bitmap bitmap = PicUtil.getCompressImage(
						mPicFile.getAbsolutePath(), 1000);

				// Stopping the loop and hiding the pager and its indicator replaces the samples
				// with the preview of the chosen photo.
				mUltraViewPager.setVisibility(View.GONE);
				mUltraViewPager.setInfiniteLoop(false);
				pv_scroll.setVisibility(View.GONE);
				mPic.setVisibility(View.VISIBLE);
				mPic.setImageBitmap(bitmap);
			}
		} else if (requestCode == REQUESTCODE_CHOOSE_PIC
				&& resultCode == Activity.RESULT_OK) {
			Uri uri;
			uri = data.getData();
			// PicUtil.getPath turns the content Uri into a file path; an empty result leaves the
			// state unchanged.
			String temp = PicUtil.getPath(getActivity(), uri);
			if (!TextUtils.isEmpty(temp)) {
				alreadyHasPic = true;
				mPicFile = new File(temp);
				Bitmap bitmap = PicUtil.getCompressImage(
						mPicFile.getAbsolutePath(), 1000);
				mUltraViewPager.setVisibility(View.GONE);
				mUltraViewPager.setInfiniteLoop(false);
				pv_scroll.setVisibility(View.GONE);
				mPic.setVisibility(View.VISIBLE);
				mPic.setImageBitmap(bitmap);
			}
		}

	}

	private String getSavePic() {
		// The millisecond timestamp gives a different name to calls made in different
		// milliseconds, with no extension added.
		return "human_with_card_" + System.currentTimeMillis();
	}

}
