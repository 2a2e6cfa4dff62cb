package com.eltara.base;

/**
 * The web page base of the older screens: {@link com.eltara.courier.web.BaseWebViewActivity}
 * under the name they import.
 */
public abstract class BaseWebViewActivity extends com.eltara.courier.web.BaseWebViewActivity {
}
