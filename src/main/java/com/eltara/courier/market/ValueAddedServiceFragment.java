/*
 * Shows a screen where the user chooses whether to declare a value and, if so, types an amount.
 * Confirming posts an EventValueAddedService on EventBus and calls popuBack. The starting amount
 * goes from getInstance into the arguments Bundle and is read back in onCreate; a nonzero amount
 * preselects the declare option. The confirm click, onHiddenChanged, onResume and
 * setUserVisibleHint each pass through an AndroidAopJoinPoint. Each point is built once on first
 * use and then reused, and it reaches the matching public final $$AndroidAOP method through its
 * Invoke class.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.event.EventValueAddedService;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 增值服务界面：选择是否报价并填写报价金额
 */
public class ValueAddedServiceFragment extends MyFragment {

	/**
	 * This is set in onCreateView and read by the confirm handler, so the handler relies on
	 * onCreateView having run first.
	 */
	private EditText et_money;
	//各切面方法的连接点，首次调用时创建
	private volatile AndroidAopJoinPoint confirmClickJoinPoint;
	private volatile AndroidAopJoinPoint onHiddenChangedJoinPoint;
	private volatile AndroidAopJoinPoint onResumeJoinPoint;
	private volatile AndroidAopJoinPoint setUserVisibleHintJoinPoint;
	/**
	 * This holds the incoming amount. It stays 0 when there are no arguments, and 0 selects the
	 * not-declare option.
	 */
	float valines=0;
	/**
	 * 创建类的对象，初始化赋值
	 */
	public static ValueAddedServiceFragment getInstance(float valines){

		ValueAddedServiceFragment fragment=new ValueAddedServiceFragment();
		Bundle bundle=new Bundle();
		// onCreate reads the value back under the same "valines" key, so the two key strings must
		// match.
		bundle.putFloat("valines", valines);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){

			valines=getArguments().getFloat("valines");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_value_added_service, container, false);
		initTitleBar(view, "增值服务");
		final RadioButton rbtn_baojia = (RadioButton)view.findViewById(R.id.rbtn_baojia);
		RadioButton rbtn_bubaojia = (RadioButton)view.findViewById(R.id.rbtn_bubaojia);
		final LinearLayout ll_set_money = (LinearLayout)view.findViewById(R.id.ll_set_money);
		RadioGroup radio_group_pay_mode= (RadioGroup) view.findViewById(R.id.radio_group_pay_mode);
		radio_group_pay_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
				// Only the declare button shows the amount row; any other checked id, including -1
				// when the group is cleared, hides it.
				if (viewId==R.id.rbtn_baojia){
					//说明需要报价  将添加费用的布局显示
					ll_set_money.setVisibility(View.VISIBLE);
				}else {
					ll_set_money.setVisibility(View.GONE);
				}
			}
		});
		et_money = (EditText)view.findViewById(R.id.et_money);
		rbtn_baojia.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		rbtn_bubaojia.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		TextView tv_confirm = (TextView)view.findViewById(R.id.tv_common_confirm);
		tv_confirm.setText(R.string.btn_confirm);
		// The click hands rbtn_baojia and the clicked view to the join point, which runs the
		// confirm handler below.
		tv_confirm.setOnClickListener(v -> {
			//点击经切面分发到实际的处理方法
			try {
				// Double-checked locking: the volatile field lets later clicks skip the lock, and
				// the second check inside the lock stops two threads from each building a point.
				if (confirmClickJoinPoint == null) {
					synchronized (this) {
						if (confirmClickJoinPoint == null) {
							AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_ValueAddedServiceFragment$Invokedf83ec97eab355f4a7a96a32ef055c78",
									ValueAddedServiceFragment.class, "lambda$onCreateView$0",
									"lambda$onCreateView$0$$0ed42bcf8574a8f0267581a5fe3fd8c8$$AndroidAOP", true, this);
							point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
							point.setArgClasses(new Class[]{RadioButton.class, View.class});
							point.setParamNames(new String[]{"rbtn_baojia", "v"});
							point.setReturnClass(void.class);
							point.setInvokeMethod(new ValueAddedServiceFragment$Invokedf83ec97eab355f4a7a96a32ef055c78(), false);
							confirmClickJoinPoint = point;
						}
					}
				}
				// The arguments must follow the order given in setArgClasses and setParamNames:
				// RadioButton, then View.
				confirmClickJoinPoint.joinPointExecute(new Object[]{rbtn_baojia, v}, null);
			} catch (Throwable throwable) {
				// rethrow lets any Throwable from the join point leave a lambda that cannot
				// declare it, without wrapping it.
				throw rethrow(throwable);
			}
		});
		// This is an exact comparison with 0. For example, getInstance(25.5f) opens with declare
		// checked and "25.5" in the field, while getInstance(0f) opens with not-declare checked
		// and the row hidden.
		if (valines!=0){
			//有价格说明进来是修改的，默认选择报价
			rbtn_baojia.setChecked(true);
			et_money.setText(String.valueOf(valines));
			// Visibility is also set directly, so the starting state of the row does not depend on
			// the listeners.
			ll_set_money.setVisibility(View.VISIBLE);
		}else {
			rbtn_bubaojia.setChecked(true);
			ll_set_money.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * The confirm handler is reached only through the join point. The event keeps its default
	 * valines unless declare is checked and the text parses; for example, "12.5" posts 12.5.
	 */
	@AopKeep
	public final void _lambda$onCreateView$0$$0ed42bcf8574a8f0267581a5fe3fd8c8$$AndroidAOP(RadioButton rbtn_baojia, View v){
		EventValueAddedService eventValueAddedService = new EventValueAddedService();
		if (rbtn_baojia.isChecked()){
			String money=et_money.getText().toString();
			// Empty text skips parsing, so declare with no amount still posts the event with its
			// default value.
			if (StringUtils.isNotEmpty(money)){
				// Text that is not a number makes parseFloat throw NumberFormatException. The
				// input is then rejected and the screen stays open.
				try {
					eventValueAddedService.valines=Float.parseFloat(money);
				} catch (NumberFormatException e) {
					return;
				}
			}

		}
		// The event is reached only with no amount or after a successful parse; then the keyboard
		// is hidden and popuBack is called.
		EventBus.getDefault().post(eventValueAddedService);
		KeyBoardUtil.hideKeyBord(mParent);
		popuBack();
	}

	@Override
	@AopKeep
	public void onHiddenChanged(boolean hidden) {
		try {
			if (onHiddenChangedJoinPoint == null) {
				synchronized (this) {
					if (onHiddenChangedJoinPoint == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_ValueAddedServiceFragment$Invoke980100356b8f810c5ac0d8c8dec663a6",
								ValueAddedServiceFragment.class, "onHiddenChanged",
								"onHiddenChanged$$7147eede43fa2854ff637a6b218ff8cb$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
						point.setArgClasses(new Class[]{boolean.class});
						point.setParamNames(new String[]{"hidden"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new ValueAddedServiceFragment$Invoke980100356b8f810c5ac0d8c8dec663a6(), false);
						onHiddenChangedJoinPoint = point;
					}
				}
			}
			onHiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@AopKeep
	public final void onHiddenChanged$$7147eede43fa2854ff637a6b218ff8cb$$AndroidAOP(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	@AopKeep
	public void onResume() {
		try {
			if (onResumeJoinPoint == null) {
				synchronized (this) {
					if (onResumeJoinPoint == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_ValueAddedServiceFragment$Invoke235e713c52217b14ef0f2e727ba716c1",
								ValueAddedServiceFragment.class, "onResume",
								"onResume$$f4fde1362f3701301c8cdda09563b874$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new ValueAddedServiceFragment$Invoke235e713c52217b14ef0f2e727ba716c1(), false);
						onResumeJoinPoint = point;
					}
				}
			}
			onResumeJoinPoint.joinPointExecute(null, null);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@AopKeep
	public final void onResume$$f4fde1362f3701301c8cdda09563b874$$AndroidAOP() {
		// This is the super call reached through the onResume join point.
		super.onResume();
	}

	@Override
	@AopKeep
	public void setUserVisibleHint(boolean isVisibleToUser) {
		try {
			if (setUserVisibleHintJoinPoint == null) {
				synchronized (this) {
					if (setUserVisibleHintJoinPoint == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_ValueAddedServiceFragment$Invoke0d235410218af8a2456c4db9ac8a1947",
								ValueAddedServiceFragment.class, "setUserVisibleHint",
								"setUserVisibleHint$$7147eede43fa2854ff637a6b218ff8cb$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
						point.setArgClasses(new Class[]{boolean.class});
						point.setParamNames(new String[]{"isVisibleToUser"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new ValueAddedServiceFragment$Invoke0d235410218af8a2456c4db9ac8a1947(), false);
						setUserVisibleHintJoinPoint = point;
					}
				}
			}
			setUserVisibleHintJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@AopKeep
	public final void setUserVisibleHint$$7147eede43fa2854ff637a6b218ff8cb$$AndroidAOP(boolean isVisibleToUser) {
		// This is the super call reached through the setUserVisibleHint join point.
		super.setUserVisibleHint(isVisibleToUser);
	}

	//不经包装地重新抛出任意异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
