/*
 * A guide screen titled for real-name authentication, with a back button and a button that opens
 * ID-card authentication using request code 0. When that request returns RESULT_OK, the guide
 * closes itself through onBackPressed. onClick and onResume each run through their own lazily
 * built AndroidAOP join point. Each join point reaches the original body through its Invoke
 * adapter class: the click matcher gets the view as its single argument, and the resume matcher
 * gets none.
 */
package com.eltara.courier.user.setting.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.AppRouter;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

public class IdAndFaceCheckGuide extends BaseFragmentActivity implements View.OnClickListener {
	@Click
	@FVBId(R.id.activity_title_back)
	private ImageButton mBack;
	@FVBId(R.id.activity_title_text)
	private TextView mTitle;
	@Click
	@FVBId(R.id.id_and_face_check_guide_tocheck)
	private TextView mToCheck;
	/**
	 * Cached click join point; it is built once under a lock in onClick. volatile keeps the
	 * double-checked read valid.
	 */
	private volatile AndroidAopJoinPoint onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOPField;
	private volatile AndroidAopJoinPoint onResume$$804c2223fac34769c469c2811329b004$$AndroidAOPField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the layout is set, then LW.go(this) runs, then mTitle is written. mTitle
		// has no assignment in this class besides its @FVBId annotation.
		setContentView(R.layout.activity_id_and_face_check_guide);
		LW.go(this);
		mTitle.setText("实名认证");
	}

	@AopKeep
	public final void onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOP(View v) {
		switch (v.getId()) {
		case R.id.activity_title_back:
			finish();
			break;
		case R.id.id_and_face_check_guide_tocheck:
			// Request code 0 must match the check in onActivityResult.
			AppRouter.INSTANCE.navToIdCardAuth(IdAndFaceCheckGuide.this, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed authentication leaves the guide open so the user can retry.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 0) {
			// After successful ID-card authentication the guide is left automatically.
			onBackPressed();
		}
	}

	// onClick is routed through the AndroidAOP join point, which finally calls the original body above
	@Override
	@AopKeep
	public void onClick(View v) {
		try {
			// Double-checked locking builds the join point once per instance. The volatile field
			// makes the unlocked first read see a fully set point.
			if (onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOPField == null) {
				synchronized (this) {
					if (onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_user_setting_auth_IdAndFaceCheckGuide$Invoked03b2ecca3cdf3ea48eab9038b7ed5dc",
								IdAndFaceCheckGuide.class, "onClick",
								"onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
						// The single View argument and its name "v" describe the signature to the
						// MatchOnClick matcher.
						point.setArgClasses(new Class[]{View.class});
						point.setParamNames(new String[]{"v"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new IdAndFaceCheckGuide$Invoked03b2ecca3cdf3ea48eab9038b7ed5dc(), false);
						onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOPField = point;
					}
				}
			}
			// v is wrapped in a one-element array; the Invoke adapter unpacks it from args[0].
			onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
		} catch (Throwable undeclared$) {
			// Rethrown unchanged, so checked throwables escape without being declared or wrapped.
			throw rethrow$(undeclared$);
		}
	}

	// onResume is routed through the AndroidAOP join point, which finally calls the original body below
	@Override
	@AopKeep
	protected void onResume() {
		try {
			// Same lazy, locked, build-once pattern as onClick, but with the lifecycle matcher and
			// no arguments.
			if (onResume$$804c2223fac34769c469c2811329b004$$AndroidAOPField == null) {
				synchronized (this) {
					if (onResume$$804c2223fac34769c469c2811329b004$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_user_setting_auth_IdAndFaceCheckGuide$Invoke5290f6e00bbd4bb3610cef3aa4eabacf",
								IdAndFaceCheckGuide.class, "onResume",
								"onResume$$804c2223fac34769c469c2811329b004$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new IdAndFaceCheckGuide$Invoke5290f6e00bbd4bb3610cef3aa4eabacf(), false);
						onResume$$804c2223fac34769c469c2811329b004$$AndroidAOPField = point;
					}
				}
			}
			onResume$$804c2223fac34769c469c2811329b004$$AndroidAOPField.joinPointExecute(null, null);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@AopKeep
	public final void onResume$$804c2223fac34769c469c2811329b004$$AndroidAOP() {
		// The real lifecycle call. It runs only when the join point invokes its adapter.
		super.onResume();
	}

	// Rethrows any throwable without having to declare it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The erased cast throws the original throwable as is; the return type only lets callers
		// write throw.
		throw (T) thrown;
	}

}
