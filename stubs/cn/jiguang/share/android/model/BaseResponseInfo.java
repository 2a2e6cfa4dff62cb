// Stand-in for Jiguang JShare (BaseResponseInfo): the raw platform response of an authorization; the stand-in never produces one (not the vendor's code).
package cn.jiguang.share.android.model;

public class BaseResponseInfo {

    private String originData;

    public String getOriginData() {
        return originData;
    }
}
