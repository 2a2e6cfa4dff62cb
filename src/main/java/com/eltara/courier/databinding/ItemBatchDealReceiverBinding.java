/*
 * Binds the item_batch_deal_receiver layout to eighteen typed fields under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind looks up seventeen children by
 * ID in a fixed order and takes the eighteenth, itemReceiverClContent, straight from the root. A
 * missing child ends the search and raises a NullPointerException with that child's resource name,
 * so every returned binding has all eighteen views. Because itemReceiverClContent and the root are
 * one object, a change made through either field shows through the other.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemBatchDealReceiverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as QMUIRoundButton from the QMUI library, so the view with this ID must be that class
     * or a subclass.
     */
    @NonNull
    public final QMUIRoundButton itemReceiverBtArriveAble;

    /**
     * A plain View rather than a widget subclass, so a view of any class with this ID is accepted.
     */
    @NonNull
    public final View itemReceiverCenterLine;

    /**
     * Holds the same object as rootView; bind casts the root into it instead of searching.
     */
    @NonNull
    public final ConstraintLayout itemReceiverClContent;

    @NonNull
    public final EditText itemReceiverEtComment;

    @NonNull
    public final ImageView itemReceiverIvDelete;

    /**
     * ImageView fields such as this one accept any ImageView subclass found under their ID.
     */
    @NonNull
    public final ImageView itemReceiverIvReceiveSign;

    /**
     * A RelativeLayout child; its own children get no fields in this class.
     */
    @NonNull
    public final RelativeLayout itemReceiverRlOperation;

    @NonNull
    public final TextView itemReceiverTvAddress;

    @NonNull
    public final TextView itemReceiverTvAddressBook;

    @NonNull
    public final TextView itemReceiverTvCommentTitle;

    @NonNull
    public final TextView itemReceiverTvGoodInfo;

    @NonNull
    public final TextView itemReceiverTvGoodInfoTitle;

    @NonNull
    public final TextView itemReceiverTvIndex;

    @NonNull
    public final TextView itemReceiverTvNameAndPhone;

    @NonNull
    public final TextView itemReceiverTvNoInfo;

    @NonNull
    public final View itemReceiverViewCommentLine;

    @NonNull
    public final View itemReceiverViewGoodsLine;

    @NonNull
    public final View itemReceiverViewUserinfoLine;

    /**
     * Arguments must arrive in the order bind passes them; many share the type TextView or View,
     * so a swap compiles and misassigns views.
     */
    private ItemBatchDealReceiverBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRoundButton itemReceiverBtArriveAble,
            @NonNull View itemReceiverCenterLine, @NonNull ConstraintLayout itemReceiverClContent,
            @NonNull EditText itemReceiverEtComment, @NonNull ImageView itemReceiverIvDelete,
            @NonNull ImageView itemReceiverIvReceiveSign,
            @NonNull RelativeLayout itemReceiverRlOperation, @NonNull TextView itemReceiverTvAddress,
            @NonNull TextView itemReceiverTvAddressBook,
            @NonNull TextView itemReceiverTvCommentTitle, @NonNull TextView itemReceiverTvGoodInfo,
            @NonNull TextView itemReceiverTvGoodInfoTitle, @NonNull TextView itemReceiverTvIndex,
            @NonNull TextView itemReceiverTvNameAndPhone, @NonNull TextView itemReceiverTvNoInfo,
            @NonNull View itemReceiverViewCommentLine, @NonNull View itemReceiverViewGoodsLine,
            @NonNull View itemReceiverViewUserinfoLine) {
        // Each argument is assigned once to a final field, so a binding always points at the views
        // of the tree it was built from.
        this.rootView = rootView;
        this.itemReceiverBtArriveAble = itemReceiverBtArriveAble;
        this.itemReceiverCenterLine = itemReceiverCenterLine;
        this.itemReceiverClContent = itemReceiverClContent;
        this.itemReceiverEtComment = itemReceiverEtComment;
        this.itemReceiverIvDelete = itemReceiverIvDelete;
        this.itemReceiverIvReceiveSign = itemReceiverIvReceiveSign;
        this.itemReceiverRlOperation = itemReceiverRlOperation;
        this.itemReceiverTvAddress = itemReceiverTvAddress;
        this.itemReceiverTvAddressBook = itemReceiverTvAddressBook;
        this.itemReceiverTvCommentTitle = itemReceiverTvCommentTitle;
        this.itemReceiverTvGoodInfo = itemReceiverTvGoodInfo;
        this.itemReceiverTvGoodInfoTitle = itemReceiverTvGoodInfoTitle;
        this.itemReceiverTvIndex = itemReceiverTvIndex;
        this.itemReceiverTvNameAndPhone = itemReceiverTvNameAndPhone;
        this.itemReceiverTvNoInfo = itemReceiverTvNoInfo;
        this.itemReceiverViewCommentLine = itemReceiverViewCommentLine;
        this.itemReceiverViewGoodsLine = itemReceiverViewGoodsLine;
        this.itemReceiverViewUserinfoLine = itemReceiverViewUserinfoLine;
    }

    /**
     * Returns the same object as itemReceiverClContent, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBatchDealReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes do not become LayoutParams until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBatchDealReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes LayoutParams only; attaching happens below, and in that case parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_batch_deal_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBatchDealReceiverBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before every lookup so that a break leaves it naming the missing view.
            id = R.id.item_receiver_bt_arrive_able;
            // The type is inferred from the variable, so a view with this ID but of another class
            // throws ClassCastException instead of breaking out.
            QMUIRoundButton itemReceiverBtArriveAble = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverBtArriveAble == null) {
                break missingId;
            }

            id = R.id.item_receiver_center_line;
            View itemReceiverCenterLine = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverCenterLine == null) {
                break missingId;
            }

            // No lookup and no id update here: the content container is the root view itself, and
            // findChildViewById searches only beneath the root, so the root is cast directly. A
            // root that is not a ConstraintLayout throws ClassCastException at this point, before
            // any later lookup.
            ConstraintLayout itemReceiverClContent = (ConstraintLayout) rootView;

            id = R.id.item_receiver_et_comment;
            EditText itemReceiverEtComment = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverEtComment == null) {
                break missingId;
            }

            id = R.id.item_receiver_iv_delete;
            ImageView itemReceiverIvDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverIvDelete == null) {
                break missingId;
            }

            // IDs mix casing styles, as in item_receiver_iv_receiveSign; each must be spelled
            // exactly as declared in the layout, or the R.id reference will not compile.
            id = R.id.item_receiver_iv_receiveSign;
            ImageView itemReceiverIvReceiveSign = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverIvReceiveSign == null) {
                break missingId;
            }

            id = R.id.item_receiver_rl_operation;
            RelativeLayout itemReceiverRlOperation = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverRlOperation == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_address;
            TextView itemReceiverTvAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvAddress == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_addressBook;
            TextView itemReceiverTvAddressBook = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvAddressBook == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_comment_title;
            TextView itemReceiverTvCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvCommentTitle == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_goodInfo;
            TextView itemReceiverTvGoodInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvGoodInfo == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_goodInfo_title;
            TextView itemReceiverTvGoodInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvGoodInfoTitle == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_index;
            TextView itemReceiverTvIndex = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvIndex == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_name_and_phone;
            TextView itemReceiverTvNameAndPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvNameAndPhone == null) {
                break missingId;
            }

            id = R.id.item_receiver_tv_noInfo;
            TextView itemReceiverTvNoInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverTvNoInfo == null) {
                break missingId;
            }

            // These last three lookups, like the one for itemReceiverCenterLine, request plain
            // View, so only the presence of each ID is checked, not its class.
            id = R.id.item_receiver_view_comment_line;
            View itemReceiverViewCommentLine = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverViewCommentLine == null) {
                break missingId;
            }

            id = R.id.item_receiver_view_goods_line;
            View itemReceiverViewGoodsLine = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverViewGoodsLine == null) {
                break missingId;
            }

            id = R.id.item_receiver_view_userinfo_line;
            View itemReceiverViewUserinfoLine = ViewBindings.findChildViewById(rootView, id);
            if (itemReceiverViewUserinfoLine == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as itemReceiverClContent, so both fields
            // hold one object.
            return new ItemBatchDealReceiverBinding((ConstraintLayout) rootView,
                    itemReceiverBtArriveAble, itemReceiverCenterLine, itemReceiverClContent,
                    itemReceiverEtComment, itemReceiverIvDelete, itemReceiverIvReceiveSign,
                    itemReceiverRlOperation, itemReceiverTvAddress, itemReceiverTvAddressBook,
                    itemReceiverTvCommentTitle, itemReceiverTvGoodInfo, itemReceiverTvGoodInfoTitle,
                    itemReceiverTvIndex, itemReceiverTvNameAndPhone, itemReceiverTvNoInfo,
                    itemReceiverViewCommentLine, itemReceiverViewGoodsLine,
                    itemReceiverViewUserinfoLine);
        }
        // Example: if the first two lookups succeed and item_receiver_et_comment is absent, id
        // still holds that ID, because the root cast in between does not change it. The message
        // then ends with that view's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
