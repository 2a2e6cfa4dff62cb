/*
 * Receives each result with its PDADevice type flag: a code String, or the decoder's object for
 * TYPE_PIC.
 */
package com.lanletix;

public interface ResultListener {
    void onResult(int type, Object result);
}
