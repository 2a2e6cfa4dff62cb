/* Stand-in for simon keyboardlib (com.simon.keyboardlib), not served by the registry; written from this app's callers. */
package com.simon.keyboardlib.callback;

public interface IkeyBoardCallback {
    void onKeyBoardShow();

    void onKeyBoardHidden();
}
