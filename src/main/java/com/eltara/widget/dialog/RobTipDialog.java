/*
 * Shows the dialog_rob_tip dialog, whose one button dismisses it, and fills its text from the
 * logged-in account's market info so the message matches the required visit time. The button click
 * goes through an AndroidAopJoinPoint the same way as in PhoneCallGuideDialog, and the
 * RobTipDialog$1 trampoline runs the dismiss body.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.pojo.login.LoginData;

public class RobTipDialog extends MineDialog {
	public RobTipDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_rob_tip;
	}

	@Override
	protected void initDialog(View view) {
		view.findViewById(R.id.isee).setOnClickListener(new View.OnClickListener() {
			private volatile AndroidAopJoinPoint onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOPField;

			// Called by name from the trampoline, so renaming it breaks the reflective lookup at
			// click time.
			@AopKeep
			public final void onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOP(View v) {
				dismiss();
			}

			// Routes the click through the AOP join point matched by MatchOnClick
			@Override
			@AopKeep
			public void onClick(View v) {
				try {
					// Double-checked setup: the volatile field and the second check under the lock
					// give each listener one fully configured join point.
					if (onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOPField == null) {
						synchronized (this) {
							if (onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOPField == null) {
								AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_RobTipDialog$1$Invoke1f13671d56a24391710ceb5c1bf39a7a",
										getClass(), "onClick",
										"onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOP", false, this);
								point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
								point.setArgClasses(new Class[]{View.class});
								point.setParamNames(new String[]{"v"});
								point.setReturnClass(void.class);
								point.setInvokeMethod(new RobTipDialog$1$Invoke1f13671d56a24391710ceb5c1bf39a7a(),
										false);
								onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOPField = point;
							}
						}
					}
					onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
				} catch (Throwable undeclared$) {
					throw rethrow$(undeclared$);
				}
			}

			// The erased cast lets checked throwables leave onClick without wrapping; this method
			// never returns normally.
			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
		// The text is set once, each time initDialog runs, so later changes to the market info are
		// not shown until the dialog is built again.
		TextView tvTip = view.findViewById(R.id.text1);
		// When visitService is 0, the plain keep-your-phone-reachable message is used whatever
		// visitTime holds; otherwise visitTime in minutes picks the pickup window: 30 gives half
		// an hour, 60 one hour, 120 two, 180 three and 240 four hours. Any other value, for
		// example 90, falls through to the one-hour text that ends in a full stop; getMktInfo() is
		// called again for each comparison.
		tvTip.setText(LoginData.getInstance().getMktInfo().getVisitService() == 0 ? "请保持电话畅通" : LoginData.getInstance().getMktInfo().getVisitTime() == 30 ? "请在半小时内上门取件,保持电话畅通" : LoginData.getInstance().getMktInfo().getVisitTime() == 60 ? "请在一小时内上门取件,保持电话畅通" : LoginData.getInstance().getMktInfo().getVisitTime() == 120 ? "请在二小时内上门取件,保持电话畅通" : LoginData.getInstance().getMktInfo().getVisitTime() == 180 ? "请在三小时内上门取件,保持电话畅通" : LoginData.getInstance().getMktInfo().getVisitTime() == 240 ? "请在四小时内上门取件,保持电话畅通" : "请在一小时内上门取件,保持电话畅通。");
	}
}
