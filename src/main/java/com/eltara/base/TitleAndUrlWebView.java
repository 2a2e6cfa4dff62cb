package com.eltara.base;

/**
 * The app's title-and-URL web page under the name the older screens import; its static open(...)
 * methods start {@link com.eltara.courier.web.TitleAndUrlWebView}.
 */
public class TitleAndUrlWebView extends com.eltara.courier.web.TitleAndUrlWebView {
}
