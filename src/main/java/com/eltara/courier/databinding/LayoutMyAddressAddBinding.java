/*
 * Binds the views of the layout_my_address_add layout to typed fields, so callers can reach them
 * without their own id lookups. Callers get an instance from one of the inflate methods, which
 * build the view tree from the layout resource and pass it to bind, or they call bind directly on
 * a tree they already hold. bind finds each required view by id and stops at the first one it
 * cannot find, throwing with that id's resource name. If every view is found, it passes them all
 * to the private constructor. After that the instance only holds references, and none of its
 * fields ever change.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.base.TitleBar;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * a field keeps pointing at the view bind found even if that view is later removed from the tree.
 */
public final class LayoutMyAddressAddBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox addressCbDefault;

  @NonNull
  public final CheckBox addressCbSaveDb;

  @NonNull
  public final QMUIRoundButton btIntelligentRecognition;

  @NonNull
  public final QMUIRoundButton btSaveToNew;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView btnPick;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final EditText etAddAddressDetail;

  @NonNull
  public final EditText etAddFixedphone;

  @NonNull
  public final EditText etAddName;

  @NonNull
  public final EditText etAddPhone;

  @NonNull
  public final EditText etPasteContent;

  @NonNull
  public final ImageView ivSelectTag;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup, so it is
   * present whenever bind succeeds.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout llRecongizeByPicture;

  @NonNull
  public final LinearLayout llRecongizeByVoice;

  @NonNull
  public final ImageView myAddressAddPic;

  @NonNull
  public final TitleBar rlActivityTitle;

  @NonNull
  public final RelativeLayout rlAddTag;

  @NonNull
  public final LinearLayout rlSaveContent;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAddAddressArea;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final QMUIRoundButton tvSaveAddress;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private LayoutMyAddressAddBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox addressCbDefault, @NonNull CheckBox addressCbSaveDb,
      @NonNull QMUIRoundButton btIntelligentRecognition, @NonNull QMUIRoundButton btSaveToNew,
      @NonNull ImageView btnLocate, @NonNull ImageView btnPick, @NonNull ScrollView content,
      @NonNull EditText etAddAddressDetail, @NonNull EditText etAddFixedphone,
      @NonNull EditText etAddName, @NonNull EditText etAddPhone, @NonNull EditText etPasteContent,
      @NonNull ImageView ivSelectTag, @NonNull RelativeLayout layoutRoot,
      @NonNull LinearLayout llRecongizeByPicture, @NonNull LinearLayout llRecongizeByVoice,
      @NonNull ImageView myAddressAddPic, @NonNull TitleBar rlActivityTitle,
      @NonNull RelativeLayout rlAddTag, @NonNull LinearLayout rlSaveContent,
      @NonNull TextView textView2, @NonNull TextView tvAddAddressArea, @NonNull TextView tvAddTag,
      @NonNull TextView tvClear, @NonNull QMUIRoundButton tvSaveAddress, @NonNull TextView tvTag,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.addressCbDefault = addressCbDefault;
    this.addressCbSaveDb = addressCbSaveDb;
    this.btIntelligentRecognition = btIntelligentRecognition;
    this.btSaveToNew = btSaveToNew;
    this.btnLocate = btnLocate;
    this.btnPick = btnPick;
    this.content = content;
    this.etAddAddressDetail = etAddAddressDetail;
    this.etAddFixedphone = etAddFixedphone;
    this.etAddName = etAddName;
    this.etAddPhone = etAddPhone;
    this.etPasteContent = etPasteContent;
    this.ivSelectTag = ivSelectTag;
    this.layoutRoot = layoutRoot;
    this.llRecongizeByPicture = llRecongizeByPicture;
    this.llRecongizeByVoice = llRecongizeByVoice;
    this.myAddressAddPic = myAddressAddPic;
    this.rlActivityTitle = rlActivityTitle;
    this.rlAddTag = rlAddTag;
    this.rlSaveContent = rlSaveContent;
    this.textView2 = textView2;
    this.tvAddAddressArea = tvAddAddressArea;
    this.tvAddTag = tvAddTag;
    this.tvClear = tvClear;
    this.tvSaveAddress = tvSaveAddress;
    this.tvTag = tvTag;
    this.viewDivider = viewDivider;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * add the returned root to a container itself.
   */
  @NonNull
  public static LayoutMyAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent still lets it build layout params
    // suited to that parent. Attaching is done by hand below so that bind gets the layout's own
    // root; inflating with attach set would return parent instead.
    View root = inflater.inflate(R.layout.layout_my_address_add, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id that is absent. rootView must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static LayoutMyAddressAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out to the code after the block with id still holding
    // the id that failed, while full success returns from inside. Lookups run in field order and
    // stop at the first miss. For example, if both et_add_name and tv_tag are absent, et_add_name
    // is checked first and is the one reported.
    missingId: {
      id = R.id.address_cb_default;
      // Returns null when no view with this id exists under rootView. The generic result is cast
      // to the variable's type, so a view of another class with this id throws ClassCastException
      // here.
      CheckBox addressCbDefault = ViewBindings.findChildViewById(rootView, id);
      if (addressCbDefault == null) {
        break missingId;
      }

      id = R.id.address_cb_save_db;
      CheckBox addressCbSaveDb = ViewBindings.findChildViewById(rootView, id);
      if (addressCbSaveDb == null) {
        break missingId;
      }

      id = R.id.bt_intelligent_recognition;
      QMUIRoundButton btIntelligentRecognition = ViewBindings.findChildViewById(rootView, id);
      if (btIntelligentRecognition == null) {
        break missingId;
      }

      id = R.id.bt_save_to_new;
      QMUIRoundButton btSaveToNew = ViewBindings.findChildViewById(rootView, id);
      if (btSaveToNew == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      ImageView btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_add_address_detail;
      EditText etAddAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etAddAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_add_fixedphone;
      EditText etAddFixedphone = ViewBindings.findChildViewById(rootView, id);
      if (etAddFixedphone == null) {
        break missingId;
      }

      id = R.id.et_add_name;
      EditText etAddName = ViewBindings.findChildViewById(rootView, id);
      if (etAddName == null) {
        break missingId;
      }

      id = R.id.et_add_phone;
      EditText etAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddPhone == null) {
        break missingId;
      }

      id = R.id.et_paste_content;
      EditText etPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (etPasteContent == null) {
        break missingId;
      }

      id = R.id.iv_select_tag;
      ImageView ivSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTag == null) {
        break missingId;
      }

      // No lookup or null check, because the root itself is the view wanted. This cast cannot
      // miss, but it fails if rootView is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.ll_recongize_by_picture;
      LinearLayout llRecongizeByPicture = ViewBindings.findChildViewById(rootView, id);
      if (llRecongizeByPicture == null) {
        break missingId;
      }

      id = R.id.ll_recongize_by_voice;
      LinearLayout llRecongizeByVoice = ViewBindings.findChildViewById(rootView, id);
      if (llRecongizeByVoice == null) {
        break missingId;
      }

      id = R.id.my_address_add_pic;
      ImageView myAddressAddPic = ViewBindings.findChildViewById(rootView, id);
      if (myAddressAddPic == null) {
        break missingId;
      }

      id = R.id.rl_activity_title;
      TitleBar rlActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTitle == null) {
        break missingId;
      }

      id = R.id.rl_add_tag;
      RelativeLayout rlAddTag = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTag == null) {
        break missingId;
      }

      id = R.id.rl_save_content;
      LinearLayout rlSaveContent = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveContent == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_add_address_area;
      TextView tvAddAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      TextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_save_address;
      QMUIRoundButton tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Typed as plain View, so a view of any class with this id passes the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every argument is non-null.
      return new LayoutMyAddressAddBinding((RelativeLayout) rootView, addressCbDefault,
          addressCbSaveDb, btIntelligentRecognition, btSaveToNew, btnLocate, btnPick, content,
          etAddAddressDetail, etAddFixedphone, etAddName, etAddPhone, etPasteContent, ivSelectTag,
          layoutRoot, llRecongizeByPicture, llRecongizeByVoice, myAddressAddPic, rlActivityTitle,
          rlAddTag, rlSaveContent, textView2, tvAddAddressArea, tvAddTag, tvClear, tvSaveAddress,
          tvTag, viewDivider);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failing id's name is appended to a fixed prefix, and the error is raised as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
