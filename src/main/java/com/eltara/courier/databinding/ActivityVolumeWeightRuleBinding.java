/*
 * Holds typed references to the three views of the activity_volume_weight_rule layout under a
 * LinearLayout root: a top bar and two TextViews. The inflate methods create the tree and delegate
 * to bind, which requires all three ids and throws on the first absent one.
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
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityVolumeWeightRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCard2Content;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * Private; instances come only from bind, once the top bar and both text views were found.
   */
  private ActivityVolumeWeightRuleBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvCard2Content, @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvCard2Content = tvCard2Content;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolumeWeightRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolumeWeightRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; a non-null parent only
    // contributes layout params, and attaching is done next.
    View root = inflater.inflate(R.layout.activity_volume_weight_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolumeWeightRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top_bar, tv_card2_content, then tv_hero_title. If, say, tv_card2_content is
    // missing, id is left at R.id.tv_card2_content and tv_hero_title is not searched.
    missingId: {
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_card2_content;
      TextView tvCard2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard2Content == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      return new ActivityVolumeWeightRuleBinding((LinearLayout) rootView, topBar, tvCard2Content,
          tvHeroTitle);
    }
    // The exception carries the resource name of the first missing id, not just its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
