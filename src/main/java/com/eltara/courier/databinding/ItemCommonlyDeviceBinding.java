/*
 * Holds typed references to the views of the item_commonly_device layout, so one device row can be
 * filled without repeated ID lookups. Both inflate overloads end in bind. bind resolves each
 * required child by ID, stops at the first one that is absent and throws an exception that names
 * it, and otherwise builds the holder. The root LinearLayout is stored twice, as the private
 * rootView returned by getRoot and as the public itemEleLlContent, so both refer to the same
 * object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 常用设备item
 */
public final class ItemCommonlyDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final QMUIRoundButton deviceBtOperation;
    @NonNull
    public final QMUIRoundButton deviceTvCurrent;
    @NonNull
    public final TextView deviceTvLastLocation;
    @NonNull
    public final TextView deviceTvLastTime;
    @NonNull
    public final TextView deviceTvName;
    @NonNull
    public final LinearLayout itemEleLlContent;

    /**
     * Private, so instances come only from bind, and bind passes non-null arguments only.
     */
    private ItemCommonlyDeviceBinding(@NonNull LinearLayout rootView,
                                      @NonNull QMUIRoundButton deviceBtOperation,
                                      @NonNull QMUIRoundButton deviceTvCurrent, @NonNull TextView deviceTvLastLocation,
                                      @NonNull TextView deviceTvLastTime, @NonNull TextView deviceTvName,
                                      @NonNull LinearLayout itemEleLlContent) {
        this.rootView = rootView;
        this.deviceBtOperation = deviceBtOperation;
        this.deviceTvCurrent = deviceTvCurrent;
        this.deviceTvLastLocation = deviceTvLastLocation;
        this.deviceTvLastTime = deviceTvLastTime;
        this.deviceTvName = deviceTvName;
        this.itemEleLlContent = itemEleLlContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container supplies layout params for the root and nothing
     * is attached.
     */
    @NonNull
    public static ItemCommonlyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonlyDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while leaving attachment to the next step, so only attachToParent decides whether
        // the row is added.
        View root = inflater.inflate(R.layout.item_commonly_device, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonlyDeviceBinding bind(@NonNull View rootView) {
        // After a break, id still holds the last ID tried. The order of lookups therefore decides
        // which ID is reported when several views are absent.
        int id;
        missingId:
        {
            id = R.id.device_bt_operation;
            // A null result leaves the labelled block at once, and the later views are never
            // looked up.
            QMUIRoundButton deviceBtOperation = ViewBindings.findChildViewById(rootView, id);
            if (deviceBtOperation == null) {
                break missingId;
            }

            id = R.id.device_tv_current;
            QMUIRoundButton deviceTvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvCurrent == null) {
                break missingId;
            }

            id = R.id.device_tv_last_location;
            TextView deviceTvLastLocation = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvLastLocation == null) {
                break missingId;
            }

            id = R.id.device_tv_last_time;
            TextView deviceTvLastTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvLastTime == null) {
                break missingId;
            }

            id = R.id.device_tv_name;
            TextView deviceTvName = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvName == null) {
                break missingId;
            }

            // Not looked up by ID, because it is the root itself. The cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout itemEleLlContent = (LinearLayout) rootView;

            return new ItemCommonlyDeviceBinding((LinearLayout) rootView, deviceBtOperation,
                    deviceTvCurrent, deviceTvLastLocation, deviceTvLastTime, deviceTvName,
                    itemEleLlContent);
        }
        // Converts the int ID into its full resource name, such as package:id/device_tv_name when
        // only the name view is missing, so the message shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
