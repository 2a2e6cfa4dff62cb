package com.eltara.statisticssdk;

public final class R {

    private R(){

    }
}
