/* Stand-in for ListViewAnimations (com.haarman.listviewanimations, old package, the app's own My* classes), not served by the registry; written from this app's callers. */
package com.haarman.listviewanimations.animationadapter;

import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;

/** Told which list positions (descending) were dismissed from a ZrcListView; it removes them from the data. */
public interface MyOnDismissCallback {
    void onDismiss(ZrcListView listView, int[] reverseSortedPositions);
}
