/*
 * Supplies the data binding mapper for this package. It registers the base adapters mapper as its
 * one dependency, resolves layout tags to ids through CacheMap.cache, and resolves binding ids to
 * names through SearchScopeLabels.scopeLabels. Both getDataBinder overloads end by returning null,
 * so no binding is built here. Their only effect is to reject an untagged view when the lookup
 * table maps the layout id.
 */
package com.cyladex.quickdlbrowser;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.CacheMap;
import app.SearchScopeLabels;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and filled nowhere in this class. SparseIntArray.get returns 0 for an
   * absent key, which the checks below treat as unmapped.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is read only when at
    // least one view exists.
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
    if (tag == null) {
      return 0;
    }
    // The cached value is cast to Integer. An absent tag gives 0, the same result as a null tag.
    Integer tmpVal = (Integer) CacheMap.cache.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The stored value is cast to String and returned with no other conversion.
    String tmpVal = (String) SearchScopeLabels.scopeLabels.get(localId);
    return tmpVal;
  }
}
