/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registry (the served 2.x is built on the support library); written from this app's callers. */
package com.scwang.smartrefresh.layout.api;

/**
 * The library's interface also declares spinner style, colours and drag callbacks.
 */
public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data state. */
    boolean setNoMoreData(boolean noMoreData);
}
