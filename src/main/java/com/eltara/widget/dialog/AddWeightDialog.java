/*
 * Shows a dialog for entering a parcel weight, with a typed field, fixed 0.5 and 1.0 choices and a
 * row that offers the weight saved last time, and reports the result through DialogCallBack. The
 * last weight, the views, the dialog, the Activity and the callback live in static fields shared
 * by every call. Each tap goes first through an AndroidAOP join point naming the
 * com.eltara.aop.MatchOnClick match class, and that join point calls the body method back through
 * a matching Invoke class by reflection. isExport turns off the title change, the prefill and the
 * empty or zero checks.
 */
package com.eltara.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.base.R;

/**
 * Static single-instance weight dialog. The dialog, its views and its listeners are built anew on
 * every call, replacing the one from the last call.
 */
public class AddWeightDialog {

	/**
	 * Starts as "0" and changes only on save, 0.5 or 1.0 while a callback is set. Compared as a
	 * string, so only an exact "0" is refused, never "0.0".
	 */
	private static String lastWeight = "0";

	/**
	 * Static, so the listeners read the views of the newest dialog when they are tapped, not when
	 * they were built.
	 */
	private static TextView mTvLastWeight;
	private static EditText mEtWeight;

	/**
	 * The dialog built by the last call.
	 */
	public static Dialog mAddWeightDialog;
	/**
	 * The Activity of the last call.
	 */
	public static Activity mContext;
	/**
	 * Read at tap time; when null, save and cancel only dismiss and lastWeight is not updated.
	 */
	public static DialogCallBack mAddWeightCallBack;


	/**
	 * Defaults to the non-export mode, where input is checked and a given content is prefilled.
	 */
	public static void showAddWeightDialog(Activity context, final String content, DialogCallBack dialogCallBackImp){
		showAddWeightDialog(false,context,content,dialogCallBackImp);
	}

