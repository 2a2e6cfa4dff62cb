/*
 * Dialog for entering the weight and fees of a pickup record and passing them to a ClickListener.
 * Each of its five button listeners lazily builds one AndroidAopJoinPoint, hands it an Invoke
 * adapter class and runs the click through joinPointExecute, and the adapter's invoke calls the
 * matching public _lambda method that holds the real body. Quick-pick buttons fill the weight
 * field, cancel dismisses, and save checks the weight, defaults empty fields to "0" and reports
 * four strings. show() and the fee show/hide methods use views looked up in initDialog, so they
 * depend on it having run first.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;

/**
 * Description: 录入揽件信息的时候要录入的数据弹窗
 */
public class InputGetALotOrdersInfoDialog extends MineDialog {

    // Lazily created join points that route each click through the MatchOnClick aspect
    private volatile AndroidAopJoinPoint lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField;
    private EditText mWeight;
    private TextView mWeightLastTv;
    private EditText mOther;
    /**
     * Weight from the last successful save, kept as typed. It starts as "0", so the label first
     * reads "0Kg", and only a save with a non-empty weight changes it.
     */
    private String lastWeight = "0";
    private RelativeLayout mLayoutVisitFeePart;
    private View mLineBelowVisitFee;
    private EditText mEdtVisitFee;
    private RelativeLayout mLayoutTransFeePart;
    private View mLineBelowTransFee;
    private EditText mEdtTransFee;

