/* Stand-in for ListViewAnimations (com.haarman.listviewanimations, old package), not served by the registry; written from this app's callers. */
package com.haarman.listviewanimations.itemmanipulation;

import android.widget.ListView;

/** Told which list positions (descending) were dismissed; it removes them from the data. */
public interface OnDismissCallback {
    void onDismiss(ListView listView, int[] reverseSortedPositions);
}
