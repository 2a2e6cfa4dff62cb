/*
 * Shows a centered, dimmed dialog that lists the dislike reasons from a DislikeInfo, with a
 * clickable title outside ad mode. onCreate sets a 345dp-wide content view and the window options,
 * then initViews binds the list adapter and the click paths. A choice arrives either from the
 * list's item click or from the adapter's select listener. Each calls listener.onSelected when a
 * listener is set, marks itemSelected, then dismisses; only the adapter path also records the
 * selection with DislikeManager. dismiss reports onCancel unless an item was selected since the
 * last show, so itemSelected must be set before dismiss.
 */
package com.lorradex.dislike;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorradex.widget.TTDislikeLayout;
import com.lorradex.widget.TTDislikeScrollListView;
import com.lorradex.entity.DislikeItem;
import com.lorradex.model.DislikeInfo;
import com.lorradex.callback.DislikeCallback;
import com.lorradex.controller.DislikeController;
import com.lorradex.controller.DislikeManager;
import com.lorradex.layout.LayoutFactory;
import com.lorradex.annotation.VersionInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.ArrayList;
import java.util.List;

@VersionInfo(value = {0, 1, 732, 73})
public class DislikeDialog extends Dialog {


    // Null-checked at every use, so a dialog with no listener still works; it just reports
    // nothing.
    public DislikeCallback listener;
    public DislikeItemListener itemListener;
    public TTDislikeLayout dislikeLayout;
    public TextView titleView;
    // Computed once in the constructor. It is false when dislikeInfo is null, and setDislikeInfo
    // never changes it.
    public final boolean isAdMode;
    public final DislikeInfo dislikeInfo;
    // The list that item-click positions index into. It is replaced by setDislikeInfo, so clicks
    // follow the list the adapter currently shows.
    private List<DislikeItem> shownItems;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo, DislikeItemListener dislikeItemListener) {
        super(context);
        // The fullscreen flag keeps the status bar hidden while the dialog has focus.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dislikeInfo = dislikeInfo;
        isAdMode = dislikeInfo != null && dislikeInfo.isAdMode();
        itemListener = dislikeItemListener;

    }

    public void setListener(DislikeCallback dislikeCallback) {
        listener = dislikeCallback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The factory gets isAdMode to pick the layout. The width comes from createLayoutParams
        // and the height wraps the content.
        setContentView(LayoutFactory.createDislikeView(getContext(), isAdMode), createLayoutParams());

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        configureWindow();

        // Needs the content view set above; in ad mode, the layout lookups in initViews skip the
        // title.
        bindLayout();

    }

    public ViewGroup.LayoutParams createLayoutParams() {
        int py = DislikeManager.getScreenHelper().dpToPx(getContext(), 345);
        return new ViewGroup.LayoutParams(py, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Dims what is behind the dialog by a fixed 0.34 alpha.
            window.setDimAmount(0.34f);
        }
    }

    private void bindLayout() {
        dislikeLayout = findViewById(R.id.tt_dislike_layout);
        initViews(dislikeLayout);
    }


    @Override
    public void show() {
        try {
            // Any Exception from showing or from onShow is swallowed. If super.show throws,
            // itemSelected is not reset and onShow is not called.
            super.show();
            // Reset on each show so that a selection made during an earlier showing does not
            // suppress onCancel now.
            itemSelected = false;
            if (listener != null)
                listener.onShow();
        } catch (Exception ignore) {

        }
    }


    // Written by the selection paths and by show, and read by dismiss to choose whether to report
    // onCancel.
    public boolean itemSelected = false;

    @Override
    public void dismiss() {
        super.dismiss();

        // A close by title, back press or outside touch without a selection ends here as onCancel.
        if (listener != null && !itemSelected)
            listener.onCancel();
    }


    public void setDislikeInfo(DislikeInfo info) {
        if (info == null || dislikeLayout == null)
            return;
        TTDislikeScrollListView listView = dislikeLayout.findViewById(R.id.tt_dislike_listview);
        // Only the adapter, controller and shown list are updated. The final dislikeInfo field
        // stays the same, and onItemClick indexes the shown list.
        DislikeAdapter adapter = (DislikeAdapter) listView.getAdapter();
        if (adapter == null)
            return;
        listView.setDislikeController(new DislikeController(info));
        adapter.setItems(info.getItems());
        shownItems = info.getItems();
    }

    private void initViews(View ttDislikeLayout) {
        if (ttDislikeLayout == null)
            return;

        // In ad mode titleView stays null, so setTitle does nothing.
        if (!isAdMode) {
            titleView = ttDislikeLayout.findViewById(R.id.tt_dislike_title_textview);
            titleView.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOPField;

                @AopKeep
                public final void onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOP(View v) {
                    // The title click does not set itemSelected, so the following dismiss also
                    // reports onCancel after onTitleClick.
                    if (listener != null)
                        listener.onTitleClick();
                    DislikeDialog.this.dismiss();
                }

                // Runs the click through the AndroidAOP join point so the click aspect can intercept it
                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        // The join point is built lazily, once per listener, with double-checked
                        // locking, the same way as the comment dialog's buttons.
                        if (onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_lorradex_om_g$1$Invoke924e4b48735e44ae0bb6204cdc874057",
                                            DislikeDialog$1.class, "onClick",
                                            "onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"var0"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new DislikeDialog$1$Invoke924e4b48735e44ae0bb6204cdc874057(), false);
                                    onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOPField = point;
                                }
                            }
                        }
                        onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                null);
                    } catch (Throwable undeclared$) {
                        // Rethrows any Throwable unchanged through the erased generic cast in
                        // rethrow$.
                        throw rethrow$(undeclared$);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }

        TTDislikeScrollListView listView = ttDislikeLayout.findViewById(R.id.tt_dislike_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any Throwable from the lookup, the listener or dismiss is swallowed, so a
                // failing click leaves no trace.
                try {
                    // Position i indexes the shown list. If i is out of range, the throw is
                    // caught and the click is ignored.
                    DislikeItem item = shownItems.get(i);
                    if (isAdMode) {
                        // In ad mode, an item whose id equals the fixed string "99:1" is skipped:
                        // no callback is made and the dialog stays open.
                        if ("99:1".equals(item.getId()))
                            return;
                    }
                    if (listener != null) {
                        listener.onSelected(i, item);
                        // The flag is set only when a listener exists, which matches dismiss
                        // reporting onCancel only to a listener.
                        itemSelected = true;
                    }
                    DislikeDialog.this.dismiss();

                } catch (Throwable ignore) {

                }
            }


        });


        DislikeInfo dislikeInfo = this.dislikeInfo;

        // A null info gives an empty list, so the adapter shows nothing and item clicks never find
        // a row.
        List<DislikeItem> dislikeItemList = (dislikeInfo == null ? new ArrayList<DislikeItem>(0) : dislikeInfo.getItems());
        shownItems = dislikeItemList;

        ListAdapter adapter = new DislikeAdapter(getContext(), dislikeItemList, isAdMode, itemListener);

        ((DislikeAdapter) adapter).setOnItemSelectListener(new DislikeAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, DislikeItem item) {

                if (listener != null) {
                    // This path marks the selection before dismiss, so onCancel is suppressed.
                    listener.onSelected(position, item);
                    itemSelected = true;
                }
                DislikeDialog.this.dismiss();
                // Recorded after dismiss, against the info given at construction, even if
                // setDislikeInfo later changed the list.
                DislikeManager.getInstance().recordSelection(DislikeDialog.this.dislikeInfo, item);

            }
        });

        listView.setAdapter(adapter);

        // The controller is attached only when info exists; setDislikeInfo attaches a new
        // controller for new info.
        if (this.dislikeInfo != null)
            listView.setDislikeController(new DislikeController(dislikeInfo));

    }

    public void setTitle(String text) {
        // Does nothing in ad mode or before onCreate, since titleView is null in both cases.
        if (titleView != null)
            titleView.setText(text);
    }
}
