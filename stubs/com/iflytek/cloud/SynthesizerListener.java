// Stand-in for iFlytek MSC (SynthesizerListener): the app only ever passes null here, so no callback is declared (not the vendor's code).
package com.iflytek.cloud;

public interface SynthesizerListener {
}
