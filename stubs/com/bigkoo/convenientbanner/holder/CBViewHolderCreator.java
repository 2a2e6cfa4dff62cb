/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by the registry; written from this app's callers. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Makes the holder of a page from the page layout getLayoutId() inflates. */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
