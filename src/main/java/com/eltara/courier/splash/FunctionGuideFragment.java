/*
 * Shows one page of the function guide: an image, a main title and an optional subtitle, all taken
 * from the arguments Bundle. newInstance packs the three values, onCreate reads them back into
 * fields, and onCreateView binds them to the inflated views, so onCreate must run before
 * onCreateView. The overridden onHiddenChanged, onResume and setUserVisibleHint do not call super
 * directly. Each one lazily builds a join point and hands it the arguments. The matching final
 * method, reached through its Invoke class, makes the real super call.
 */
package com.eltara.courier.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.util.StringUtils;

public class FunctionGuideFragment extends Fragment {
    /**
     * Image resource for this page. It stays 0 when no arguments were set and is passed straight
     * to setImageResource in onCreateView.
     */
    private int drawableId;
    /**
     * Join point for onHiddenChanged, built on the first call and reused afterwards. It is
     * volatile, so a thread that sees it non-null also sees the configuration done before it was
     * stored.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField;
    /**
     * Same lazily built, reused join point, for onResume.
     */
    private volatile AndroidAopJoinPoint onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOPField;
    /**
     * Same lazily built, reused join point, for setUserVisibleHint.
     */
    private volatile AndroidAopJoinPoint setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField;
    /**
     * Null until onCreate copies it from the arguments, as is subTitle.
     */
    private String title;
    private String subTitle;

    /**
     * Stores the values in the arguments Bundle rather than in fields, so the framework can
     * restore them when it recreates the fragment. The three keys must match the ones onCreate
     * reads.
     */
    public static FunctionGuideFragment newInstance(String title, String subTitle, int drawableId) {
        FunctionGuideFragment fragment = new FunctionGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putInt("drawableId", drawableId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: drawableId 0 and null title and
        // subtitle.
        if (arguments != null) {
            drawableId = arguments.getInt("drawableId");
            title = arguments.getString("title");
            subTitle = arguments.getString("subTitle");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching (false) because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_courier_find_image, container, false);
        ImageView iv_guide = view.findViewById(R.id.iv_guide);
        TextView tv_main_title = view.findViewById(R.id.tv_main_title);
        TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
        // When StringUtils.isEmpty reports the title empty, the text the layout defines stays in
        // place.
        if (!StringUtils.isEmpty(title)) {
            tv_main_title.setText(title);
        }
        // The subtitle view is only ever made visible here. Pages given an empty subtitle, such as
        // the first and last guide pages, leave it as the layout sets it.
        if (!StringUtils.isEmpty(subTitle)) {
            tv_sub_title.setVisibility(View.VISIBLE);
            tv_sub_title.setText(subTitle);
        }
        iv_guide.setImageResource(drawableId);
        return view;
    }

    // Lifecycle callbacks are routed through AOP join points so the matching aspects run
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Double-checked locking: the unlocked test skips the monitor once the join point
            // exists, and the second test inside synchronized stops two threads from each building
            // one.
            if (onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField == null) {
                        // The point is fully configured in a local variable before it is stored in
                        // the volatile field, so no caller ever runs a half-built join point.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_splash_FunctionGuideFragment$Invoke4ef2740f3a42084f6abeff3bd50fd413",
                                FunctionGuideFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOP", false, this);
                        // Ties this join point to the aspects matched by the named match class.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Argument classes and parameter names line up by index with the Object
                        // array later passed to joinPointExecute.
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        // The Invoke instance is how the join point reaches the final
                        // onHiddenChanged$$…$$AndroidAOP method, which holds the actual super
                        // call.
                        point.setInvokeMethod(new FunctionGuideFragment$Invoke4ef2740f3a42084f6abeff3bd50fd413(), false);
                        onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField = point;
                    }
                }
            }
            // The primitive is boxed because arguments travel as Object. For hidden true the array
            // holds a boxed true, which the Invoke class unboxes from index 0 before super runs.
            onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspects or the super call leaves unchanged, checked ones
            // included, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOP(boolean hidden) {
        // Public and final so the Invoke class in the same package can call it. This is the only
        // place the framework's onHiddenChanged runs.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_splash_FunctionGuideFragment$Invoke5aeeeed68b3b895d5ec632faebad47be",
                                FunctionGuideFragment.class, "onResume",
                                "onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume has no parameters, so the argument classes and names are empty
                        // and joinPointExecute receives null.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FunctionGuideFragment$Invoke5aeeeed68b3b895d5ec632faebad47be(), false);
                        onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOP() {
        // Real framework onResume, reached only through the Invoke class of the join point.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Same lazy join point pattern as onHiddenChanged, with isVisibleToUser as the single
            // boxed argument.
            if (setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_splash_FunctionGuideFragment$Invoke4b2b50e21f71c72c7cb9b2277d4a421e",
                                FunctionGuideFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FunctionGuideFragment$Invoke4b2b50e21f71c72c7cb9b2277d4a421e(), false);
                        setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOP(boolean isVisibleToUser) {
        // Real framework setUserVisibleHint, called through the Invoke class with the unboxed
        // flag.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The unchecked cast to T is erased, so the throw passes any Throwable through as it is. The
     * RuntimeException return type never yields a value; it only lets callers write throw
     * rethrow$(...) so the compiler treats the catch block as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
