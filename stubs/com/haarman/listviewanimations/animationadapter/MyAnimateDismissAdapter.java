/* Stand-in for ListViewAnimations (com.haarman.listviewanimations, old package, the app's own My* classes), not served by the registry; written from this app's callers. */
package com.haarman.listviewanimations.animationadapter;

import android.widget.BaseAdapter;

import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.haarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;

/**
 * The dismiss adapter for a ZrcListView: animateDismiss collapses the rows at the given positions,
 * then the MyOnDismissCallback removes the items.
 */
public class MyAnimateDismissAdapter<T> extends AnimateDismissAdapter<T> {

    public MyAnimateDismissAdapter(BaseAdapter baseAdapter, final MyOnDismissCallback callback) {
        super(baseAdapter, (listView, reverseSortedPositions) ->
                callback.onDismiss((ZrcListView) listView, reverseSortedPositions));
    }

    public void setListView(ZrcListView listView) {
        super.setListView(listView);
    }
}
