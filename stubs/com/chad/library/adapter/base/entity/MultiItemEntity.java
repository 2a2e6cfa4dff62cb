/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), not served by the registry; written from this app's callers. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
