/*
 * Binds the package style chooser layout: a LinearLayout root containing a RecyclerView for
 * styles, a MultipleStatusView and a QMUITopBarLayout. Callers go through inflate or bind. bind
 * resolves the three ids in order and throws on the first that is missing, so a returned binding
 * always has all three views. The list's adapter and status handling sit outside this class; it
 * only holds references.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPkgStyleChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pkgCodeRvStyle;

  @NonNull
  public final MultipleStatusView pkgCodeStyleStatusView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private; bind is the only caller and has already checked every argument is non-null.
   */
  private ActivityPkgStyleChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pkgCodeRvStyle,
      @NonNull MultipleStatusView pkgCodeStyleStatusView, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.pkgCodeRvStyle = pkgCodeRvStyle;
    this.pkgCodeStyleStatusView = pkgCodeStyleStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkgStyleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkgStyleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off so the inflated root, not the parent, is what bind searches;
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_pkg_style_choose, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkgStyleChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when no descendant has this id, which sends control to the
      // error path with id still set to pkgCode_rv_style.
      id = R.id.pkgCode_rv_style;
      RecyclerView pkgCodeRvStyle = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeRvStyle == null) {
        break missingId;
      }

      id = R.id.pkgCode_style_statusView;
      MultipleStatusView pkgCodeStyleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeStyleStatusView == null) {
        break missingId;
      }

      // Checked last, so the top bar is reported missing only if the list and status view were
      // both found.
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass; another root type
      // throws ClassCastException.
      return new ActivityPkgStyleChooseBinding((LinearLayout) rootView, pkgCodeRvStyle,
          pkgCodeStyleStatusView, topBar);
    }
    // Turns the failing id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
