// Stand-in for Beizi ads SDK (AdListener): splash ad callbacks (not the vendor's code).
package com.beizi.fusion;

public interface AdListener {
    void onAdShown();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdLoaded();
}
