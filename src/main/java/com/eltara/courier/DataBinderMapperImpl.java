/*
 * Resolves layout resource ids to their binding classes for this module and names the other
 * modules' mappers the data binding framework should also consult. getDataBinder turns a resource
 * id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag matches the expected "layout/<name>_0" string before constructing the binding.
 * getLayoutId runs the reverse path from tag to resource id, and convertBrIdToString maps numeric
 * binding ids to property names. The constants, both lookup tables and the switch cases must all
 * list the same seven layouts.
 */
package com.eltara.courier;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.databinding.ActivityCreateCloudPrinterBindingImpl;
import com.eltara.courier.databinding.ActivitySearchOrderBindingImpl;
import com.eltara.courier.databinding.CouponBindSettingFragmentBindingImpl;
import com.eltara.courier.databinding.CouponEditFragmentBindingImpl;
import com.eltara.courier.databinding.DispatchPostPackageInputBindingImpl;
import com.eltara.courier.databinding.EnterpriseDispatchInputBindingImpl;
import com.eltara.courier.databinding.FragmentWithdrawBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYCREATECLOUDPRINTER = 1;

  private static final int LAYOUT_ACTIVITYSEARCHORDER = 2;

  private static final int LAYOUT_COUPONBINDSETTINGFRAGMENT = 3;

  private static final int LAYOUT_COUPONEDITFRAGMENT = 4;

  private static final int LAYOUT_DISPATCHPOSTPACKAGEINPUT = 5;

  private static final int LAYOUT_ENTERPRISEDISPATCHINPUT = 6;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 7;

  /**
   * Maps each R.layout id to one of the local constants above; the capacity of 7 matches the seven
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.activity_create_cloud_printer, LAYOUT_ACTIVITYCREATECLOUDPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.activity_search_order, LAYOUT_ACTIVITYSEARCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.coupon_bind_setting_fragment, LAYOUT_COUPONBINDSETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.coupon_edit_fragment, LAYOUT_COUPONEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.dispatch_post_package_input, LAYOUT_DISPATCHPOSTPACKAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.enterprise_dispatch_input, LAYOUT_ENTERPRISEDISPATCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, so it skips the switch and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required to check the layout's variant. A missing tag throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATECLOUDPRINTER: {
          // The tag must match exactly. An inflated activity_create_cloud_printer whose root tag
          // differs from "layout/activity_create_cloud_printer_0" throws instead of being bound.
          if ("layout/activity_create_cloud_printer_0".equals(tag)) {
            return new ActivityCreateCloudPrinterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_cloud_printer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHORDER: {
          if ("layout/activity_search_order_0".equals(tag)) {
            return new ActivitySearchOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_order is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONBINDSETTINGFRAGMENT: {
          if ("layout/coupon_bind_setting_fragment_0".equals(tag)) {
            return new CouponBindSettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_bind_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONEDITFRAGMENT: {
          if ("layout/coupon_edit_fragment_0".equals(tag)) {
            return new CouponEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPATCHPOSTPACKAGEINPUT: {
          if ("layout/dispatch_post_package_input_0".equals(tag)) {
            return new DispatchPostPackageInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dispatch_post_package_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERPRISEDISPATCHINPUT: {
          if ("layout/enterprise_dispatch_input_0".equals(tag)) {
            return new EnterpriseDispatchInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enterprise_dispatch_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0; for example, "layout/fragment_withdraw_0" gives
    // R.layout.fragment_withdraw.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers: the library's base adapters plus four module mappers, which cover layouts and
    // ids not handled here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.eltara.courier.base.DataBinderMapperImpl());
    result.add(new com.eltara.courier.print.DataBinderMapperImpl());
    result.add(new com.eltara.courier.receive.DataBinderMapperImpl());
    result.add(new com.eltara.courier.user.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes whose static tables are built on first access, since Java initializes a nested
   * class only when it is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 names the entry that stands for all properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "LoginData");
      sKeys.put(2, "clickHandlers");
      sKeys.put(3, "handlers");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag string and holding the R.layout
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_create_cloud_printer_0", com.eltara.courier.R.layout.activity_create_cloud_printer);
      sKeys.put("layout/activity_search_order_0", com.eltara.courier.R.layout.activity_search_order);
      sKeys.put("layout/coupon_bind_setting_fragment_0", com.eltara.courier.R.layout.coupon_bind_setting_fragment);
      sKeys.put("layout/coupon_edit_fragment_0", com.eltara.courier.R.layout.coupon_edit_fragment);
      sKeys.put("layout/dispatch_post_package_input_0", com.eltara.courier.R.layout.dispatch_post_package_input);
      sKeys.put("layout/enterprise_dispatch_input_0", com.eltara.courier.R.layout.enterprise_dispatch_input);
      sKeys.put("layout/fragment_withdraw_0", com.eltara.courier.R.layout.fragment_withdraw);
    }
  }
}
