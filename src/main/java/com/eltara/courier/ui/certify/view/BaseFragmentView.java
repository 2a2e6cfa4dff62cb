/*
 * View contract that also exposes its backing Fragment for fragment swaps.
 */
package com.eltara.courier.ui.certify.view;

import androidx.fragment.app.Fragment;

public interface BaseFragmentView extends BaseView {
    Fragment getInstance();
}
