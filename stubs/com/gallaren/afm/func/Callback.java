/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.func;

public interface Callback<T> {
    void onSuccess(T t);

    void onFail();
}
