/*
 * Wraps the page_undo layout, whose root must be a LinearLayout, in an object exposing seven
 * required child views: a ValidCodePicView, five TextViews and one EditText. Control runs from
 * either inflate overload into bind, which looks the seven ids up in a fixed order and either
 * builds the holder or throws, naming the first absent id. Once built, the holder never changes,
 * and getRoot returns the LinearLayout the fields were found under.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.ValidCodePicView;

public final class PageUndoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValidCodePicView pageUndoValidCodePicView;

  @NonNull
  public final TextView pageValidCodeAndUndoButtonBottom;

  @NonNull
  public final TextView pageValidCodeAndUndoCanNotUse;

  @NonNull
  public final TextView pageValidCodeAndUndoGetValidCode;

  @NonNull
  public final TextView pageValidCodeAndUndoPhone;

  @NonNull
  public final TextView pageValidCodeAndUndoRealName;

  @NonNull
  public final EditText pageValidCodeAndUndoValidCode;

  /**
   * Only bind calls this, so every argument has already passed a null check.
   */
  private PageUndoBinding(@NonNull LinearLayout rootView,
      @NonNull ValidCodePicView pageUndoValidCodePicView,
      @NonNull TextView pageValidCodeAndUndoButtonBottom,
      @NonNull TextView pageValidCodeAndUndoCanNotUse,
      @NonNull TextView pageValidCodeAndUndoGetValidCode, @NonNull TextView pageValidCodeAndUndoPhone,
      @NonNull TextView pageValidCodeAndUndoRealName, @NonNull EditText pageValidCodeAndUndoValidCode) {
    this.rootView = rootView;
    this.pageUndoValidCodePicView = pageUndoValidCodePicView;
    this.pageValidCodeAndUndoButtonBottom = pageValidCodeAndUndoButtonBottom;
    this.pageValidCodeAndUndoCanNotUse = pageValidCodeAndUndoCanNotUse;
    this.pageValidCodeAndUndoGetValidCode = pageValidCodeAndUndoGetValidCode;
    this.pageValidCodeAndUndoPhone = pageValidCodeAndUndoPhone;
    this.pageValidCodeAndUndoRealName = pageValidCodeAndUndoRealName;
    this.pageValidCodeAndUndoValidCode = pageValidCodeAndUndoValidCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUndoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the tree is neither attached nor given
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUndoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent while
    // still returning the root itself, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.page_undo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUndoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups search only the descendants of rootView. For example, if
    // page_valid_code_and_undo_phone is absent, the break fires at that step with id set to it,
    // and the real name and valid code views are not looked up.
    missingId: {
      id = R.id.page_undo_valid_code_pic_view;
      ValidCodePicView pageUndoValidCodePicView = ViewBindings.findChildViewById(rootView, id);
      if (pageUndoValidCodePicView == null) {
        break missingId;
      }

      id = R.id.page_valid_code_and_undo_button_bottom;
      TextView pageValidCodeAndUndoButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoButtonBottom == null) {
        break missingId;
      }

      id = R.id.page_valid_code_and_undo_can_not_use;
      TextView pageValidCodeAndUndoCanNotUse = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoCanNotUse == null) {
        break missingId;
      }

      id = R.id.page_valid_code_and_undo_get_valid_code;
      TextView pageValidCodeAndUndoGetValidCode = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoGetValidCode == null) {
        break missingId;
      }

      id = R.id.page_valid_code_and_undo_phone;
      TextView pageValidCodeAndUndoPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoPhone == null) {
        break missingId;
      }

      id = R.id.page_valid_code_and_undo_real_name;
      TextView pageValidCodeAndUndoRealName = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoRealName == null) {
        break missingId;
      }

      id = R.id.page_valid_code_and_undo_valid_code;
      EditText pageValidCodeAndUndoValidCode = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoValidCode == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout, even though all seven
      // children were found.
      return new PageUndoBinding((LinearLayout) rootView, pageUndoValidCodePicView,
          pageValidCodeAndUndoButtonBottom, pageValidCodeAndUndoCanNotUse,
          pageValidCodeAndUndoGetValidCode, pageValidCodeAndUndoPhone, pageValidCodeAndUndoRealName,
          pageValidCodeAndUndoValidCode);
    }
    // The message carries the full resource name in package:type/entry form, e.g.
    // com.eltara.courier:id/page_valid_code_and_undo_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a null field, so callers can
    // rely on every public field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
