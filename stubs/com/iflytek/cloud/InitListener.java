// Stand-in for iFlytek MSC (InitListener): engine initialisation result (not the vendor's code).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
