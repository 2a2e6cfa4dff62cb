/*
 * Holds typed references to the views of the activity_stop_query layout, so callers can reach each
 * named view without their own findViewById calls. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up twenty-three child views by id in a fixed order and
 * calls the private constructor only after all of them are found. A caller may also call bind
 * directly on a tree it inflated itself, as long as the root is a LinearLayout that contains every
 * id. All fields are final, set once, and point into the one tree returned by getRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Instances exist only through bind, because the constructor is private. Every field is therefore
 * non-null: bind refuses to build a binding while any lookup is null.
 */
public final class ActivityStopQueryBinding implements ViewBinding {
    /**
     * The same View object that bind received, cast to LinearLayout; getRoot returns it, and every
     * public field is a descendant of it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow the layout ids in camel case, for example btn_query becomes btnQuery.
     */
    @NonNull
    public final QMUIRoundButton btnQuery;

    @NonNull
    public final QMUIRoundLinearLayout dotReceiver;

    @NonNull
    public final QMUIRoundLinearLayout dotSender;

    @NonNull
    public final EditText etFromAddress;

    @NonNull
    public final EditText etToAddress;

    @NonNull
    public final ImageView ivResultStatus;

    @NonNull
    public final QMUIRoundLinearLayout llBrand;

    @NonNull
    public final QMUIRoundLinearLayout llFromRegion;

    @NonNull
    public final QMUIRoundLinearLayout llResult;

    @NonNull
    public final QMUIRoundLinearLayout llToRegion;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final QMUITopBar topBar;

    @NonNull
    public final TextView tvAddressBook;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView tvFromRegion;

    @NonNull
    public final TextView tvResultCompany;

    @NonNull
    public final TextView tvResultDesc;

    @NonNull
    public final TextView tvResultFrom;

    @NonNull
    public final TextView tvResultTime;

    @NonNull
    public final TextView tvResultTitle;

    @NonNull
    public final TextView tvResultTo;

    @NonNull
    public final TextView tvSmartPaste;

    @NonNull
    public final TextView tvToRegion;

