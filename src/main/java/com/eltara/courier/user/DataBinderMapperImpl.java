/*
 * Lets the data-binding library create the login fragment's binding. A layout resource id is first
 * mapped to a local index, the root view's tag is checked against the expected name, and only then
 * is the binding built. Two lookup tables map tags back to layout ids and variable ids to names.
 * Layouts that are not this module's are left to the base-adapters mapper, which it returns as a
 * dependency.
 */
package com.eltara.courier.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.user.databinding.UserLoginFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the user module (com.eltara.courier.DataBinderMapperImpl lists it among its
 * dependencies): its one data-binding layout, user_login_fragment, maps to
 * UserLoginFragmentBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_USERLOGINFRAGMENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eltara.courier.user.R.layout.user_login_fragment, LAYOUT_USERLOGINFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray gives 0 for an unknown id, so any layout that is not this module's skips to
    // the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_USERLOGINFRAGMENT) {
        // A root whose tag names a different layout throws, rather than being bound or returning
        // null.
        if ("layout/user_login_fragment_0".equals(tag)) {
          return new UserLoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_login_fragment is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no tag to check; for this module's layout the first root's tag is
    // checked, but no binding is built from several roots.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags map to 0, the same no-layout value that getDataBinder treats as not found.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0..5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.LoginData, "LoginData");
      sKeys.put(BR.clickHandlers, "clickHandlers");
      sKeys.put(BR.handlers, "handlers");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.vm, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/user_login_fragment_0", com.eltara.courier.user.R.layout.user_login_fragment);
    }
  }
}
