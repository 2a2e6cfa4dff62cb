// Stand-in for vivo Push (IPushActionListener): result of a push switch operation (not the vendor's code).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
