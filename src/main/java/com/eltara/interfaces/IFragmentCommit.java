/*
 * Single-method contract taking the current fragment, a target fragment and a from string.
 */
package com.eltara.interfaces;

import androidx.fragment.app.Fragment;

public interface IFragmentCommit {
    public void commit(Fragment currentFragment, Fragment targetFragment, String from);
}
