/*
 * Shows a shipment's electronic stub and lets the user share it as an image or open the package
 * photos. childCreateThing fills the views from intent extras and from the JSON "info" extra. It
 * also starts a package-photo request and registers one-shot layout listeners that draw the
 * barcode, size the cargo cells and shift the background. Sharing renders mSharePart into a bitmap
 * once and keeps it in shareDrawingCache, and the QR switch clears that cache so the next share
 * draws it again. picUrl and hasPackagePic are set only by the photo callback, and they gate the
 * package-photo click.
 */
package com.eltara.courier.elesave;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.util.BarCodeUtil;
import com.eltara.courier.receive.order.VolumeWeightRatioHelper;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.BMapUtil;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.customswitch.SwitchView;
import com.yanzhenjie.album.Album;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EleSavePage extends TitleFragmentActivity
{

	/**
	 * Stays null until the photo callback gets a non-empty list; the gallery opens on this list.
	 */
	private ArrayList<String> picUrl;
	private String comcode;
	/**
	 * Keys of the fee extras, whose raw values are put into the HTML fee labels.
	 */
	public static final String	EXTRA_PACKAGE_FEE	= "EXTRA_PACKAGE_FEE";
	public static final String	EXTRA_INSURED_FEE	= "EXTRA_INSURED_FEE";


	@FVBId(R.id.ele_save_outside)
	private FrameLayout mOutSide;
	@FVBId(R.id.ele_save_background)
	private View mBackground;
	@FVBId(R.id.ele_save_share_part)
	private ScrollView mSharePart;
	@FVBId(R.id.ele_save_logo)
	private ImageView mLogo;
	@FVBId(R.id.ele_save_company)
	private TextView mCompany;
	@FVBId(R.id.ele_save_service_type)
	private TextView mServiceType;
	@FVBId(R.id.ele_save_barcode)
	private ImageView mBarcode;
	@FVBId(R.id.ele_save_express_number)
	private TextView mExpressNumber;
	@FVBId(R.id.ele_save_sender_info)
	private TextView mSenderInfo;
	@FVBId(R.id.ele_save_receiver_info)
	private TextView mReceiverInfo;
	@FVBId(R.id.ele_save_cargo)
	private TextView mCargo;
	@FVBId(R.id.ele_save_rl_count)
	private RelativeLayout mRlCount;
	@FVBId(R.id.ele_save_count)
	private TextView mCount;
	@FVBId(R.id.ele_save_rl_weight)
	private RelativeLayout mRlWeight;
	@FVBId(R.id.ele_save_weight)
	private TextView mWeight;
	@FVBId(R.id.ele_save_rl_volume)
	private RelativeLayout mRlVolume;
	@FVBId(R.id.ele_save_volume)
	private TextView mVolume;
	@FVBId(R.id.ele_save_ll_volume)
	private LinearLayout mLlVolume;
	@FVBId(R.id.ele_save_freight)
	private TextView mFreight;
	@FVBId(R.id.ele_save_package_fee)
	private TextView mPackageFee;
	@FVBId(R.id.ele_save_insured_fee)
	private TextView mInsuredFee;
	@FVBId(R.id.ele_save_valins)
	private TextView mValins;
	@FVBId(R.id.ele_save_time)
	private TextView mTime;
	@FVBId(R.id.ele_save_qrcode)
	private ImageView mQrcode;

	@FVBId(R.id.ele_save_ll_package_pic)
	private LinearLayout mLlPackagePic;
	@Click
	@FVBId(R.id.ele_save_package_pic)
	private ImageView mPackagePic;
	
	@FVBId(R.id.ele_save_line_above_package_pic)
	private View mLineAbovePackagePic;
	
	@FVBId(R.id.ele_save_qrcode_switch)
	private SwitchView mQrcodeSwitch;
	
	@FVBId(R.id.ele_save_ll_qrcode)
	private LinearLayout mLlQrcode;

	
	/**
	 * Parsed from the "info" extra, or from "{}" when that extra is empty, in which case
	 * getFromJson gives "" for every key.
	 */
	private JSONObject infoJson;
	private String expressNumber;

	/**
	 * Column where the sampled top row first changes between the two colours; it stays 0 when no
	 * such pair is found, so the background then gets no side margins.
	 */
	private int marginLeft;
	/**
	 * Bitmap of the package thumbnail, built on the first photo click and reused after that.
	 */
	private Bitmap drawingCache;
	/**
	 * True only after the photo callback received at least one URL.
	 */
	private boolean hasPackagePic;
	/**
	 * Cached share screenshot; the QR switch sets it back to null so the next share renders the
	 * current layout.
	 */
	private Bitmap shareDrawingCache;
	
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.page_ele_save;
	}

	@Override
	protected String getTitleText()
	{
		return "电子存根";
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onClickNotBack(View v)
	{
		switch(v.getId())
		{
			case R.id.activity_title_text_right:
				// Fills shareDrawingCache if it is empty, so repeated shares reuse the same
				// bitmap.
				getShareDrawingCache();
				JAnalyticsUtil.countEvent("electronic_stub_share_click");
				// Only one platform is offered. Every callback except onStart hides progress and
				// shows a toast, and only success counts the analytics event.
				ShareManager.Companion.getInstance().shareImage(
														this,
														new SharePlatform[]{
														SharePlatform.WEIXIN
														},
														shareDrawingCache,   
														new IShareCallback(){
														
														@Override
														public void onStart(SharePlatform platform)
														{
														}
														@Override
														public void onSuccess(SharePlatform platform)
														{
															progressHide();
															showToast("分享成功");
															JAnalyticsUtil.countEvent("electronic_stub_share_suc");
														}
														@Override
														public void onError(SharePlatform platform, Throwable throwable)
														{
															progressHide();
															showToast("分享失败");
														}
														@Override
														public void onCancel(SharePlatform platform)
														{
															progressHide();
															showToast("分享取消");
														}
														}
														);
				break;
			case R.id.ele_save_package_pic:
				// Without a loaded photo picUrl is still null, so the gallery is not opened.
				if (!hasPackagePic)
				{
					showToast("没有图片");
					return;
				}
				getDrawingCache();
				// Writes the thumbnail bitmap to the configured external-storage path before
				// opening the gallery at the first URL.
				String imgPath = Environment.getExternalStorageDirectory() + HttpConfig.showPicPath;
				BMapUtil.saveMyBitmap(drawingCache, imgPath, HttpConfig.showPicCache, false, false);
				
				Album.gallery(EleSavePage.this)
						.checkedList(picUrl)
						.currentPosition(0)
	                    .start();
				
				break;
		}
	}

	/**
	 * ScrollView长截图
	 * 
	 * @param scrollView
	 * @return 截取后的图像
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView)
	{
		// The height is the sum of the children's heights, not the visible height, so the bitmap
		// covers the whole scrollable content.
		int h = 0;
		Bitmap bitmap = null;
		for (int i = 0; i < scrollView.getChildCount(); i++)// 计算ScrollView的长度
		{
			h += scrollView.getChildAt(i).getHeight();
		}
		// RGB_565 uses 2 bytes per pixel, so a 1080 x 3000 stub takes about 6.5 MB instead of
		// about 13 MB with ARGB_8888.
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);// 创建对应大小的bitmap
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	@Override
	protected void childCreateThing()
	{
		// Turns the right title text into the share button, which is handled in onClickNotBack.
		mTextRight.setText("分享");
		mTextRight.setVisibility(View.VISIBLE);
		
		String expid = getIntent().getStringExtra("expid");
		comcode = getIntent().getStringExtra("comcode");
		// The photo request runs while the rest of the page is filled in; on failure the package
		// section stays hidden and clicks only show a toast.
		CourierHelperApi.getPackagePic(expid, new CourierHelperApi.GetPackagePicCallBack()
		{
			
			@Override
			public void getPackagePicSuc(ArrayList<String> url)
			{
				// No URL means no photo, so the section and the flag are left untouched.
				if (url == null || url.size() == 0) return;
				showPackagePart();
				picUrl = url;
				hasPackagePic = true;
				// The state fields are set before this check, so only the image load is skipped
				// while the activity is finishing.
				if (isFinishing()) return;
				
				Glide.with(EleSavePage.this)
						.load(url.get(0))
						.override(ToolUtil.dp2px(200), ToolUtil.dp2px(200))
						.into(mPackagePic);
			}


			@Override
			public void getPackagePicFail(String msg)
			{
			}
		});
		try
		{
			String info = getIntent().getStringExtra("info");
			if (TextUtils.isEmpty(info)) info = "{}";
			infoJson = new JSONObject(info);
			// logo
			String logoUrl = DBHelper.getCompanyLogoUrlByNumber(this, comcode);
			Glide.with(this)
					.load(logoUrl)
					.transform(new GlideCircleTransform())
					.placeholder(R.drawable.kuaidi100logo)
					.error(R.drawable.kuaidi100logo)
					.into(mLogo);
			// 公司
			mCompany.setText(getIntent().getStringExtra("company"));
			// 业务类型
			mServiceType.setText(getIntent().getStringExtra("serviceType"));
			// 条形码
			expressNumber = getIntent().getStringExtra("expressNumber");
			// The barcode is sized to the view's measured width and height, which exist only after
			// layout. The listener removes itself so the bitmap is built once.
			mBarcode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{

				@Override
				public void onGlobalLayout()
				{
					mBarcode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					try
					{
						// A WriterException is only logged, and the barcode image stays empty.
						Bitmap map = BarCodeUtil.createOneDCode(
								expressNumber,
								mBarcode.getMeasuredWidth(),
								mBarcode.getMeasuredHeight());
						mBarcode.setImageBitmap(map);
					}
					catch(WriterException e)
					{
						e.printStackTrace();
					}
				}
			});
			mExpressNumber.setText(expressNumber);
			// 寄件人信息
			String sendmobile = StringUtils.replaceNull(infoJson.optString("sendmobile"));
			// When the mobile value equals "无", the sender's tel field is shown instead.
			sendmobile = sendmobile.equals("无") ? StringUtils.replaceNull(infoJson.optString("sendtel")) : sendmobile;
			// Joins name, mobile, company, address and address detail as coloured spans, with
			// single-space spans between the first parts.
			mSenderInfo.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("545454", getFromJson("sendname")) + FromHtmlUtil.getHtmlString("ffffff", " ") + FromHtmlUtil.getHtmlString("141414", sendmobile) + FromHtmlUtil.getHtmlString("ffffff", " ") + FromHtmlUtil.getHtmlString("545454", getFromJson("sendcompany")) + FromHtmlUtil.getHtmlString("ffffff", " ") + FromHtmlUtil.getHtmlString("545454", getFromJson("sendaddr")) + FromHtmlUtil.getHtmlString("545454", getFromJson("sendaddrdet"))));
			// 收件人信息
			String recmobile = StringUtils.replaceNull(infoJson.optString("recmobile"));
			// Same fallback as for the sender, using the tel field when the mobile value equals
			// "无".
			recmobile = recmobile.equals("无") ? StringUtils.replaceNull(infoJson.optString("rectel")) : recmobile;
			mReceiverInfo.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("545454", getFromJson("recname")) + FromHtmlUtil.getHtmlString("ffffff", " ") + FromHtmlUtil.getHtmlString("141414", recmobile) + FromHtmlUtil.getHtmlString("ffffff", " ") + FromHtmlUtil.getHtmlString("545454", getFromJson("reccompany")) + FromHtmlUtil.getHtmlString("ffffff", " ") + FromHtmlUtil.getHtmlString("545454", getFromJson("recaddr")) + FromHtmlUtil.getHtmlString("545454", getFromJson("recaddrdet"))));
			// 物品
			mCargo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{

				// Runs after layout, so the volume visibility set further down has already been
				// decided. The count, weight and volume cells take the cargo row's width, and the
				// volume cell is resized only when its row is shown.
				@Override
				public void onGlobalLayout()
				{
					mCargo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int width = mCargo.getMeasuredWidth();
					if (mLlVolume.getVisibility() == View.VISIBLE)
					{
						setWidth(width, mRlCount, mRlWeight, mRlVolume);
					}
					else
					{
						setWidth(width, mRlCount, mRlWeight);
					}

					mCargo.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("3b3b3b", "物品名称：") + FromHtmlUtil.getHtmlString("989898", getFromJson("cargo"))));
				}
			});
			// A missing or empty package count is shown as "1".
			if (TextUtils.isEmpty(getFromJson("pkgcount"))){
				mCount.setText("1");
			} else {
				mCount.setText(getFromJson("pkgcount"));
			}
			// 重量
			mWeight.setText(getIntent().getStringExtra("weight"));
			// 体积(有效时显示，空则隐藏)
			String volumeDisplay = getVolumeDisplayValue();
			// The volume row is hidden when none of the sources in getVolumeDisplayValue gives a
			// valid value.
			if (TextUtils.isEmpty(volumeDisplay))
			{
				mLlVolume.setVisibility(View.GONE);
			}
			else
			{
				mLlVolume.setVisibility(View.VISIBLE);
				mVolume.setText(volumeDisplay);
			}
			// 运费
			mFreight.setText(getIntent().getStringExtra("freight"));
			// 包装费
			mPackageFee.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("3b3b3b", "包&#8194;装&#8194;费：") + FromHtmlUtil.getHtmlString("989898", getIntent().getStringExtra(EXTRA_PACKAGE_FEE))));
			// 保价费
			mInsuredFee.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("3b3b3b", "保价费用：") + FromHtmlUtil.getHtmlString("989898", getIntent().getStringExtra(EXTRA_INSURED_FEE))));
			// 保价金额
			mValins.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("3b3b3b", "保价金额：") + FromHtmlUtil.getHtmlString("989898", getIntent().getStringExtra("valins"))));
			// 时间
			String created = getFromJson("created");
			// A value in "yyyy-MM-dd HH:mm:ss" form is shown as year, month and day with Chinese
			// unit characters, and the time of day is dropped. An empty or malformed value throws
			// ParseException and leaves time empty.
			SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat newFormat = new SimpleDateFormat("yyyy年MM月dd日");
			String time = "";
			try
			{
				time = newFormat.format(oldFormat.parse(created));
			}
			catch(ParseException e)
			{
				e.printStackTrace();
			}
			mTime.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("3b3b3b", "寄件时间：") + FromHtmlUtil.getHtmlString("989898", time)));
			// 二维码(从后台取)
			String sign = LoginData.getInstance()
					.getMktInfo()
					.getSign();
			String url = "";
			String oprot = LoginData.getInstance()
					.getLoginData()
					.getOptor();
			// Managers get the QR image without the optor parameter, while other logins append
			// their optor.
			if (LoginData.isManager())
			{
				url = "https://p.qrcode-host.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign="
						+ sign;
			}
			else
			{
				url = "https://p.qrcode-host.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign="
						+ sign + "&optor=" + oprot;
			}
			Glide.with(this)
					.load(url)
					.into(mQrcode);

			// The margin search needs mOutSide drawn at its final width, so it waits for the first
			// layout pass.
			mOutSide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{

				@Override
				public void onGlobalLayout()
				{
					mOutSide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					findMarginAndAdjustPosition();
				}
			});
			
			initQrcodeSwitch();
		}
		catch(JSONException e)
		{
			// Only the JSONObject constructor throws here, so a bad "info" string skips all the
			// filling after it and shows a toast.
			e.printStackTrace();
			showToast("无法解析信息");
		}
	}
	
	private void initQrcodeSwitch()
	{
		// Defaults to showing the QR block when no choice has been saved.
		boolean openedQrcode = (boolean) SharedPrefsUtil.getValue(this, "eleSaveShowQrcode", true);
		
		mQrcodeSwitch.setOpened(openedQrcode);
		mLlQrcode.setVisibility(openedQrcode? View.VISIBLE : View.GONE);
		
		mQrcodeSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener()
		{
			@Override
			public void toggleToOn(SwitchView view)
			{
				// The listener itself moves the switch to the new state, then shows the block and
				// saves the choice.
				view.toggleSwitch(true);
				mLlQrcode.setVisibility(View.VISIBLE);
				
				// QR visibility changes what the screenshot contains, so the cached one is
				// dropped.
				shareDrawingCache = null;

				SharedPrefsUtil.putValue(EleSavePage.this, "eleSaveShowQrcode", true);
			}
			
			@Override
			public void toggleToOff(SwitchView view)
			{
				view.toggleSwitch(false);
				mLlQrcode.setVisibility(View.GONE);
				
				shareDrawingCache = null;
				
				SharedPrefsUtil.putValue(EleSavePage.this, "eleSaveShowQrcode", false);
			}
		});
	}

	/* 获取图片 */
	private void getDrawingCache()
	{
		// Enables the drawing cache and keeps the result, so later clicks return the same bitmap
		// even if the image changes.
		if (drawingCache == null)
		{
			mPackagePic.setDrawingCacheEnabled(true);
			mPackagePic.buildDrawingCache();
			drawingCache = mPackagePic.getDrawingCache();
		}
		
	}
	
	/* 获取分享截图 */
	private void getShareDrawingCache()
	{
		if (shareDrawingCache == null)
		{
			shareDrawingCache = EleSavePage.getBitmapByView(mSharePart);
		}
	}

	private void showPackagePart()
	{
		mLineAbovePackagePic.setVisibility(View.VISIBLE);
		mLlPackagePic.setVisibility(View.VISIBLE);
	}


	/**
	 * Sources are checked in order: the intent's "volume" extra, then "volumeV2" from JSON, then
	 * "volume" from JSON. The first valid value is returned formatted, and "" when none is valid.
	 */
	private String getVolumeDisplayValue()
	{
		String volumeParam = getIntent().getStringExtra("volume");
		if (VolumeWeightRatioHelper.isValidVolumeDisplayValue(volumeParam))
		{
			return VolumeWeightRatioHelper.formatVolumeDisplay(volumeParam);
		}
		String volumeV2 = getFromJson("volumeV2");
		if (VolumeWeightRatioHelper.isValidVolumeDisplayValue(volumeV2))
		{
			return VolumeWeightRatioHelper.formatVolumeDisplay(volumeV2);
		}
		String volumeJson = getFromJson("volume");
		if (VolumeWeightRatioHelper.isValidVolumeDisplayValue(volumeJson))
		{
			return VolumeWeightRatioHelper.formatVolumeDisplay(volumeJson);
		}
		return "";
	}

	/**
	 * 设置宽度
	 * 
	 * @param width
	 * @param views
	 */
	private void setWidth(int width, View... views)
	{
		for(int x = 0; x < views.length; x++)
		{
			View v = views[x];
			// Needs layout params, which the views have once laid out; it is called from the cargo
			// layout listener.
			ViewGroup.LayoutParams params = v.getLayoutParams();
			params.width = width;
			v.setLayoutParams(params);
		}
	}

	private String getFromJson(String key)
	{
		String value = infoJson.optString(key);
		// Values that StringUtils.noValue rejects become "", so callers only need an emptiness
		// check.
		return StringUtils.noValue(value) ? "" : value;
	}


	private void findMarginAndAdjustPosition()
	{
		int width = mOutSide.getMeasuredWidth();
		// A bitmap one pixel high keeps only the top row of mOutSide when it is drawn.
		Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		mOutSide.draw(canvas);
		// The loop stops at width - 2 so that x + 1 stays inside the bitmap. Pixels are compared
		// as the hex strings of their ARGB ints, which have eight digits for opaque colours.
		for(int x = 0; x < bitmap.getWidth() - 1; x++)
		{
			int pixel = bitmap.getPixel(x, 0);
			int pixel1 = bitmap.getPixel(x + 1, 0);
			String pixelS = Integer.toHexString(pixel);
			String pixel1S = Integer.toHexString(pixel1);
			if (pixelS.equals("ffcacaca") && pixel1S.equals("ffffffff"))
			{
				// The margin is the index of the second pixel of the pair; a match at x = 23 and
				// 24 gives a margin of 24.
				marginLeft = x + 1;
				break;
			}
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBackground.getLayoutParams();
		// The same margin is used on both sides of mBackground.
		params.leftMargin = marginLeft;
		params.rightMargin = marginLeft;
		mBackground.setLayoutParams(params);
		mBackground.setVisibility(View.VISIBLE);
		// Once mBackground is positioned and visible, the outer frame's own background is cleared.
		mOutSide.setBackgroundColor(Color.TRANSPARENT);
	}

}
