/*
 * Sends the back key through onBackPressedSupport. A page that overrides it without calling the
 * base version keeps the activity open.
 */
package com.eltara.scanner.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * The activity base of the coupon pages: an RxAppCompatActivity (their requests are bound to its
 * lifecycle) whose back key goes through onBackPressedSupport, which pages override.
 */
public class BaseActivity extends RxAppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** What the back key does; by default it finishes the page as usual. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
