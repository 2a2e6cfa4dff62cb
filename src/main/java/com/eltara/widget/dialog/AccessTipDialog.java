/*
 * Shows a tip dialog whose close button only dismisses it and whose second button dismisses it and
 * opens the system accessibility settings. Each button's real work sits in a body method, and
 * onClick runs it through an AndroidAOP join point that names the com.eltara.aop.MatchOnClick
 * match class. On the first click the join point is built and stored, holding a matching Invoke
 * class that finds the body method by name on the listener and calls it by reflection. The layout
 * id and view setup are supplied through overrides of MineDialog.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;

public class AccessTipDialog extends MineDialog {

    public AccessTipDialog(Context context) {
        super(context);
    }

    /**
     * Layout that initDialog later searches for the close and open-settings view ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_access_tip;
    }

    /**
     * Both listeners are anonymous classes, so each one keeps its own join point field and its own
     * body method.
     */
    @Override
    protected void initDialog(View rootView) {
        rootView.findViewById(R.id.dialog_access_tip_close).setOnClickListener(new View.OnClickListener() {
            // Volatile so that a join point built and stored by one thread is seen fully built by
            // any other thread that reads it.
            private volatile AndroidAopJoinPoint onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOPField;

            // Body run by the join point through the AccessTipDialog$1 Invoke class, which looks
            // up this exact name with one View parameter; renaming it breaks that lookup.
            @AopKeep
            public final void onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOP(View v) {
                dismiss();
            }

            // Routes the click through the MatchOnClick aspect before running the real handler
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // Double-checked: the unlocked test skips the lock once the point exists, and
                    // the locked test stops two first clicks from both building one.
                    if (onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOPField == null) {
                                // Passes the runtime class, the original method name, the body
                                // method name and this listener as the target the Invoke class
                                // calls back on.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AccessTipDialog$1$Invoke7a72818bf9e0e023b9f7de60e88f03ea",
                                        getClass(), "onClick",
                                        "onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new AccessTipDialog$1$Invoke7a72818bf9e0e023b9f7de60e88f03ea(),
                                        false);
                                onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The argument array must match the single View declared in setArgClasses.
                    onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    // rethrow$ lets checked exceptions from the chain pass out of onClick
                    // unwrapped.
                    throw rethrow$(undeclared$);
                }
            }

            // The cast to T is erased, so any Throwable is thrown as is; the RuntimeException
            // return type only lets callers write throw before the call.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        rootView.findViewById(R.id.dialog_access_tip_to_open).setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOPField;

            @AopKeep
            public final void onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOP(View v) {
                // Dismisses first, so the dialog is already closed when the settings screen opens.
                dismiss();
                toSystemAccessSettingPage();
            }

            // Same join point pattern as the close button, paired with the AccessTipDialog$2
            // Invoke class and this listener's own body method.
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_AccessTipDialog$2$Invoke0cf203c63fcfabf3657a3633c2488b21",
                                        getClass(), "onClick",
                                        "onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new AccessTipDialog$2$Invoke0cf203c63fcfabf3657a3633c2488b21(),
                                        false);
                                onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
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
     * 跳转到系统设置的无障碍功能界面。
     */
    protected void toSystemAccessSettingPage() {
        // Opens the system accessibility settings list through the dialog's context.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        getContext().startActivity(intent);
    }
}