    /**
     * Only stores the references; all checking has already happened in bind, so holders of a
     * binding never need to test these fields for null.
     */
    private ActivityStopQueryBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnQuery,
            @NonNull QMUIRoundLinearLayout dotReceiver, @NonNull QMUIRoundLinearLayout dotSender,
            @NonNull EditText etFromAddress, @NonNull EditText etToAddress, @NonNull ImageView ivResultStatus,
            @NonNull QMUIRoundLinearLayout llBrand, @NonNull QMUIRoundLinearLayout llFromRegion,
            @NonNull QMUIRoundLinearLayout llResult, @NonNull QMUIRoundLinearLayout llToRegion,
            @NonNull NestedScrollView scrollView, @NonNull QMUITopBar topBar, @NonNull TextView tvAddressBook,
            @NonNull TextView tvBrand, @NonNull TextView tvFromRegion, @NonNull TextView tvResultCompany,
            @NonNull TextView tvResultDesc, @NonNull TextView tvResultFrom, @NonNull TextView tvResultTime,
            @NonNull TextView tvResultTitle, @NonNull TextView tvResultTo, @NonNull TextView tvSmartPaste,
            @NonNull TextView tvToRegion) {
        this.rootView = rootView;
        this.btnQuery = btnQuery;
        this.dotReceiver = dotReceiver;
        this.dotSender = dotSender;
        this.etFromAddress = etFromAddress;
        this.etToAddress = etToAddress;
        this.ivResultStatus = ivResultStatus;
        this.llBrand = llBrand;
        this.llFromRegion = llFromRegion;
        this.llResult = llResult;
        this.llToRegion = llToRegion;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.tvAddressBook = tvAddressBook;
        this.tvBrand = tvBrand;
        this.tvFromRegion = tvFromRegion;
        this.tvResultCompany = tvResultCompany;
        this.tvResultDesc = tvResultDesc;
        this.tvResultFrom = tvResultFrom;
        this.tvResultTime = tvResultTime;
        this.tvResultTitle = tvResultTitle;
        this.tvResultTo = tvResultTo;
        this.tvSmartPaste = tvSmartPaste;
        this.tvToRegion = tvToRegion;
    }

    /**
     * The covariant LinearLayout return type satisfies ViewBinding and lets callers use the root
     * as a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent to build layout params for the root, and
     * nothing is attached.
     */
    @NonNull
    public static ActivityStopQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityStopQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build the root's
        // layout params from the parent without adding the root to it. With true, inflate would
        // return the parent instead of the layout root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_stop_query, parent, false);
        // Attaching by hand after inflation gives the same end result as attachToRoot true, but
        // root still points at the inflated view for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding, or throws NullPointerException naming the first absent id in
     * lookup order. For example, if btn_query exists but dot_receiver does not, the message names
     * dot_receiver and no later id is checked.
     */
    @NonNull
    public static ActivityStopQueryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break out of this labeled block skips the return, so control reaches the throw below
        // only with id still holding the id of the lookup that failed.
        missingId: {
            id = R.id.btn_query;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches or when the root is not a ViewGroup.
            QMUIRoundButton btnQuery = ViewBindings.findChildViewById(rootView, id);
            if (btnQuery == null) {
                break missingId;
            }

            id = R.id.dot_receiver;
            QMUIRoundLinearLayout dotReceiver = ViewBindings.findChildViewById(rootView, id);
            if (dotReceiver == null) {
                break missingId;
            }

            id = R.id.dot_sender;
            QMUIRoundLinearLayout dotSender = ViewBindings.findChildViewById(rootView, id);
            if (dotSender == null) {
                break missingId;
            }

            id = R.id.et_from_address;
            EditText etFromAddress = ViewBindings.findChildViewById(rootView, id);
            if (etFromAddress == null) {
                break missingId;
            }

            id = R.id.et_to_address;
            EditText etToAddress = ViewBindings.findChildViewById(rootView, id);
            if (etToAddress == null) {
                break missingId;
            }

            id = R.id.iv_result_status;
            ImageView ivResultStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivResultStatus == null) {
                break missingId;
            }

            id = R.id.ll_brand;
            QMUIRoundLinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
            if (llBrand == null) {
                break missingId;
            }

            id = R.id.ll_from_region;
            QMUIRoundLinearLayout llFromRegion = ViewBindings.findChildViewById(rootView, id);
            if (llFromRegion == null) {
                break missingId;
            }

            id = R.id.ll_result;
            QMUIRoundLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
            if (llResult == null) {
                break missingId;
            }

            id = R.id.ll_to_region;
            QMUIRoundLinearLayout llToRegion = ViewBindings.findChildViewById(rootView, id);
            if (llToRegion == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_address_book;
            TextView tvAddressBook = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressBook == null) {
                break missingId;
            }

            id = R.id.tv_brand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.tv_from_region;
            TextView tvFromRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvFromRegion == null) {
                break missingId;
            }

            id = R.id.tv_result_company;
            TextView tvResultCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvResultCompany == null) {
                break missingId;
            }

            id = R.id.tv_result_desc;
            TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvResultDesc == null) {
                break missingId;
            }

            id = R.id.tv_result_from;
            TextView tvResultFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvResultFrom == null) {
                break missingId;
            }

            id = R.id.tv_result_time;
            TextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTime == null) {
                break missingId;
            }

            id = R.id.tv_result_title;
            TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
                break missingId;
            }

            id = R.id.tv_result_to;
            TextView tvResultTo = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTo == null) {
                break missingId;
            }

            id = R.id.tv_smart_paste;
            TextView tvSmartPaste = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartPaste == null) {
                break missingId;
            }

            id = R.id.tv_to_region;
            TextView tvToRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvToRegion == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup has succeeded. A root of another
            // type fails here with ClassCastException rather than with the named
            // NullPointerException.
            return new ActivityStopQueryBinding((LinearLayout) rootView, btnQuery, dotReceiver, dotSender,
                    etFromAddress, etToAddress, ivResultStatus, llBrand, llFromRegion, llResult, llToRegion,
                    scrollView, topBar, tvAddressBook, tvBrand, tvFromRegion, tvResultCompany, tvResultDesc,
                    tvResultFrom, tvResultTime, tvResultTitle, tvResultTo, tvSmartPaste, tvToRegion);
        }
        // getResourceName turns the numeric id back into its full resource name, so the message
        // says which id is missing instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
