/*
 * Data-binding mapper that maps no layout: both getDataBinder overloads return null and
 * getLayoutId returns 0 for any tag. Its only work is turning BR ids back into variable names and
 * naming the base-adapters mapper as its dependency.
 */
package com.eltara.courier.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the base module (com.eltara.courier.DataBinderMapperImpl lists it among its
 * dependencies). The module has no data-binding layouts, so no layout maps to a binding here; the
 * variable names are the module's BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, such as a BR id this module does
    // not define.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listed so the data-binding framework also loads the base-adapters library mapper through
    // this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The initial capacity of 6 matches the six entries below; SparseArray grows if more are
     * added.
     */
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
}
