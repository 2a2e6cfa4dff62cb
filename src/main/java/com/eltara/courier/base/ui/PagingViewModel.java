package com.eltara.courier.base.ui;

import com.eltara.courier.base.arch.BaseViewModel;
import com.eltara.courier.base.arch.result.Listing;

/**
 * ViewModel of a paged list: subclasses give the {@link Listing} (usually their repository's);
 * the list screens read it, and refresh() reloads it.
 */
public abstract class PagingViewModel<T> extends BaseViewModel {

    public abstract Listing<T> getListing();

    /** Reloads the list from the first page. */
    public void refresh() {
        getListing().getRefresh().invoke();
    }

}
