// Stand-in for Umeng Share (UMWeb): a web page to share (not the vendor's code).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
