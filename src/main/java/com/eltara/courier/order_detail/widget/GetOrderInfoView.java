/*
 * Order-detail panel that shows pickup time, cargo name, pickup address, note, an optional pickup
 * code, order source and two hazard labels, and passes user edits and taps to a single CallBack.
 * The XML constructor inflates the layout into this frame, sets the width of two text containers
 * and attaches text watchers. The owner then pushes data in through the setters and show/hide
 * methods. Taps reach onClick, which hands them to a join point built on first use. That join
 * point's invoker calls the suffixed handler, which switches on the view id to choose the
 * callback.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.order_detail.util.LabelHelper;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MyTextContainer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class GetOrderInfoView extends FrameLayout implements View.OnClickListener {

	@FVBId(R.id.view_get_order_info_time)
	private TextView mTime;
	@FVBId(R.id.view_get_order_info_cargo_name)
	private EditText mCargo;
	@FVBId(R.id.ll_order_source)
	private LinearLayout llOrderSource;
	@FVBId(R.id.tv_order_source)
	private TextView tvOrderSource;
	@FVBId(R.id.view_get_order_info_got_address)
	private TextView mGetAddress;
	@Click
	@FVBId(R.id.view_get_order_info_add_child)
	private TextView mAddChild;
	@FVBId(R.id.view_get_order_info_comment)
	private EditText mNote;
	@FVBId(R.id.view_get_order_info_text_comment)
	private MyTextContainer mTextComment;

	@FVBId(R.id.view_get_order_info_get_code)
	private TextView mGetCode;
	@FVBId(R.id.view_get_order_info_item_get_code)
	private LinearLayout mItemGetCode;
	@FVBId(R.id.view_get_order_info_text_getCode)
	private MyTextContainer mTextGetCode;

	@FVBId(R.id.view_get_order_info_label_liquid)
	private TextView mLabelLiquid;
	@FVBId(R.id.view_get_order_info_label_battery)
	private TextView mLabelBattery;
	@FVBId(R.id.view_get_order_info_goods_img)
	private ImageView mImgGoods;
	@FVBId(R.id.view_get_order_info_noTouch_img)
	private ImageView mImgNoTouch;
	@Click
	@FVBId(R.id.view_get_order_info_thing_pic)
	private LinearLayout mItemThingPic;
	@Click
	@FVBId(R.id.view_get_order_info_set_placement)
	private QMUIRoundButton mBtSetPlacement;
	@Click
	@FVBId(R.id.order_tv_photo_record)
	private TextView mTvPhoneRecord;
	/**
	 * Receiver of every edit and tap. It stays null until setCallBack is called, and each use
	 * checks for null, so events before then are dropped.
	 */
	private CallBack callBack;
	/**
	 * Join point built on the first click and reused afterwards. It is volatile so the
	 * double-checked creation in onClick hands a fully configured point to other threads.
	 */
	private volatile AndroidAopJoinPoint onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOPField;

	public GetOrderInfoView(Context context) {
		super(context);
	}

	public GetOrderInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation into this frame comes first, because the steps after it work on the child
		// views.
		View.inflate(context, R.layout.view_get_order_info, this);
		LW.go(this);
		mTextComment.adjustWidth(5);
		mTextGetCode.adjustWidth(5);
		addListener();
	}

	private void addListener() {
		mNote.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// EditText watchers also fire on setText, so setNote reaches noteChange just as
				// typing does. The string passed is the whole field text, not only the changed
				// part.
				if (callBack != null) {
					callBack.noteChange(s.toString());
				}
			}
		});
		mCargo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String cargo = s.toString();
				// Labels are repositioned before the callback runs, so the owner is notified after
				// the layout already matches the new cargo text.
				adjustLabelPosition();
				if (callBack != null) {
					callBack.cargoChange(cargo);
				}
			}
		});
	}

	/**
	 * Hands LabelHelper the cargo field and both hazard labels. It is public so it can be re-run
	 * after syncLabel changes label visibility, since syncLabel does not call it.
	 */
	public void adjustLabelPosition() {
		LabelHelper.adjustLabel(mCargo, new TextView[]{mLabelLiquid, mLabelBattery});
	}

	public void setCreateTime(String createTime) {
		mTime.setText(createTime);
	}

	/**
	 * Going through setText triggers the cargo watcher, which repositions the labels and then
	 * calls cargoChange.
	 */
	public void setCargoName(String cargoName) {
		mCargo.setText(cargoName);
	}

	public void setGetPackageAddress(String getPackageAddress) {
		mGetAddress.setText(getPackageAddress);
	}

	public void setNote(String note) {
		mNote.setText(note);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Returns the current text; an empty field gives an empty string.
	 */
	public String getNote() {
		return mNote.getText().toString();
	}

	public String getCargo() {
		return mCargo.getText().toString();
	}

	/**
	 * Locks cargo, note and the add button. disableAll locks only the two text fields and leaves
	 * the add button enabled.
	 */
	public void noResponse() {
		mCargo.setEnabled(false);
		mNote.setEnabled(false);
		mAddChild.setEnabled(false);
	}

	public void cargoChangeDisable() {
		mCargo.setEnabled(false);
	}

	public void syncLabel(boolean liquid, boolean battery) {
		// GONE rather than INVISIBLE, so a hidden label gives up its space.
		mLabelLiquid.setVisibility(liquid ? View.VISIBLE : View.GONE);
		mLabelBattery.setVisibility(battery ? View.VISIBLE : View.GONE);
	}

	/**
	 * Makes the whole row visible before filling in the code; hideGetCode hides the row but keeps
	 * the old text.
	 */
	public void showGetCode(String getCode) {
		mItemGetCode.setVisibility(View.VISIBLE);
		mGetCode.setText(getCode);
	}

	public void hideGetCode() {
		mItemGetCode.setVisibility(View.GONE);
	}

	public void hideAddButton() {
		// INVISIBLE keeps the button's space, so the views around it do not shift.
		mAddChild.setVisibility(View.INVISIBLE);
	}

	public void disableAll() {
		mCargo.setEnabled(false);
		mNote.setEnabled(false);
	}

	/**
	 * Shares its container with showNoTouchPic, and neither method hides the other image, so
	 * calling both shows both.
	 */
	public void showThingPic() {
		mItemThingPic.setVisibility(View.VISIBLE);
		mImgGoods.setVisibility(View.VISIBLE);
	}

	public void showNoTouchPic() {
		mItemThingPic.setVisibility(View.VISIBLE);
		mImgNoTouch.setVisibility(View.VISIBLE);
	}

	/**
	 * The background cast requires the button to draw a QMUIRoundButtonDrawable, or a
	 * ClassCastException is thrown. hasSet true gives gray text, gray stroke and gray fill; false
	 * gives blue text and stroke on a light blue fill.
	 */
	public void showPlacementSettingButton(boolean hasSet) {
		mBtSetPlacement.setVisibility(VISIBLE);
		QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) mBtSetPlacement.getBackground();
		if (hasSet) {
			mBtSetPlacement.setText("已使用无接触寄件");
			mBtSetPlacement.setTextColor(Color.parseColor("#888888"));
			background.setStroke(ToolUtil.dp2px(1), Color.parseColor("#BBBBBB"));
			// 设置按钮灰色背景
			ColorStateList colorStateList = createColorStateList(0xFFF1F1F1, 0xFFF1F1F1, 0xFFF1F1F1, 0xFFF1F1F1);
			// All four states get the same color, so the fill does not change when the button is
			// pressed, focused or disabled.
			background.setBgData(colorStateList);
		} else {
			mBtSetPlacement.setText("设置无接触寄件 >");
			mBtSetPlacement.setTextColor(Color.parseColor("#317EE7"));
			background.setStroke(ToolUtil.dp2px(1), Color.parseColor("#317EE7"));
			// 设置按钮浅蓝色背景
			ColorStateList colorStateList = createColorStateList(0xFFEAF2FE, 0xFFEAF2FE, 0xFFEAF2FE, 0xFFEAF2FE);
			background.setBgData(colorStateList);
		}
	}

	public void showPhotoRecordText(boolean isPhotoRecord) {
		mTvPhoneRecord.setText(isPhotoRecord ? "已拍照留底" : "去拍照留底");
		mTvPhoneRecord.setVisibility(View.VISIBLE);
	}

	/**
	 * The first state spec that matches wins, so order matters. Pressed+enabled gives pressed,
	 * enabled+focused gives focused, enabled alone gives normal, focused while disabled gives
	 * focused, and window-focused while disabled gives unable. The empty spec catches everything
	 * else with normal. Example: a disabled, unfocused button in a focused window skips the first
	 * four specs and gets unable; the same button in an unfocused window gets normal.
	 */
	private ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
		int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
		int[][] states = new int[6][];
		states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
		states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
		states[2] = new int[]{android.R.attr.state_enabled};
		states[3] = new int[]{android.R.attr.state_focused};
		states[4] = new int[]{android.R.attr.state_window_focused};
		states[5] = new int[]{};

		return new ColorStateList(states, colors);
	}

	public void dealOrderSourceShow(boolean isShow, String sourceName) {
		// The name is applied whether or not the row is shown.
		llOrderSource.setVisibility(isShow ? VISIBLE : GONE);
		tvOrderSource.setText(sourceName);
	}

	@AopKeep
	public final void onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOP(View v) {
		// Only these four ids are handled; a click from any other view matches no case and does
		// nothing.
		switch (v.getId()) {
			case R.id.view_get_order_info_thing_pic:
				if (callBack != null) {
					callBack.thingPicClick();
				}
				break;
			case R.id.view_get_order_info_add_child:
				if (callBack != null) {
					callBack.addChildClick();
				}
				break;
			case R.id.view_get_order_info_set_placement:
				if (callBack != null) {
					callBack.setNoTouchPlacement();
				}
				break;
			case R.id.order_tv_photo_record:
				if (callBack != null) {
					callBack.addPhoneRecord();
				}
				break;
		}
	}

	// Clicks are routed through the AOP join point so that the matched cut can intercept them
	@AopKeep
	@Override
	public void onClick(View v) {
		// Double-checked locking on this instance makes sure only one join point is built, even if
		// two clicks race. The outer check keeps later clicks from taking the lock.
		try {
			if (onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOPField == null) {
				synchronized (this) {
					if (onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOPField == null) {
						// The invoker set below is what finally calls the suffixed handler with
						// the View argument.
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_GetOrderInfoView$Invokefec8884a4d3b87046e0b73d5bd150ce4",
								GetOrderInfoView.class, "onClick",
								"onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
						point.setArgClasses(new Class[]{View.class});
						point.setParamNames(new String[]{"v"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new GetOrderInfoView$Invokefec8884a4d3b87046e0b73d5bd150ce4(), false);
						onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOPField = point;
					}
				}
			}
			// Arguments go in a one-element array that matches the single View parameter declared
			// in setArgClasses.
			onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
		} catch (Throwable undeclared$) {
			// Any Throwable, checked or not, leaves this method unchanged through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The cast to T is erased at runtime, so the original Throwable is thrown without wrapping,
	 * even a checked one. The RuntimeException return type lets callers write throw, which ends
	 * the catch block for the compiler.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Implemented by the owner. The note and cargo methods receive the full field text after each
	 * change; the other four report taps.
	 */
	public interface CallBack {
		void noteChange(String note);
		void cargoChange(String cargo);
		void addPhoneRecord();
		void thingPicClick();
		void addChildClick();
		void setNoTouchPlacement();
	}
}