	public static void showAddWeightDialog(final boolean isExport, Activity context,
			final String content, DialogCallBack dialogCallBackImp) {

		// Rebuilt on every call, so the listeners capture this call's isExport and content.
		if (mAddWeightDialog != null && mAddWeightDialog.isShowing()) {
			// Closes the dialog from the previous call before a new one replaces it.
			mAddWeightDialog.dismiss();
		}
		mAddWeightDialog = null;
		if (null == mAddWeightDialog) {
			mAddWeightDialog = new Dialog(context);
			// Kept for the toasts that the listeners show later.
			mContext = context;
			// Android requires window features to be requested before content is set, which
			// happens at the end of this block.
			mAddWeightDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View v = LayoutInflater.from(context).inflate(
					R.layout.dialog_add_weight, null);

			TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
			mEtWeight = (EditText) v.findViewById(R.id.add_weight_input_number);
			mTvLastWeight = (TextView) v.findViewById(R.id.weight_last_time);
			RelativeLayout rl = (RelativeLayout) v
					.findViewById(R.id.layout_weight_last_time);
			Button btn_cancel = (Button) v
					.findViewById(R.id.add_weight_btn_cancel);
			Button btn_save = (Button) v.findViewById(R.id.add_weight_btn_save);
			LinearLayout layout_0_5 = (LinearLayout) v
					.findViewById(R.id.layout_weight_0_5);
			LinearLayout layout_1_0 = (LinearLayout) v
					.findViewById(R.id.layout_weight_1_0);
			
			// Example: content "2.5" sets the modify title, fills in "2.5" and selects 0 to 3, so
			// typing replaces the old value.
			if (!isExport && !TextUtils.isEmpty(content)) {
				tvTitle.setText(R.string.add_weight_dialog_modify_title);
				mEtWeight.setText(content);
				mEtWeight.setSelection(0, content.length());
			}

			// Tapping the last-weight row saves lastWeight again without any typing.
			rl.setOnClickListener(new View.OnClickListener() {
				// Volatile so a join point stored by one thread is seen fully built by others; the
				// same pattern repeats in every listener below.
				private volatile AndroidAopJoinPoint onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOPField;

				@AopKeep
				public final void onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOP(View v) {
					// On first use lastWeight is still "0", so outside export mode the toast shows
					// and the dialog stays open.
					if (!isExport && lastWeight.equals("0")) {
						Toast.makeText(mContext, "重量不可为0",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Dismissing before save means the callback runs with the dialog already
					// closed.
					mAddWeightDialog.dismiss();
					if (null != mAddWeightCallBack) {
						mAddWeightCallBack.save(lastWeight);
					}
					
				}

				// Routes the click through the MatchOnClick aspect before running the real handler
				@Override
				@AopKeep
				public void onClick(View v) {
					try {
						// Double-checked so the join point is built once per listener even if two
						// first taps race.
						if (onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOPField == null) {
							synchronized (this) {
								if (onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOPField == null) {
									// The key and body method name pair this listener with the
									// AddWeightDialog$1 Invoke class, which looks the body method
									// up by this name.
									AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AddWeightDialog$1$Invoke6c736f77fc87dd2c34b03e2d31016111",
											getClass(), "onClick",
											"onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOP", false, this);
									point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
									point.setArgClasses(new Class[]{View.class});
									point.setParamNames(new String[]{"v"});
									point.setReturnClass(void.class);
									point.setInvokeMethod(new AddWeightDialog$1$Invoke6c736f77fc87dd2c34b03e2d31016111(),
											false);
									onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOPField = point;
								}
							}
						}
						// The argument array must match the single View given to setArgClasses.
						onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOPField.joinPointExecute(new Object[]{v},
								null);
					} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
					}
				}

				// The erased cast throws any Throwable, checked ones included, unwrapped; the
				// return type only lets the caller write throw.
				private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
					throw (T) thrown;
				}
			});

			btn_save.setOnClickListener(new View.OnClickListener() {
				private volatile AndroidAopJoinPoint onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOPField;

				@AopKeep
				public final void onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOP(View v) {

					String weight = mEtWeight.getText().toString();
					// In export mode nothing is checked, so an empty field reaches save as "".
					if(!isExport){
						if (TextUtils.isEmpty(weight)) {
							Toast.makeText(mContext,
									R.string.add_weight_dialog_hint_tips,
									Toast.LENGTH_SHORT).show();
							return;
						} else if (weight.equals("0")) {
							Toast.makeText(mContext, "重量不可为0",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					mAddWeightDialog.dismiss();
					if (null != mAddWeightCallBack) {
						// Read again after dismiss; it is the same text checked above since
						// nothing runs in between.
						String num = mEtWeight.getText().toString();
						mAddWeightCallBack.save(num);
						// Recorded after save, so the next dialog shows this value in the
						// last-weight row.
						lastWeight = num;
					}
					
				}

				@Override
				@AopKeep
				public void onClick(View v) {
					try {
						if (onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOPField == null) {
							synchronized (this) {
								if (onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOPField == null) {
									AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AddWeightDialog$2$Invoke011ead15e70b48b7adbdc795f954dcfd",
											getClass(), "onClick",
											"onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOP", false, this);
									point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
									point.setArgClasses(new Class[]{View.class});
									point.setParamNames(new String[]{"v"});
									point.setReturnClass(void.class);
									point.setInvokeMethod(new AddWeightDialog$2$Invoke011ead15e70b48b7adbdc795f954dcfd(),
											false);
									onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOPField = point;
								}
							}
						}
						onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOPField.joinPointExecute(new Object[]{v},
								null);
					} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
					}
				}

				private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
					throw (T) thrown;
				}
			});
			
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				private volatile AndroidAopJoinPoint onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOPField;

				@AopKeep
				public final void onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOP(View v) {
					// The only path that calls cancel; closing the dialog with the back key skips
					// it.
					mAddWeightDialog.dismiss();
					if (null != mAddWeightCallBack) {
						mAddWeightCallBack.cancel();
					}
				}

				@Override
				@AopKeep
				public void onClick(View v) {
					try {
						if (onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOPField == null) {
							synchronized (this) {
								if (onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOPField == null) {
									AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AddWeightDialog$3$Invokeca911b1970982c300b7ba5300446c650",
											getClass(), "onClick",
											"onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOP", false, this);
									point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
									point.setArgClasses(new Class[]{View.class});
									point.setParamNames(new String[]{"v"});
									point.setReturnClass(void.class);
									point.setInvokeMethod(new AddWeightDialog$3$Invokeca911b1970982c300b7ba5300446c650(),
											false);
									onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOPField = point;
								}
							}
						}
						onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOPField.joinPointExecute(new Object[]{v},
								null);
					} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
					}
				}

				private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
					throw (T) thrown;
				}
			});
			
			layout_0_5.setOnClickListener(new View.OnClickListener() {
				private volatile AndroidAopJoinPoint onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOPField;

				@AopKeep
				public final void onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOP(View v) {
					// Fixed choice with no check, so it works in both modes.
					mAddWeightDialog.dismiss();
					if (null != mAddWeightCallBack) {
						mAddWeightCallBack.save("0.5");
						lastWeight = "0.5";
					}
					
				}

				@Override
				@AopKeep
				public void onClick(View v) {
					try {
						if (onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOPField == null) {
							synchronized (this) {
								if (onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOPField == null) {
									AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AddWeightDialog$4$Invoke55cce86a1db8d7c0ffc4ffd239a9739c",
											getClass(), "onClick",
											"onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOP", false, this);
									point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
									point.setArgClasses(new Class[]{View.class});
									point.setParamNames(new String[]{"v"});
									point.setReturnClass(void.class);
									point.setInvokeMethod(new AddWeightDialog$4$Invoke55cce86a1db8d7c0ffc4ffd239a9739c(),
											false);
									onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOPField = point;
								}
							}
						}
						onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOPField.joinPointExecute(new Object[]{v},
								null);
					} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
					}
				}

				private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
					throw (T) thrown;
				}
			});
			
			layout_1_0.setOnClickListener(new View.OnClickListener() {
				private volatile AndroidAopJoinPoint onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOPField;

				@AopKeep
				public final void onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOP(View v) {
					// Sends "1.0" as written, and that text becomes the next last weight.
					mAddWeightDialog.dismiss();
					if (null != mAddWeightCallBack) {
						mAddWeightCallBack.save("1.0");
						lastWeight = "1.0";
					}
				}

				@Override
				@AopKeep
				public void onClick(View v) {
					try {
						if (onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOPField == null) {
							synchronized (this) {
								if (onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOPField == null) {
									AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AddWeightDialog$5$Invokeb8b897520f900c43b1ee543ef0b87b9e",
											getClass(), "onClick",
											"onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOP", false, this);
									point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
									point.setArgClasses(new Class[]{View.class});
									point.setParamNames(new String[]{"v"});
									point.setReturnClass(void.class);
									point.setInvokeMethod(new AddWeightDialog$5$Invokeb8b897520f900c43b1ee543ef0b87b9e(),
											false);
									onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOPField = point;
								}
							}
						}
						onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOPField.joinPointExecute(new Object[]{v},
								null);
					} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
					}
				}

				private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
					throw (T) thrown;
				}
			});
			
			// Content is set last, after the title feature request and all the listeners.
			mAddWeightDialog.setContentView(v);
			// Touching outside does not close the dialog; only the buttons, the preset rows and
			// the back key close it.
			mAddWeightDialog.setCanceledOnTouchOutside(false);
		}
		// Set on every call before show, so the listeners report to the current caller.
		mAddWeightCallBack = dialogCallBackImp;
		// Refreshed on every call, since lastWeight may have changed after the views were filled.
		mTvLastWeight.setText(lastWeight);
		mAddWeightDialog.show();

	
	}


	/**
	 * save gets the typed text, "0.5", "1.0" or the last weight; cancel comes only from the cancel
	 * button.
	 */
	public interface DialogCallBack {

		public abstract void cancel();

		public abstract void save(String content);
	}

}
