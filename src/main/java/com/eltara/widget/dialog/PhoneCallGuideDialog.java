/*
 * Shows a guide dialog built from the dialog_phone_call_guide layout with four buttons; each
 * button closes the dialog, and three of them then tell an optional ClickListener which choice was
 * made. Each button's OnClickListener keeps its work in a separate body method and sends every
 * click through an AndroidAopJoinPoint built on the first click. That join point is given the
 * matching Invoke trampoline class, which looks up the body method by name on the listener's
 * runtime class and calls it with the clicked view. The listener field is read when a click runs,
 * so setClickListener may be called before or after the dialog is shown.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;

public class PhoneCallGuideDialog extends MineDialog{

	public PhoneCallGuideDialog(Context context) {
		super(context);
	}

	/**
	 * Optional receiver of the three choice callbacks; while it is null the buttons only dismiss
	 * the dialog.
	 */
	private ClickListener listener;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_phone_call_guide;
	}

	@Override
	protected void initDialog(View view) {
		// The close button only dismisses and reports nothing to the listener; it is looked up
		// through the dialog's own findViewById, while the other three buttons are found in the
		// passed view.
		findViewById(R.id.dialog_phone_call_guide_close).setOnClickListener(new View.OnClickListener() {
			// Set once per listener instance, on its first click; volatile so any thread that
			// reads it as non-null also sees every setter that ran before the assignment.
			private volatile AndroidAopJoinPoint onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOPField;

			@AopKeep
			public final void onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOP(View v) {
				dismiss();
			}

			// Routes the click through the AOP join point matched by MatchOnClick
			@Override
			@AopKeep
			public void onClick(View v) {
				try {
					if (onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOPField == null) {
						// The second null check under the lock means two racing first clicks still
						// build only one join point.
						synchronized (this) {
							if (onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOPField == null) {
								// The first argument names the trampoline class and the fourth
								// names the body method, so both must change together with the
								// body method's name.
								AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_PhoneCallGuideDialog$1$Invokea2b3205dfb5ba5e73341ddc2ddece9be",
										getClass(), "onClick",
										"onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOP", false, this);
								point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
								point.setArgClasses(new Class[]{View.class});
								point.setParamNames(new String[]{"v"});
								point.setReturnClass(void.class);
								point.setInvokeMethod(new PhoneCallGuideDialog$1$Invokea2b3205dfb5ba5e73341ddc2ddece9be(),
										false);
								// Assigned only after all setters have run, so the unlocked fast
								// path never sees a half-configured point.
								onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOPField = point;
							}
						}
					}
					// Passes the clicked view as the only argument; this matches the single View
					// argument class set above and the args[0] the trampoline reads.
					onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
				} catch (Throwable undeclared$) {
					// Any Throwable from the join point, checked or not, leaves onClick as it is,
					// without being wrapped.
					throw rethrow$(undeclared$);
				}
			}

			// The cast to T is erased, so any Throwable escapes without a throws clause; the
			// RuntimeException return type only lets callers write throw, and the method never
			// returns normally.
			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
		view.findViewById(R.id.dialog_phone_call_guide_get_order).setOnClickListener(new View.OnClickListener() {
			private volatile AndroidAopJoinPoint onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOPField;

			@AopKeep
			public final void onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOP(View v) {
				dismiss();
				// The dialog is already dismissed when getOrderClick runs; with no listener set,
				// the click only closes the dialog.
				if (listener != null) listener.getOrderClick();
			}

			// Routes the click through the AOP join point matched by MatchOnClick
			@Override
			@AopKeep
			public void onClick(View v) {
				try {
					if (onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOPField == null) {
						synchronized (this) {
							if (onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOPField == null) {
								AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_PhoneCallGuideDialog$2$Invokee0e420902bae6ab0fd86a071d857f4fd",
										getClass(), "onClick",
										"onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOP", false, this);
								point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
								point.setArgClasses(new Class[]{View.class});
								point.setParamNames(new String[]{"v"});
								point.setReturnClass(void.class);
								point.setInvokeMethod(new PhoneCallGuideDialog$2$Invokee0e420902bae6ab0fd86a071d857f4fd(),
										false);
								onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOPField = point;
							}
						}
					}
					onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
				} catch (Throwable undeclared$) {
					throw rethrow$(undeclared$);
				}
			}

			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
		// Same dispatch as the get-order button, but the body reports canNotConnectClick after
		// dismissing.
		view.findViewById(R.id.dialog_phone_call_guide_can_not_connect).setOnClickListener(new View.OnClickListener() {
			private volatile AndroidAopJoinPoint onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOPField;

			@AopKeep
			public final void onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOP(View v) {
				dismiss();
				if (listener != null) listener.canNotConnectClick();
			}

			// Routes the click through the AOP join point matched by MatchOnClick
			@Override
			@AopKeep
			public void onClick(View v) {
				try {
					if (onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOPField == null) {
						synchronized (this) {
							if (onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOPField == null) {
								AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_PhoneCallGuideDialog$3$Invoke4445bca1d8463fb88380a67b28002c78",
										getClass(), "onClick",
										"onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOP", false, this);
								point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
								point.setArgClasses(new Class[]{View.class});
								point.setParamNames(new String[]{"v"});
								point.setReturnClass(void.class);
								point.setInvokeMethod(new PhoneCallGuideDialog$3$Invoke4445bca1d8463fb88380a67b28002c78(),
										false);
								onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOPField = point;
							}
						}
					}
					onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
				} catch (Throwable undeclared$) {
					throw rethrow$(undeclared$);
				}
			}

			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
		// Same dispatch again; the body reports cancelClick after dismissing.
		view.findViewById(R.id.dialog_phone_call_guide_cancel).setOnClickListener(new View.OnClickListener() {
			private volatile AndroidAopJoinPoint onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOPField;

			@AopKeep
			public final void onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOP(View v) {
				dismiss();
				if (listener != null) listener.cancelClick();
			}

			// Routes the click through the AOP join point matched by MatchOnClick
			@Override
			@AopKeep
			public void onClick(View v) {
				try {
					if (onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOPField == null) {
						synchronized (this) {
							if (onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOPField == null) {
								AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_PhoneCallGuideDialog$4$Invokea30bc38c5749c4e6cd614b0c14fab531",
										getClass(), "onClick",
										"onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOP", false, this);
								point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
								point.setArgClasses(new Class[]{View.class});
								point.setParamNames(new String[]{"v"});
								point.setReturnClass(void.class);
								point.setInvokeMethod(new PhoneCallGuideDialog$4$Invokea30bc38c5749c4e6cd614b0c14fab531(),
										false);
								onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOPField = point;
							}
						}
					}
					onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
				} catch (Throwable undeclared$) {
					throw rethrow$(undeclared$);
				}
			}

			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
	}

	/**
	 * Replaces any earlier listener; passing null turns the callbacks off, while every button
	 * still dismisses.
	 */
	public void setClickListener(ClickListener listener){
		this.listener = listener;
	}

	/**
	 * Each callback belongs to one button: cancelClick to the cancel button, getOrderClick to the
	 * get-order button and canNotConnectClick to the can-not-connect button, while the close
	 * button has none.
	 */
	public interface ClickListener {
		/**
		 * 关闭返回继续完成订单按钮
		 */
		void cancelClick();

		/**
		 * 立即出发抢件
		 */
		void getOrderClick();

		/**
		 * 使用线上电话可能无法联系到客户
		 */
		void canNotConnectClick();
	}
}
