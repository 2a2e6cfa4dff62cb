/*
 * Binds the pdo_setting_fragment layout: a FrameLayout root with a button, a scroll view, an
 * EmptyView, a text view, six CommonItemView rows and a DispatchStatusView below it. The root
 * comes from either inflate overload, or the caller passes it to bind directly. bind then looks up
 * the eleven child views by id in a fixed order. If all of them are present, it builds the holder
 * with every field non-null. Otherwise it stops at the first missing id and throws a
 * NullPointerException that carries that id's resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CommonItemView;
import com.eltara.courier.base.widget.EmptyView;
import com.eltara.courier.pdo.apply.view.DispatchStatusView;

public final class PdoSettingFragmentBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to that type; getRoot returns it with the
     * same type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnGotoList;

    @NonNull
    public final ScrollView contentView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final TextView groupExtra;

    @NonNull
    public final CommonItemView itemAreaRange;

    @NonNull
    public final CommonItemView itemBaoJia;

    @NonNull
    public final CommonItemView itemBindPhone;

    @NonNull
    public final CommonItemView itemNightService;

    @NonNull
    public final CommonItemView itemServiceTime;

    @NonNull
    public final CommonItemView itemSetBrand;

    @NonNull
    public final DispatchStatusView statusView;

    /**
     * Private: instances come only from bind, after every lookup has returned a view.
     */
    private PdoSettingFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button btnGotoList,
            @NonNull ScrollView contentView, @NonNull EmptyView emptyView,
            @NonNull TextView groupExtra, @NonNull CommonItemView itemAreaRange,
            @NonNull CommonItemView itemBaoJia, @NonNull CommonItemView itemBindPhone,
            @NonNull CommonItemView itemNightService, @NonNull CommonItemView itemServiceTime,
            @NonNull CommonItemView itemSetBrand, @NonNull DispatchStatusView statusView) {
        this.rootView = rootView;
        this.btnGotoList = btnGotoList;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.groupExtra = groupExtra;
        this.itemAreaRange = itemAreaRange;
        this.itemBaoJia = itemBaoJia;
        this.itemBindPhone = itemBindPhone;
        this.itemNightService = itemNightService;
        this.itemServiceTime = itemServiceTime;
        this.itemSetBrand = itemSetBrand;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself; a non-null parent only
        // supplies layout params. Attaching afterwards means bind gets the same kind of input in
        // both cases.
        View root = inflater.inflate(R.layout.pdo_setting_fragment, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoSettingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id still naming that view, so one throw site
        // serves all eleven lookups.
        missingId: {
            id = R.id.btn_goto_list;
            // The order of these lookups decides what is reported when several views are absent.
            // For example, with both empty_view and status_view missing, the message names
            // empty_view because its check comes first.
            Button btnGotoList = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoList == null) {
                break missingId;
            }

            id = R.id.content_view;
            ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.group_extra;
            TextView groupExtra = ViewBindings.findChildViewById(rootView, id);
            if (groupExtra == null) {
                break missingId;
            }

            id = R.id.item_area_range;
            // The six CommonItemView rows are resolved one by one by their own ids. Their declared
            // type matters only on assignment, where a view of another class with the same id
            // fails with ClassCastException.
            CommonItemView itemAreaRange = ViewBindings.findChildViewById(rootView, id);
            if (itemAreaRange == null) {
                break missingId;
            }

            id = R.id.item_bao_jia;
            CommonItemView itemBaoJia = ViewBindings.findChildViewById(rootView, id);
            if (itemBaoJia == null) {
                break missingId;
            }

            id = R.id.item_bind_phone;
            CommonItemView itemBindPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemBindPhone == null) {
                break missingId;
            }

            id = R.id.item_night_service;
            CommonItemView itemNightService = ViewBindings.findChildViewById(rootView, id);
            if (itemNightService == null) {
                break missingId;
            }

            id = R.id.item_service_time;
            CommonItemView itemServiceTime = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTime == null) {
                break missingId;
            }

            id = R.id.item_set_brand;
            CommonItemView itemSetBrand = ViewBindings.findChildViewById(rootView, id);
            if (itemSetBrand == null) {
                break missingId;
            }

            id = R.id.status_view;
            DispatchStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and all eleven are known to be
            // non-null at this point.
            return new PdoSettingFragmentBinding((FrameLayout) rootView, btnGotoList, contentView,
                    emptyView, groupExtra, itemAreaRange, itemBaoJia, itemBindPhone,
                    itemNightService, itemServiceTime, itemSetBrand, statusView);
        }
        // getResourceName turns the numeric id into the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
