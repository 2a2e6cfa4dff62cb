/*
 * Shows a courier certification form made of an express-number field, a company picker row, a
 * submit view and an error line. The presenter is created at the end of onCreateView and drives
 * the flow: it reads input through getExpNum and getComNum and answers through showCompany,
 * showError, setCertifyError and onSuccess. The company number is carried as the tag of
 * tv_express_com, which showCompany sets and getComNum reads back. The methods onClick,
 * onHiddenChanged, onResume and setUserVisibleHint are wrapped. Each one lazily builds an
 * AndroidAopJoinPoint, caches it in a volatile field and executes it, and an InvokeMethod class
 * then calls the real body, whose name carries a $$…$$AndroidAOP suffix.
 */
package com.eltara.courier.ui.certify.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.ui.certify.presenter.CourierCertifyPresenter;
import com.eltara.courier.ui.certify.presenter.CourierCertifyPresenterImpl;
import com.eltara.courier.ui.template.MyFragment;

public class FragmentCourierCertify extends MyFragment implements CourierCertifyView {

    /**
     * These views are looked up in onCreateView and stay null until it runs, so the view callbacks
     * below need the view to exist first.
     */
    TextView tv_certify_courier;
    TextView tv_certify_error;
    EditText et_express_number;
    TextView tv_express_com;
    RelativeLayout rl_choose_company;
    ScrollView scrollview;
    /**
     * The presenter is assigned only in onCreateView, and onActivityResult and the click body
     * dereference it, so neither may run before the view is created.
     */
    CourierCertifyPresenter presenter = null;
    /**
     * There is one cached join point per wrapped method. Each field is built at most once, inside
     * a synchronized block guarded by a second null check. Because the field is volatile, a thread
     * that reads it as non-null also sees every setter call made before the assignment.
     */
    private volatile AndroidAopJoinPoint onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        View view = inflater.inflate(R.layout.activity_courier_certify, container, false);
        // The right-hand action of the title bar gets its own listener, wrapped the same way as
        // the fragment's onClick but with a separate cached join point.
        initTitleBar(view, "快递员认证", "人工审核", new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOPField;

            @AopKeep
            public final void onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOP(View v) {
                hideAndShow(R.id.fragment_container, FragmentCourierCertify.this, new FragmentCertifyByPeople());
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // The first null check skips locking once the point exists. The second one,
                    // under the lock on the listener itself, keeps two threads from each building
                    // a point.
                    if (onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOPField == null) {
                                // getClass() is used instead of a class literal because the
                                // anonymous class cannot be named. For the same reason, its
                                // invoker finds the body by name on the runtime class.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCourierCertify$1$Invokedfd70ff9460101014b1c5c8f82871e33",
                                        getClass(), "onClick",
                                        "onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOP", false, this);
                                // The point records the match class it is cut by, plus the
                                // argument types, parameter names and void return type, which
                                // describe the intercepted signature.
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new FragmentCourierCertify$1$Invokedfd70ff9460101014b1c5c8f82871e33(),
                                        false);
                                onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The single View argument is packed into an array in declaration order,
                    // matching setArgClasses and the invoker's args[0].
                    onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            // Because of erasure, the cast to T performs no check, so any Throwable, checked ones
            // included, is rethrown unchanged. The RuntimeException return type only lets callers
            // write `throw rethrow$(e)`, since the method never returns.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        tv_certify_error = (TextView) view.findViewById(R.id.tv_certify_error);
        tv_certify_courier = (TextView) view.findViewById(R.id.tv_certify_courier);
        et_express_number = (EditText) view.findViewById(R.id.et_express_number);
        tv_express_com = (TextView) view.findViewById(R.id.tv_express_com);
        rl_choose_company = (RelativeLayout) view.findViewById(R.id.rl_choose_company);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);

        // Both views use the fragment as their listener, so their clicks pass through the wrapped
        // onClick and end in the id dispatch further down.
        tv_certify_courier.setOnClickListener(this);
        rl_choose_company.setOnClickListener(this);

