/*
 * Wraps the market_comment_detail_item layout, a RelativeLayout with a CircleImageView, a
 * RatingBar, three TextViews and a plain View exposed as final fields. Inflating goes through
 * bind, which finds the six children in a fixed order. It builds the binding through the private
 * constructor only when none is missing. On the first missing child it throws a
 * NullPointerException naming that id, so a layout lacking any of these views never yields a
 * partial binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MarketCommentDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civUserLogo;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentPeople;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final View viewSep;

  private MarketCommentDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civUserLogo, @NonNull RatingBar ratingbar,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentPeople,
      @NonNull TextView tvCommentScore, @NonNull View viewSep) {
    this.rootView = rootView;
    this.civUserLogo = civUserLogo;
    this.ratingbar = ratingbar;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentPeople = tvCommentPeople;
    this.tvCommentScore = tvCommentScore;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachment, if requested, happens through addView below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.market_comment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketCommentDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only view_sep is absent, the five earlier lookups succeed, id is left as R.id.view_sep,
    // and the break skips the return.
    missingId: {
      id = R.id.civ_user_logo;
      CircleImageView civUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (civUserLogo == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      // This RatingBar is the one imported from com.eltara.widget, not android.widget. The view in
      // the layout must be of that type, or the assignment fails with ClassCastException.
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_people;
      TextView tvCommentPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPeople == null) {
        break missingId;
      }

      id = R.id.tv_comment_score;
      TextView tvCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new MarketCommentDetailItemBinding((RelativeLayout) rootView, civUserLogo, ratingbar,
          tvCommentContent, tvCommentPeople, tvCommentScore, viewSep);
    }
    // getResourceName maps the integer id to a name such as "com.eltara.courier:id/view_sep" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
