/*
 * Dialog that shows a previous and a current express number and lets the user pick one of two
 * buttons or close it. The caller builds it with a CallBack, and show(last, cur) fills both
 * numbers before displaying it. Taps go through onClick and a join point built on first use to the
 * suffixed handler. That handler dismisses the dialog for every handled view and reports only the
 * two buttons.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class IfChangeExpressNumberDialog extends MineDialog implements View.OnClickListener {

	@Click
	@FVBId(R.id.dialog_if_change_express_number_close)
	private ImageView mClose;
	@Click
	@FVBId(R.id.dialog_if_change_express_number_button_left)
	private TextView mLeftButton;
	@Click
	@FVBId(R.id.dialog_if_change_express_number_button_right)
	private TextView mRightButton;
	@FVBId(R.id.dialog_if_change_express_number_cur)
	private TextView mCur;
	@FVBId(R.id.dialog_if_change_express_number_last)
	private TextView mLast;
	/**
	 * Fixed at construction and may be null; the handler checks it before each call.
	 */
	private final CallBack callBack;
	private volatile AndroidAopJoinPoint onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOPField;

	public IfChangeExpressNumberDialog(Context context, CallBack callBack) {
		super(context);
		this.callBack = callBack;
	}

	@Override
	protected void initDialog(View view) {
		LW.go(this, view);
	}

	/**
	 * Both texts are set before super.show(), so the numbers are already in place when the dialog
	 * appears.
	 */
	public void show(String lastNumber, String curNumber) {
		mLast.setText(lastNumber);
		mCur.setText(curNumber);
		super.show();
	}

	@AopKeep
	public final void onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOP(View v) {
		switch (v.getId()) {
			case R.id.dialog_if_change_express_number_close:
				// Closing only dismisses; neither callback method runs.
				dismiss();
				break;
			case R.id.dialog_if_change_express_number_button_left:
				// Dismissal comes before the callback, so whatever the callback does runs after
				// this dialog has started to close.
				dismiss();
				if (callBack != null) {
					callBack.leftClick();
				}
				break;
			case R.id.dialog_if_change_express_number_button_right:
				dismiss();
				if (callBack != null) {
					callBack.rightClick();
				}
				break;
		}
	}

	/**
	 * Layout resource that this dialog reports through the base-class hook.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.dialog_if_change_express_number;
	}

	// Clicks are routed through the AOP join point so that the matched cut can intercept them
	@AopKeep
	@Override
	public void onClick(View v) {
		// Double-checked locking on this dialog builds the join point once and reuses it for every
		// later click.
		try {
			if (onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOPField == null) {
				synchronized (this) {
					if (onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_IfChangeExpressNumberDialog$Invokee1155609051b9b5f2fe0d1aa14184cee",
								IfChangeExpressNumberDialog.class, "onClick",
								"onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
						point.setArgClasses(new Class[]{View.class});
						point.setParamNames(new String[]{"v"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new IfChangeExpressNumberDialog$Invokee1155609051b9b5f2fe0d1aa14184cee(),
								false);
						onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOPField = point;
					}
				}
			}
			// The single View argument is wrapped to match the one parameter declared in
			// setArgClasses.
			onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
		} catch (Throwable undeclared$) {
			// Rethrows any Throwable unchanged, checked ones included, through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The erased cast lets a checked Throwable pass out without wrapping, and the RuntimeException
	 * return type lets the caller use throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * leftClick and rightClick fire after the dialog is dismissed; closing fires neither.
	 */
	public interface CallBack {
		void leftClick();
		void rightClick();
	}
}
