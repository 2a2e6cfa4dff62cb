/*
 * Wraps the view tree of the fragment_print_box layout and exposes five of its descendants as
 * final fields, so callers can reach them without repeating lookups. Control flows from either
 * inflate overload into bind: inflate builds the tree and may attach it, then bind resolves each
 * child by id and either returns a fully filled instance or throws. An instance holds no mutable
 * state, and every field is set once by the private constructor and is non-null afterwards.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;

public final class FragmentPrintBoxBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to FrameLayout. A root of any other
   * class makes bind fail with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConvenientBanner bannerCloudPrinter;

  @NonNull
  public final LinearLayout emptyLlContent;

  @NonNull
  public final TextView fragmentPrintBoxAddNew;

  @NonNull
  public final RecyclerView fragmentPrintBoxContainer;

  @NonNull
  public final LinearLayout fragmentPrintBoxShowDataPart;

  private FragmentPrintBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ConvenientBanner bannerCloudPrinter, @NonNull LinearLayout emptyLlContent,
      @NonNull TextView fragmentPrintBoxAddNew, @NonNull RecyclerView fragmentPrintBoxContainer,
      @NonNull LinearLayout fragmentPrintBoxShowDataPart) {
    this.rootView = rootView;
    this.bannerCloudPrinter = bannerCloudPrinter;
    this.emptyLlContent = emptyLlContent;
    this.fragmentPrintBoxAddNew = fragmentPrintBoxAddNew;
    this.fragmentPrintBoxContainer = fragmentPrintBoxContainer;
    this.fragmentPrintBoxShowDataPart = fragmentPrintBoxShowDataPart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root instead of the
    // parent. The parent only supplies layout params, and attaching is done by hand below so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_print_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id that was not
    // found. For example, if banner_cloud_printer resolves but empty_ll_content does not, the
    // error names empty_ll_content and the remaining three ids are never checked.
    missingId: {
      id = R.id.banner_cloud_printer;
      ConvenientBanner bannerCloudPrinter = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloudPrinter == null) {
        break missingId;
      }

      id = R.id.empty_ll_content;
      LinearLayout emptyLlContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyLlContent == null) {
        break missingId;
      }

      id = R.id.fragment_print_box_add_new;
      TextView fragmentPrintBoxAddNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPrintBoxAddNew == null) {
        break missingId;
      }

      id = R.id.fragment_print_box_container;
      RecyclerView fragmentPrintBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPrintBoxContainer == null) {
        break missingId;
      }

      id = R.id.fragment_print_box_show_data_part;
      LinearLayout fragmentPrintBoxShowDataPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPrintBoxShowDataPart == null) {
        break missingId;
      }

      return new FragmentPrintBoxBinding((FrameLayout) rootView, bannerCloudPrinter,
          emptyLlContent, fragmentPrintBoxAddNew, fragmentPrintBoxContainer,
          fragmentPrintBoxShowDataPart);
    }
    // Turns the numeric id into its package:type/entry name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
