/*
 * Inflates or wraps the page_create_or_modify_month_people_info layout, a LinearLayout root with
 * five StandardItem rows and one TextView, and holds each as a final field. Both inflate overloads
 * end in bind, which finds the six children in a fixed order. Construction happens only once every
 * child is found; the first missing one ends the search, and its resource name goes into a
 * NullPointerException.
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
import com.eltara.widget.StandardItem;

public final class PageCreateOrModifyMonthPeopleInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind's cast guarantees it is the LinearLayout
   * at the top of the inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem createOrModifyMonthPeopleInfoContact;

  @NonNull
  public final StandardItem createOrModifyMonthPeopleInfoCourier;

  @NonNull
  public final TextView createOrModifyMonthPeopleInfoEnsure;

  @NonNull
  public final StandardItem createOrModifyMonthPeopleInfoName;

  @NonNull
  public final StandardItem createOrModifyMonthPeopleInfoNumber;

  @NonNull
  public final StandardItem createOrModifyMonthPeopleInfoPhone;

  /**
   * Private, so the only path to an instance is bind, which has already rejected null for every
   * argument.
   */
  private PageCreateOrModifyMonthPeopleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem createOrModifyMonthPeopleInfoContact,
      @NonNull StandardItem createOrModifyMonthPeopleInfoCourier,
      @NonNull TextView createOrModifyMonthPeopleInfoEnsure,
      @NonNull StandardItem createOrModifyMonthPeopleInfoName,
      @NonNull StandardItem createOrModifyMonthPeopleInfoNumber,
      @NonNull StandardItem createOrModifyMonthPeopleInfoPhone) {
    this.rootView = rootView;
    this.createOrModifyMonthPeopleInfoContact = createOrModifyMonthPeopleInfoContact;
    this.createOrModifyMonthPeopleInfoCourier = createOrModifyMonthPeopleInfoCourier;
    this.createOrModifyMonthPeopleInfoEnsure = createOrModifyMonthPeopleInfoEnsure;
    this.createOrModifyMonthPeopleInfoName = createOrModifyMonthPeopleInfoName;
    this.createOrModifyMonthPeopleInfoNumber = createOrModifyMonthPeopleInfoNumber;
    this.createOrModifyMonthPeopleInfoPhone = createOrModifyMonthPeopleInfoPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCreateOrModifyMonthPeopleInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no attachment and no container-specific layout parameters on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCreateOrModifyMonthPeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters here; attaching happens below so the
    // returned View is the layout root that bind expects.
    View root = inflater.inflate(R.layout.page_create_or_modify_month_people_info, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCreateOrModifyMonthPeopleInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on failure the error path can read which view
      // was absent; contact is checked first and wins if several are missing.
      id = R.id.create_or_modify_month_people_info_contact;
      // The found view is cast to StandardItem through the inferred type, so a different class
      // under this id throws ClassCastException rather than taking the missing-view path.
      StandardItem createOrModifyMonthPeopleInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoContact == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_courier;
      StandardItem createOrModifyMonthPeopleInfoCourier = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoCourier == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_ensure;
      TextView createOrModifyMonthPeopleInfoEnsure = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoEnsure == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_name;
      StandardItem createOrModifyMonthPeopleInfoName = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoName == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_number;
      StandardItem createOrModifyMonthPeopleInfoNumber = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoNumber == null) {
        break missingId;
      }

      // Phone is checked last, so it is reported only when all five earlier lookups succeeded.
      id = R.id.create_or_modify_month_people_info_phone;
      StandardItem createOrModifyMonthPeopleInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoPhone == null) {
        break missingId;
      }

      // Besides the six children, the root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new PageCreateOrModifyMonthPeopleInfoBinding((LinearLayout) rootView,
          createOrModifyMonthPeopleInfoContact, createOrModifyMonthPeopleInfoCourier,
          createOrModifyMonthPeopleInfoEnsure, createOrModifyMonthPeopleInfoName,
          createOrModifyMonthPeopleInfoNumber, createOrModifyMonthPeopleInfoPhone);
    }
    // id here is always the one whose lookup just returned null, since every break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
