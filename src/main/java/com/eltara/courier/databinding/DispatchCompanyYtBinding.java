/*
 * Binds the views of the dispatch_company_yt layout to typed fields. The root is a RelativeLayout
 * holding an open button, four text inputs, two linear containers and five text views. inflate
 * builds the layout and calls bind, which looks up all twelve views by id in a fixed order. It
 * stops at the first absent one and throws with that id's resource name. The private constructor
 * runs only when every lookup succeeds, so no partly bound instance exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchCompanyYtBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given root to RelativeLayout without a check, so
     * any other root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnOpen;

    /**
     * Found by the mixed-case ids edt_empMngCode and layout_empMngCode, which must match the
     * layout's spelling exactly.
     */
    @NonNull
    public final EditText edtEmpMngCode;

    @NonNull
    public final EditText etPostAddress;

    @NonNull
    public final EditText etPostMobile;

    @NonNull
    public final EditText etPostName;

    @NonNull
    public final LinearLayout layoutEmpMngCode;

    @NonNull
    public final LinearLayout llStationInfoContent;

    @NonNull
    public final TextView tvModifyPost;

    @NonNull
    public final TextView tvOperateCode;

    @NonNull
    public final TextView tvPositionCode;

    @NonNull
    public final TextView tvPostArea;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Called only from bind, after all twelve views are found; it just stores the references.
     */
    private DispatchCompanyYtBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
            @NonNull EditText edtEmpMngCode, @NonNull EditText etPostAddress,
            @NonNull EditText etPostMobile, @NonNull EditText etPostName,
            @NonNull LinearLayout layoutEmpMngCode, @NonNull LinearLayout llStationInfoContent,
            @NonNull TextView tvModifyPost, @NonNull TextView tvOperateCode,
            @NonNull TextView tvPositionCode, @NonNull TextView tvPostArea,
            @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.edtEmpMngCode = edtEmpMngCode;
        this.etPostAddress = etPostAddress;
        this.etPostMobile = etPostMobile;
        this.etPostName = etPostName;
        this.layoutEmpMngCode = layoutEmpMngCode;
        this.llStationInfoContent = llStationInfoContent;
        this.tvModifyPost = tvModifyPost;
        this.tvOperateCode = tvOperateCode;
        this.tvPositionCode = tvPositionCode;
        this.tvPostArea = tvPostArea;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchCompanyYtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchCompanyYtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false makes the inflater give the root layout params from parent,
        // while the branch below decides about attaching; if attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.dispatch_company_yt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchCompanyYtBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // id is set before every lookup and never after a failure, so on break it holds the
            // missing id. For example, a layout lacking et_post_mobile ends with id equal to
            // R.id.et_post_mobile, and the eight lookups after it never run.
            id = R.id.btn_open;
            Button btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.edt_empMngCode;
            EditText edtEmpMngCode = ViewBindings.findChildViewById(rootView, id);
            if (edtEmpMngCode == null) {
                break missingId;
            }

            id = R.id.et_post_address;
            EditText etPostAddress = ViewBindings.findChildViewById(rootView, id);
            if (etPostAddress == null) {
                break missingId;
            }

            id = R.id.et_post_mobile;
            EditText etPostMobile = ViewBindings.findChildViewById(rootView, id);
            if (etPostMobile == null) {
                break missingId;
            }

            id = R.id.et_post_name;
            EditText etPostName = ViewBindings.findChildViewById(rootView, id);
            if (etPostName == null) {
                break missingId;
            }

            id = R.id.layout_empMngCode;
            // Container views are found the same way as leaf views, and a missing one stops
            // binding just as a missing text field does.
            LinearLayout layoutEmpMngCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpMngCode == null) {
                break missingId;
            }

            id = R.id.ll_station_info_content;
            LinearLayout llStationInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (llStationInfoContent == null) {
                break missingId;
            }

            id = R.id.tv_modify_post;
            TextView tvModifyPost = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyPost == null) {
                break missingId;
            }

            id = R.id.tv_operateCode;
            TextView tvOperateCode = ViewBindings.findChildViewById(rootView, id);
            if (tvOperateCode == null) {
                break missingId;
            }

            id = R.id.tv_positionCode;
            TextView tvPositionCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionCode == null) {
                break missingId;
            }

            id = R.id.tv_post_area;
            TextView tvPostArea = ViewBindings.findChildViewById(rootView, id);
            if (tvPostArea == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            // Reached only if none of the twelve lookups broke out. The argument order must match
            // the constructor's parameters: several of them share a type, so a swap would still
            // compile.
            return new DispatchCompanyYtBinding((RelativeLayout) rootView, btnOpen, edtEmpMngCode, etPostAddress, etPostMobile, etPostName, layoutEmpMngCode, llStationInfoContent, tvModifyPost, tvOperateCode, tvPositionCode, tvPostArea, tvProtocol);
        }
        // getResourceName gives the package:type/entry form, so the message ends with the missing
        // view's id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
