/*
 * Shows a screen with two choices: open CourierLocationMapActivity to set a receive range, or put
 * it off through backAndFinsh. getInstance stores a label in the fragment arguments, and
 * onCreateView reads it into the title view. onClick, onHiddenChanged, onResume and
 * setUserVisibleHint each build one AndroidAopJoinPoint on first call, cache it in a volatile
 * field and execute it. Each point gets a match class name and an Invoke helper that calls the
 * matching $$AndroidAOP method, where the real body lives. Throwables from that path are rethrown
 * unchanged through rethrow$.
 */
package com.eltara.courier.ui.certify.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.ui.template.MyFragment;

public class FragmentSetRange extends MyFragment {
    // Lazily built join points; the woven methods route through them to the original bodies
    private volatile AndroidAopJoinPoint onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField;

    /**
     * Passes linkText through the arguments under "buttonText" so that it outlives re-creation of
     * the fragment; despite the key, onCreateView shows it as the page title, not on a button.
     */
    public static FragmentSetRange getInstance(String linkText) {
        Bundle args = new Bundle();
        args.putString("buttonText", linkText);
        FragmentSetRange i = new FragmentSetRange();
        i.setArguments(args);
        return i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the framework attaches the returned view
        // itself; attaching here as well would add it twice.
        View v = inflater.inflate(R.layout.fragment_set_receive_range, container, false);
        initTitleBar(v, "快递员认证");
        // Both buttons use this fragment as their listener, so every click goes through the
        // overridden onClick and its join point before the id dispatch runs.
        v.findViewById(R.id.tv_set_receive_range).setOnClickListener(this);
        v.findViewById(R.id.tv_setting_later).setOnClickListener(this);
        TextView title = v.findViewById(R.id.tv_new_user_title);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // getInstance; the title then keeps its layout text.
        if (getArguments() != null) {
            String btnString = getArguments().getString("buttonText");
            title.setText(btnString);
        }
        return v;
    }

    /**
     * Holds the real click logic, reached through the join point built in onClick; clicks on any
     * id other than the two buttons do nothing.
     */
    @AopKeep
    public final void onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOP(View v) {
        if (v.getId() == R.id.tv_set_receive_range) {
            // The map screen gets back2MarketSetting=true, and mParent is finished right after
            // startActivity so this screen does not stay behind the map.
            Intent intent = new Intent(mParent, CourierLocationMapActivity.class);
            intent.putExtra("back2MarketSetting", true);
            startActivity(intent);
            mParent.finish();
        } else if (v.getId() == R.id.tv_setting_later) {
            backAndFinsh();
        }
    }

    @Override
    public void popuBack() {
        mParent.finish();
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked lazy init: the unlocked read skips the lock once the point exists,
            // the second check inside synchronized(this) keeps two threads from each building one,
            // and volatile makes the fully set-up point visible to readers that skip the lock.
            if (onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOPField == null) {
                        // Arguments are the helper class name (its package written with
                        // underscores), the owner class, the public method name and the name of
                        // the method that holds the body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentSetRange$Invoke5cf01ff72808709aa19f08da26e0c40a",
                                FragmentSetRange.class, "onClick",
                                "onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOP", false, this);
                        // Only the click path carries MatchOnClick; the three lifecycle overrides
                        // all carry MatchFragmentLifecycle.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Argument classes, parameter names and return class must stay in step
                        // with the body's signature (View v, void) and with the View cast in the
                        // Invoke helper.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The field is assigned last, so no reader can see the point before every
                        // setter has run.
                        point.setInvokeMethod(new FragmentSetRange$Invoke5cf01ff72808709aa19f08da26e0c40a(), false);
                        onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOPField = point;
                    }
                }
            }
            // The View is boxed into a one-element array that the helper reads back as args[0].
            onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the same object without wrapping, so checked throwables pass out
            // even though onClick declares none.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Same lazy construction as onClick, with a single boolean parameter and the lifecycle
            // matcher.
            if (onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentSetRange$Invoke139c6d597d11a9a5fdd6697f11395d89",
                                FragmentSetRange.class, "onHiddenChanged",
                                "onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentSetRange$Invoke139c6d597d11a9a5fdd6697f11395d89(), false);
                        onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField = point;
                    }
                }
            }
            // Boxing with Conversions.booleanObject here pairs with Conversions.booleanValue in
            // the helper; a change on one side must be mirrored on the other.
            onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP(boolean hidden) {
        // Apart from the join point around it, the fragment adds nothing to the hidden-state
        // change.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentSetRange$Invoke34e22d418ad846c86ff03c8a9a66a5e3",
                                FragmentSetRange.class, "onResume",
                                "onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // With no parameters, empty arrays rather than null are registered for the
                        // argument classes and names.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentSetRange$Invoke34e22d418ad846c86ff03c8a9a66a5e3(), false);
                        onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOPField = point;
                    }
                }
            }
            // A null argument array is passed because the body takes none; its helper never reads
            // args.
            onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentSetRange$Invoke8c49370e1557c07312d57ec77dfab7f4",
                                FragmentSetRange.class, "setUserVisibleHint",
                                "setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentSetRange$Invoke8c49370e1557c07312d57ec77dfab7f4(), false);
                        setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField = point;
                    }
                }
            }
            // Same boxing pair as onHiddenChanged; isVisibleToUser reaches the body as args[0].
            setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so checked throwables need no throws
        // clause; the RuntimeException return type lets callers write "throw rethrow$(...)" so the
        // compiler knows the catch block ends there.
        throw (T) thrown;
    }

}
