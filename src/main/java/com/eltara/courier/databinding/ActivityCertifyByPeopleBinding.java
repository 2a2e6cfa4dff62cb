/*
 * Binds the activity_certify_by_people layout: a LinearLayout root with three ImageViews and
 * eleven TextViews, all required. inflate builds the view tree and hands it to bind. bind resolves
 * the fourteen ids one by one in a fixed order and passes the views to the private constructor
 * only once all are found. If any id is absent, bind throws with that id's resource name, and no
 * binding is created.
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

import com.eltara.courier.R;

public final class ActivityCertifyByPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the three ImageViews. bind fetches these before any TextView, so a missing image id
   * is reported ahead of any missing text id.
   */
  @NonNull
  public final ImageView ivUploadCompanyCardPic;

  @NonNull
  public final ImageView ivUploadCompanyServer;

  @NonNull
  public final ImageView ivUploadNetPictures;

  @NonNull
  public final TextView tvCertifyByPeopleTips;

  @NonNull
  public final TextView tvCompanyCard;

  /**
   * The Show views are bound under ids separate from their unsuffixed partners, such as
   * tv_company_card and tv_company_card_show, so the layout must declare both.
   */
  @NonNull
  public final TextView tvCompanyCardShow;

  @NonNull
  public final TextView tvCompanyServer;

  @NonNull
  public final TextView tvCompanyServerShow;

  @NonNull
  public final TextView tvNetPictures;

  @NonNull
  public final TextView tvNetPicturesShow;

  @NonNull
  public final TextView tvPeopleCertify;

  /**
   * tvUploadState has no suffix, while its two companions carry the CompanyServer and NetPictures
   * suffixes that the other field groups also use.
   */
  @NonNull
  public final TextView tvUploadState;

  @NonNull
  public final TextView tvUploadStateCompanyServer;

  @NonNull
  public final TextView tvUploadStateNetPictures;

  /**
   * Parameters come in the same order bind finds the views. Most share the TextView type, so
   * swapping two of them here or in the call at the end of bind would still compile but wire the
   * wrong views.
   */
  private ActivityCertifyByPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUploadCompanyCardPic, @NonNull ImageView ivUploadCompanyServer,
      @NonNull ImageView ivUploadNetPictures, @NonNull TextView tvCertifyByPeopleTips,
      @NonNull TextView tvCompanyCard, @NonNull TextView tvCompanyCardShow,
      @NonNull TextView tvCompanyServer, @NonNull TextView tvCompanyServerShow,
      @NonNull TextView tvNetPictures, @NonNull TextView tvNetPicturesShow,
      @NonNull TextView tvPeopleCertify, @NonNull TextView tvUploadState,
      @NonNull TextView tvUploadStateCompanyServer, @NonNull TextView tvUploadStateNetPictures) {
    this.rootView = rootView;
    this.ivUploadCompanyCardPic = ivUploadCompanyCardPic;
    this.ivUploadCompanyServer = ivUploadCompanyServer;
    this.ivUploadNetPictures = ivUploadNetPictures;
    this.tvCertifyByPeopleTips = tvCertifyByPeopleTips;
    this.tvCompanyCard = tvCompanyCard;
    this.tvCompanyCardShow = tvCompanyCardShow;
    this.tvCompanyServer = tvCompanyServer;
    this.tvCompanyServerShow = tvCompanyServerShow;
    this.tvNetPictures = tvNetPictures;
    this.tvNetPicturesShow = tvNetPicturesShow;
    this.tvPeopleCertify = tvPeopleCertify;
    this.tvUploadState = tvUploadState;
    this.tvUploadStateCompanyServer = tvUploadStateCompanyServer;
    this.tvUploadStateNetPictures = tvUploadStateNetPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifyByPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyByPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_certify_by_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyByPeopleBinding bind(@NonNull View rootView) {
    // id is rewritten before each of the fourteen lookups, so when a lookup returns null and
    // breaks out, it names exactly that view.
    int id;
    missingId: {
      id = R.id.iv_upload_company_card_pic;
      ImageView ivUploadCompanyCardPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCompanyCardPic == null) {
        break missingId;
      }

      id = R.id.iv_upload_company_server;
      ImageView ivUploadCompanyServer = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCompanyServer == null) {
        break missingId;
      }

      id = R.id.iv_upload_net_pictures;
      ImageView ivUploadNetPictures = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadNetPictures == null) {
        break missingId;
      }

      id = R.id.tv_certify_by_people_tips;
      TextView tvCertifyByPeopleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifyByPeopleTips == null) {
        break missingId;
      }

      id = R.id.tv_company_card;
      TextView tvCompanyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyCard == null) {
        break missingId;
      }

      id = R.id.tv_company_card_show;
      TextView tvCompanyCardShow = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyCardShow == null) {
        break missingId;
      }

      id = R.id.tv_company_server;
      TextView tvCompanyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyServer == null) {
        break missingId;
      }

      id = R.id.tv_company_server_show;
      TextView tvCompanyServerShow = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyServerShow == null) {
        break missingId;
      }

      id = R.id.tv_net_pictures;
      TextView tvNetPictures = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPictures == null) {
        break missingId;
      }

      id = R.id.tv_net_pictures_show;
      TextView tvNetPicturesShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPicturesShow == null) {
        break missingId;
      }

      id = R.id.tv_people_certify;
      TextView tvPeopleCertify = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCertify == null) {
        break missingId;
      }

      id = R.id.tv_upload_state;
      TextView tvUploadState = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadState == null) {
        break missingId;
      }

      id = R.id.tv_upload_state_company_server;
      TextView tvUploadStateCompanyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStateCompanyServer == null) {
        break missingId;
      }

      id = R.id.tv_upload_state_net_pictures;
      TextView tvUploadStateNetPictures = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStateNetPictures == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityCertifyByPeopleBinding((LinearLayout) rootView, ivUploadCompanyCardPic,
          ivUploadCompanyServer, ivUploadNetPictures, tvCertifyByPeopleTips, tvCompanyCard,
          tvCompanyCardShow, tvCompanyServer, tvCompanyServerShow, tvNetPictures,
          tvNetPicturesShow, tvPeopleCertify, tvUploadState, tvUploadStateCompanyServer,
          tvUploadStateNetPictures);
    }
    // Reached only on a break. For example, if tv_upload_state were the only missing id, the first
    // eleven lookups succeed and the message ends in id/tv_upload_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
