package com.eltara.pushsdk;

public final class R {
    private R() {}
}
