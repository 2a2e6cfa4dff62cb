/*
 * Binds the market_qr_code_yx layout, whose root is a ScrollView, by looking up five required
 * child views plus one included layout. The included view_yx_content view is passed to
 * MarketQrCodeContentYxBinding.bind, and that nested binding is stored in place of the raw view.
 * Inflation, the order of lookups and the missing-ID exception work as in the other binding
 * classes of this package.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * A view binding class for the layout file {@code market_qr_code_yx.xml}.<br>
 * <br>
 * Provides a direct reference to each required view that has an ID in the corresponding
 * layout file.
 *
 * To get an instance of a view binding, use {@link #inflate(LayoutInflater)} or {@link
 * #bind(View)}.<br>
 */
public final class MarketQrCodeYxBinding implements ViewBinding {
  /**
   * The ScrollView root; bind casts whatever view it is given to ScrollView, so any other root
   * class throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final QMUIRoundButton btnShowRight;

  @NonNull
  public final ActionArrowItem itemEarnMore;

  @NonNull
  public final ActionArrowItem itemGuide;

  @NonNull
  public final MultipleStatusView multiStatusView;

  @NonNull
  public final TextView tvTip;

  /**
   * A nested binding for the included layout, not a View; its child views are reached through its
   * own fields.
   */
  @NonNull
  public final MarketQrCodeContentYxBinding viewYxContent;

  private MarketQrCodeYxBinding(@NonNull ScrollView rootView,
      @NonNull QMUIRoundButton btnShowRight, @NonNull ActionArrowItem itemEarnMore,
      @NonNull ActionArrowItem itemGuide, @NonNull MultipleStatusView multiStatusView,
      @NonNull TextView tvTip, @NonNull MarketQrCodeContentYxBinding viewYxContent) {
    this.rootView = rootView;
    this.btnShowRight = btnShowRight;
    this.itemEarnMore = itemEarnMore;
    this.itemGuide = itemGuide;
    this.multiStatusView = multiStatusView;
    this.tvTip = tvTip;
    this.viewYxContent = viewYxContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketQrCodeYxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketQrCodeYxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root, not the parent; attaching happens on the
    // next lines, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.market_qr_code_yx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in order and stops at the first one missing; id keeps that ID for the exception
   * message.
   */
  @NonNull
  public static MarketQrCodeYxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShowRight;
      QMUIRoundButton btnShowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRight == null) {
        break missingId;
      }

      id = R.id.itemEarnMore;
      ActionArrowItem itemEarnMore = ViewBindings.findChildViewById(rootView, id);
      if (itemEarnMore == null) {
        break missingId;
      }

      id = R.id.itemGuide;
      ActionArrowItem itemGuide = ViewBindings.findChildViewById(rootView, id);
      if (itemGuide == null) {
        break missingId;
      }

      id = R.id.multiStatusView;
      MultipleStatusView multiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multiStatusView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_yx_content;
      // Found as a plain View because only the nested binding, built next, knows the included
      // layout's root type.
      View viewYxContent = ViewBindings.findChildViewById(rootView, id);
      if (viewYxContent == null) {
        break missingId;
      }
      // Runs only after view_yx_content has been found, so the nested bind always receives a
      // non-null view.
      MarketQrCodeContentYxBinding binding_viewYxContent = MarketQrCodeContentYxBinding.bind(viewYxContent);

      return new MarketQrCodeYxBinding((ScrollView) rootView, btnShowRight, itemEarnMore, itemGuide,
          multiStatusView, tvTip, binding_viewYxContent);
    }
    // Turns the failing ID into its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