    public InputGetALotOrdersInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_getalot_info;
    }


    @Override
    protected void initDialog(View root) {
        // Every click listener below follows one pattern and differs only in its join point field,
        // its adapter class and its lambda index.
        mWeight = root.findViewById(R.id.dialog_input_getalot_info_weight);

        root.findViewById(R.id.dialog_input_getalot_info_half).setOnClickListener(v -> {
            try {
                // Double-checked lazy build: the first click creates the join point under the
                // dialog's lock, and the inner null check stops a thread that waited on the lock
                // from building a second one. Later clicks skip the lock entirely.
                if (lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                            // The first string names the same adapter class that setInvokeMethod
                            // installs below; the next arguments give the declaring class, the
                            // lambda's own name and the public method the adapter calls.
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_InputGetALotOrdersInfoDialog$Invoke39bf3b314d0be742cfc33aef0af44bb9",
                                    InputGetALotOrdersInfoDialog.class, "lambda$initDialog$0",
                                    "lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP", true, this);
                            // The single aspect class matched to this click.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            // Describes the lambda's signature, one View parameter named v and no
                            // result, matching what the adapter casts args[0] to.
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new InputGetALotOrdersInfoDialog$Invoke39bf3b314d0be742cfc33aef0af44bb9(),
                                    false);
                            // Assigned only after every setter has run, so a thread that reads the
                            // volatile field never sees a half-configured point.
                            lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField = point;
                        }
                    }
                }
                // The clicked View is the only argument, matching args[0] in the adapter.
                lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                // rethrow$ throws the original throwable unchanged, checked or unchecked; the
                // leading throw only ends this path, since rethrow$ never returns normally.
                throw rethrow$(throwable);
            }
        });
        // Same lazy join point pattern as above, for the one-kilo button (index 1).
        root.findViewById(R.id.dialog_input_getalot_info_one).setOnClickListener(v -> {
            try {
                if (lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_InputGetALotOrdersInfoDialog$Invokefa3419996a7ef549a5ac3c83bb64c42a",
                                    InputGetALotOrdersInfoDialog.class, "lambda$initDialog$1",
                                    "lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new InputGetALotOrdersInfoDialog$Invokefa3419996a7ef549a5ac3c83bb64c42a(),
                                    false);
                            lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });
        // The last-weight label doubles as a button: its text, set in show(), is read back into
        // the weight field by lambda 2.
        mWeightLastTv = root.findViewById(R.id.dialog_input_getalot_info_last_weight);
        mWeightLastTv.setOnClickListener(v -> {
            try {
                if (lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_InputGetALotOrdersInfoDialog$Invoke89244db7ebe19d08370960567510dd2b",
                                    InputGetALotOrdersInfoDialog.class, "lambda$initDialog$2",
                                    "lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new InputGetALotOrdersInfoDialog$Invoke89244db7ebe19d08370960567510dd2b(),
                                    false);
                            lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });
        // Free-text "other" field; save sends "0" when it is left empty.
        mOther = root.findViewById(R.id.dialog_input_getalot_info_other);
        // Cancel button, join point index 3.
        root.findViewById(R.id.dialog_input_getalot_info_cancel).setOnClickListener(v -> {
            try {
                if (lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_InputGetALotOrdersInfoDialog$Invoke14bbb201dbf8df9c575795246883c857",
                                    InputGetALotOrdersInfoDialog.class, "lambda$initDialog$3",
                                    "lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new InputGetALotOrdersInfoDialog$Invoke14bbb201dbf8df9c575795246883c857(),
                                    false);
                            lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });
        // Save button, join point index 4; saving does not dismiss the dialog here.
        root.findViewById(R.id.dialog_input_getalot_info_save).setOnClickListener(v -> {
            try {
                if (lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_InputGetALotOrdersInfoDialog$Invoke7b349e6090a71540934a1ba26fff8c35",
                                    InputGetALotOrdersInfoDialog.class, "lambda$initDialog$4",
                                    "lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new InputGetALotOrdersInfoDialog$Invoke7b349e6090a71540934a1ba26fff8c35(),
                                    false);
                            lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });
        // Optional fee rows and their divider lines, toggled by the show and hide fee methods.
        mLayoutVisitFeePart = root.findViewById(R.id.dialog_input_getalot_info_visitfee_rl);
        mLayoutTransFeePart = root.findViewById(R.id.dialog_input_getalot_info_transfee_rl);
        mLineBelowVisitFee = root.findViewById(R.id.dialog_input_getalot_info_line_below_visitfee);
        mLineBelowTransFee = root.findViewById(R.id.dialog_input_getalot_info_line_below_transfee);
        mEdtVisitFee = root.findViewById(R.id.dialog_input_getalot_info_visitfee);
        mEdtTransFee = root.findViewById(R.id.dialog_input_getalot_info_transfee);
    }

    @AopKeep
    public final void _lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP(View v) {
        // Half-kilo quick pick; replaces whatever was typed in the weight field.
        inputWeight("0.5");
    }

    @AopKeep
    public final void _lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP(View v) {
        inputWeight("1.0");
    }

    @AopKeep
    public final void _lambda$initDialog$2$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP(View v) {
        // Drops the last two characters, the "Kg" suffix added in show(): "2.5Kg" becomes "2.5".
        // The label must hold at least two characters or substring throws, which show()'s format
        // guarantees.
        String lastWeightUnit = mWeightLastTv.getText().toString();
        inputWeight(lastWeightUnit.substring(0, lastWeightUnit.length() - 2));
    }

    @AopKeep
    public final void _lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP(View v) {
        dismiss();
    }

    @AopKeep
    public final void _lambda$initDialog$4$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP(View v) {
        // An empty weight shows a toast saying the weight cannot be empty and returns before
        // lastWeight or the listener is touched. The text is not parsed, so any non-empty input
        // passes.
        String weight = mWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            Toast.makeText(mContext, "重量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the listener runs, so the next show() labels it; typing 3.2 makes the
        // label "3.2Kg".
        lastWeight = weight;
        // Empty fee and "other" fields become "0"; a fee row hidden by hideTransFee or
        // hideVisitFee was cleared, so it reports "0" as well.
        String transFee = mEdtTransFee.getText().toString();
        if (TextUtils.isEmpty(transFee)) {
            transFee = "0";
        }

        String visitFee = mEdtVisitFee.getText().toString();
        if (TextUtils.isEmpty(visitFee)) {
            visitFee = "0";
        }

        String other = mOther.getText().toString();
        if (TextUtils.isEmpty(other)) {
            other = "0";
        }
        // With no listener set, save only records lastWeight.
        if (clickListener != null) {
            // Argument order is weight, visitFee, transFee, other, matching the interface's
            // parameter order.
            clickListener.saveClick(weight, visitFee, transFee, other);
        }
    }

    private void inputWeight(String weight) {
        mWeight.setText(weight);
        // Puts the cursor after the new text, e.g. position 3 for "1.0".
        mWeight.setSelection(weight.length());
    }

    @Override
    public void show() {
        // Rebuilds the label from lastWeight each time ("0" gives "0Kg") and clears the weight
        // field so every entry starts empty.
        mWeightLastTv.setText(String.format("%sKg", lastWeight));
        mWeight.setText("");
        super.show();
    }

    public void hideVisitFee() {
        mLayoutVisitFeePart.setVisibility(View.GONE);
        mLineBelowVisitFee.setVisibility(View.GONE);
        // Clearing the text makes a later save report a visit fee of "0" while the row is hidden.
        mEdtVisitFee.setText("");
    }

    public void showVisitFee(double visitFee) {
        mLayoutVisitFeePart.setVisibility(View.VISIBLE);
        mLineBelowVisitFee.setVisibility(View.VISIBLE);
        // String.valueOf on a double always keeps a decimal part: 5 becomes "5.0", 12.5 stays
        // "12.5".
        mEdtVisitFee.setText(String.valueOf(visitFee));
    }

    public void hideTransFee() {
        mLayoutTransFeePart.setVisibility(View.GONE);
        mLineBelowTransFee.setVisibility(View.GONE);
        // Clearing the text makes a later save report a transport fee of "0" while the row is
        // hidden.
        mEdtTransFee.setText("");
    }

    public void showTransFee(double transFee) {
        mLayoutTransFeePart.setVisibility(View.VISIBLE);
        mLineBelowTransFee.setVisibility(View.VISIBLE);
        // Same double formatting as showVisitFee, e.g. 8 becomes "8.0".
        mEdtTransFee.setText(String.valueOf(transFee));
    }

    public void setClickListener(ClickListener saveClickListener) {
        // Replaces any earlier listener; passing null reduces save to recording lastWeight.
        this.clickListener = saveClickListener;
    }

    private ClickListener clickListener;

    // Rethrows any throwable unchecked so the click lambdas need no throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked ones included, leaves
        // unwrapped; the RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Receives the dialog's entries as raw strings, with blank fields other than weight already
     * replaced by "0".
     */
    public interface ClickListener {

        /**
         * Values arrive unparsed; weight is never empty here, and the other three are "0" when
         * left blank.
         */
        void saveClick(String weight, String visitFee, String tranFee, String other);

        void cancelClick();
    }
}
