/*
 * Binds the activity_supplement_mkt_info layout, whose root is itself a MultipleStatusView rather
 * than a plain container. bind looks up ten children by id: the banner, five StandardItem views,
 * the locate image and its LinearLayout, the button and the title. It takes msvStatusView straight
 * from the root, so msvStatusView and getRoot() return the same object. inflate builds the tree
 * and delegates to bind. A missing id aborts at that lookup with a NullPointerException naming it,
 * and nothing is constructed.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.widget.StandardItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySupplementMktInfoBinding implements ViewBinding {
    /**
     * Typed as MultipleStatusView so that getRoot() exposes that type without a cast; it is the
     * same instance as msvStatusView.
     */
    @NonNull
    private final MultipleStatusView rootView;

    @NonNull
    public final ConvenientBanner bannerPic;

    @NonNull
    public final StandardItem itemArea;

    @NonNull
    public final StandardItem itemDetailAddress;

    @NonNull
    public final StandardItem itemMktContact;

    @NonNull
    public final StandardItem itemMktName;

    @NonNull
    public final StandardItem itemNetName;

    @NonNull
    public final ImageView ivLocate;

    @NonNull
    public final LinearLayout layoutLocate;

    /**
     * Not looked up by id: it aliases the root view, which findChildViewById never matches because
     * it searches only descendants.
     */
    @NonNull
    public final MultipleStatusView msvStatusView;

    @NonNull
    public final QMUIRoundButton qbtnGenerateCard;

    @NonNull
    public final TextView tvTitle;

    private ActivitySupplementMktInfoBinding(@NonNull MultipleStatusView rootView,
            @NonNull ConvenientBanner bannerPic, @NonNull StandardItem itemArea,
            @NonNull StandardItem itemDetailAddress, @NonNull StandardItem itemMktContact,
            @NonNull StandardItem itemMktName, @NonNull StandardItem itemNetName, @NonNull ImageView ivLocate,
            @NonNull LinearLayout layoutLocate, @NonNull MultipleStatusView msvStatusView,
            @NonNull QMUIRoundButton qbtnGenerateCard, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bannerPic = bannerPic;
        this.itemArea = itemArea;
        this.itemDetailAddress = itemDetailAddress;
        this.itemMktContact = itemMktContact;
        this.itemMktName = itemMktName;
        this.itemNetName = itemNetName;
        this.ivLocate = ivLocate;
        this.layoutLocate = layoutLocate;
        this.msvStatusView = msvStatusView;
        this.qbtnGenerateCard = qbtnGenerateCard;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MultipleStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySupplementMktInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupplementMktInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the MultipleStatusView root that bind
        // expects, not the parent.
        View root = inflater.inflate(R.layout.activity_supplement_mkt_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupplementMktInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // The lookup order decides which id is reported. The first null in the sequence below ends
        // the block with id naming it.
        missingId: {
            id = R.id.banner_pic;
            ConvenientBanner bannerPic = ViewBindings.findChildViewById(rootView, id);
            if (bannerPic == null) {
                break missingId;
            }

            id = R.id.item_area;
            StandardItem itemArea = ViewBindings.findChildViewById(rootView, id);
            if (itemArea == null) {
                break missingId;
            }

            id = R.id.item_detail_address;
            StandardItem itemDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailAddress == null) {
                break missingId;
            }

            id = R.id.item_mkt_contact;
            StandardItem itemMktContact = ViewBindings.findChildViewById(rootView, id);
            if (itemMktContact == null) {
                break missingId;
            }

            id = R.id.item_mkt_name;
            StandardItem itemMktName = ViewBindings.findChildViewById(rootView, id);
            if (itemMktName == null) {
                break missingId;
            }

            id = R.id.item_net_name;
            StandardItem itemNetName = ViewBindings.findChildViewById(rootView, id);
            if (itemNetName == null) {
                break missingId;
            }

            id = R.id.iv_locate;
            ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
            if (ivLocate == null) {
                break missingId;
            }

            id = R.id.layout_locate;
            LinearLayout layoutLocate = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocate == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root that is not a MultipleStatusView
            // fails with ClassCastException before qbtn_generate_card and tv_title are searched.
            // id still holds layout_locate at this point, but it is not used, since the cast
            // throws rather than breaking out of the block.
            MultipleStatusView msvStatusView = (MultipleStatusView) rootView;

            id = R.id.qbtn_generate_card;
            QMUIRoundButton qbtnGenerateCard = ViewBindings.findChildViewById(rootView, id);
            if (qbtnGenerateCard == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field; both casts yield the same object,
            // so the root field and msvStatusView are aliases.
            return new ActivitySupplementMktInfoBinding((MultipleStatusView) rootView, bannerPic, itemArea,
                    itemDetailAddress, itemMktContact, itemMktName, itemNetName, ivLocate, layoutLocate, msvStatusView,
                    qbtnGenerateCard, tvTitle);
        }
        // Reached only through a break, so id is the last one assigned. For example, it is
        // tv_title when every earlier view was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
