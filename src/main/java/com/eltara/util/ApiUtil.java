package com.eltara.util;

/** SDK level check under the name the app imports; see {@link com.dornemex.mylibrary.util.ApiUtil}. */
public class ApiUtil extends com.dornemex.mylibrary.util.ApiUtil {
}
