/*
 * Shows the childNums array in a RecyclerView, one row per entry with a 1-based position. A long
 * press on a row copies that row's number to the clipboard. initDialog calls LW.go with the dialog
 * and root view, then gives the list a vertical LinearLayoutManager and the inner adapter, which
 * reads the array captured at construction on every bind. Clicks pass through a lazily built
 * AndroidAopJoinPoint to the click body, which dismisses only for the close icon's id.
 */
package com.eltara.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class ChildNumsDialog extends MineDialog implements View.OnClickListener {

    /**
     * Kept by reference and read on each bind. A null array gives an empty list.
     */
    private final String[] childNums;

    @Click
    @FVBId(R.id.dialog_child_nums_close)
    private ImageView mClose;

    @FVBId(R.id.dialog_child_nums_container)
    private RecyclerView mChildNumsContainer;

    private ChildNumsAdapter mAdpater;

    /**
     * Cached join point for onClick. It is volatile for the double-checked initialisation below.
     */
    private volatile AndroidAopJoinPoint onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOPField;

    public ChildNumsDialog(Context context, String[] childNums) {
        super(context);
        this.childNums = childNums;
    }

    @Override
    protected void initDialog(View rootView) {
        LW.go(this, rootView);
        // mChildNumsContainer is never assigned in this class, so it must already be non-null when
        // initRecycler runs.
        initRecycler();
    }

    private void initRecycler() {
        mChildNumsContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdpater = new ChildNumsAdapter();
        mChildNumsContainer.setAdapter(mAdpater);
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // The join point is built once under the dialog's lock. Later clicks reuse it without
            // locking.
            if (onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_ChildNumsDialog$Invokeb77bc82d42e5c81398a80575f3fd7dbc",
                                ChildNumsDialog.class, "onClick",
                                "onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ChildNumsDialog$Invokeb77bc82d42e5c81398a80575f3fd7dbc(), false);
                        onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOPField = point;
                    }
                }
            }
            // The view is passed as the only argument, matching the single View arg class.
            onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Rethrows the caught Throwable unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOP(View v) {
        // Only the close icon is handled. Clicks on any other view, list rows included, do nothing
        // here.
        int i = v.getId();
        if(i == R.id.dialog_child_nums_close) {
            dismiss();
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without
     * wrapping or declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A non-static inner class, so it can read childNums and call getContext and toast on the
     * enclosing dialog.
     */
    private class ChildNumsAdapter extends RecyclerView.Adapter<ChildNumsViewHolder> {

        @Override
        public ChildNumsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because RecyclerView adds item views
            // itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_child_num, parent, false);
            return new ChildNumsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChildNumsViewHolder holder, int position) {
            // The position is shown 1-based: adapter position 0 displays "1", and position 4
            // displays "5".
            holder.position.setText((position + 1) + "");
            // If the position is past the array end, the row shows the fixed fallback text instead
            // of throwing. For example, with 3 entries, position 3 gets the fallback.
            String number = position < childNums.length ? childNums[position] : "IndexOutOfBoundException";
            holder.expressNumber.setText(number);
            // A new listener is set on every bind, so a recycled row copies the number for its
            // current position, captured in the effectively final local.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if(clipboardManager != null) {
                        // The clip has a null label; its text is this row's number.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, number));
                        toast("单号已复制到剪切板");
                    }
                    // Returns true to consume the long press even when no clipboard service was
                    // returned.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null array reports zero rows, so onBindViewHolder never reads childNums while it
            // is null.
            return childNums == null ? 0 : childNums.length;
        }
    }

    /**
     * Holds one row's position and number text views, looked up once when the holder is created.
     */
    private class ChildNumsViewHolder extends RecyclerView.ViewHolder {

        private final TextView position;

        private final TextView expressNumber;

        private ChildNumsViewHolder(View itemView) {
            super(itemView);
            // Both views come from the inflated item_child_num row. findViewById returns null if
            // an id is missing, and the bind step would then fail.
            position = itemView.findViewById(R.id.item_child_num_position);
            expressNumber = itemView.findViewById(R.id.item_child_num_express_number);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_child_nums;
    }
}