        et_express_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_express_number.getText().toString().trim();
            }
        });

        // Focus changes move the ScrollView: gaining focus scrolls toward the field, and losing it
        // returns to the top.
        et_express_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The post defers scrolling to a later turn of the UI thread's queue, after
                    // the current focus change has been handled.
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            // n[1] is the field's top edge in screen pixels. A negative value is
                            // clamped to 0, so smoothScrollTo never gets a negative offset. For
                            // example, y = -40 becomes 0, while y = 600 scrolls to 600.
                            int[] n = new int[2];
                            et_express_number.getLocationOnScreen(n);
                            int y = n[1];
                            if (y < 0) {
                                y = 0;
                            }
                            scrollview.smoothScrollTo(0, y);
                        }
                    });
                } else {
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            // FOCUS_UP scrolls the ScrollView all the way to its top.
                            scrollview.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
            }
        });

        // The presenter is created after every view is bound and every listener is set, so init
        // can call back into showCompany or the error methods right away.
        presenter = new CourierCertifyPresenterImpl(this);
        presenter.init();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only after super, and all of it, whatever the request code, goes
        // to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @AopKeep
    public final void onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOP(View v) {
        // super.onClick runs for every click before the id dispatch. Ids other than the two
        // checked here get only the superclass handling.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_choose_company) {
            presenter.go2ChooseCompany();
        } else if (id == R.id.tv_certify_courier) {
            // The express number is sent exactly as typed, untrimmed. The company number becomes
            // the string "null" while no company has been shown.
            presenter.certify(getExpNum(), getComNum());
        }
    }

    @Override
    public void showError(SpannableString errMsg) {
        // LinkMovementMethod makes clickable spans in errMsg respond to taps, and the transparent
        // highlight hides the press highlight on those spans.
        tv_certify_error.setHighlightColor(Color.TRANSPARENT);
        tv_certify_error.setText(errMsg);
        tv_certify_error.setMovementMethod(LinkMovementMethod.getInstance());
        tv_certify_error.setVisibility(View.VISIBLE);
        // Red marks the message as an error. getAct supplies the context needed to resolve the
        // color.
        tv_certify_error.setTextColor(ContextCompat.getColor(getAct(), R.color.red_ff0000));
    }

    @Override
    public String getExpNum() {
        return et_express_number.getText().toString();
    }

    @Override
    public String getComNum() {
        // String.valueOf turns a null tag into "null", and any tag set by showCompany into its
        // string form.
        return String.valueOf(tv_express_com.getTag());
    }

    @Override
    public void onSuccess() {
        ToastExtKt.toast("快递员认证通过");
        // After the toast, mParent is finished, which closes the screen hosting this fragment.
        mParent.finish();
    }

    @Override
    public void showCompany(Company company) {
        tv_express_com.setText(company.getShortName());
        // The displayed short name and the tag number are always set together, which keeps the
        // text and getComNum in step.
        tv_express_com.setTag(company.getNum());
    }

    @Override
    public void setCertifyError(SpannableString sp) {
        tv_certify_error.setText(sp);
        tv_certify_error.setHighlightColor(Color.TRANSPARENT);
        tv_certify_error.setMovementMethod(LinkMovementMethod.getInstance());
        tv_certify_error.setVisibility(View.VISIBLE);
        // This matches showError except for the order of the calls and the text color, which comes
        // from a different resource.
        tv_certify_error.setTextColor(ContextCompat.getColor(getAct(), R.color.blue_kuaidi100));
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // This is the same double-checked creation as the listener's, but it locks on the
            // fragment and guards its own field.
            if (onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOPField == null) {
                        // The class literal works here because the declaring class is named. Its
                        // invoker calls the body directly, with no reflection.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCourierCertify$Invokeecd8b7f3b9a11608b19086d33b32649a",
                                FragmentCourierCertify.class, "onClick",
                                "onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentCourierCertify$Invokeecd8b7f3b9a11608b19086d33b32649a(),
                                false);
                        onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOPField = point;
                    }
                }
            }
            // The view is passed as args[0], where the invoker casts it back to View.
            onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCourierCertify$Invokeaff1bdf295ae27eba52fa1a1a9c069c3",
                                FragmentCourierCertify.class, "onHiddenChanged",
                                "onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentCourierCertify$Invokeaff1bdf295ae27eba52fa1a1a9c069c3(),
                                false);
                        onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField = point;
                    }
                }
            }
            // The flag is boxed with Conversions.booleanObject because the argument array holds
            // objects, and the invoker unboxes it again.
            onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP(boolean hidden) {
        // The renamed body only forwards to the superclass.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCourierCertify$Invoke584dc8ec33d98a5606961a9e66ae7f12",
                                FragmentCourierCertify.class, "onResume",
                                "onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentCourierCertify$Invoke584dc8ec33d98a5606961a9e66ae7f12(),
                                false);
                        onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOPField = point;
                    }
                }
            }
            // onResume has no parameters, so null is passed as the argument array, matching the
            // empty arg class and name arrays.
            onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOP() {
        // The renamed body is reached only through the onResume join point.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCourierCertify$Invoke85a9a695630d785f429357d066cc37a4",
                                FragmentCourierCertify.class, "setUserVisibleHint",
                                "setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentCourierCertify$Invoke85a9a695630d785f429357d066cc37a4(),
                                false);
                        setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField = point;
                    }
                }
            }
            // As with onHiddenChanged, the boolean is boxed for the array and unboxed by the
            // invoker.
            setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP(boolean isVisibleToUser) {
        // The renamed body only forwards to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * This static copy serves the fragment's own wrappers, while the anonymous listener uses its
     * own instance copy. Each one rethrows any Throwable unchanged and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
