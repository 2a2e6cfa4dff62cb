// Stand-in for Jiguang JShare (PlatformConfig): keeps the platform keys the app configures (not the vendor's code).
package cn.jiguang.share.android.api;

public class PlatformConfig {

    private String wechatAppId;
    private String wechatAppSecret;
    private String qqAppId;
    private String qqAppKey;
    private String sinaAppKey;
    private String sinaAppSecret;
    private String sinaRedirectUrl;

    public PlatformConfig setWechat(String appId, String appSecret) {
        this.wechatAppId = appId;
        this.wechatAppSecret = appSecret;
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        this.qqAppId = appId;
        this.qqAppKey = appKey;
        return this;
    }

    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        this.sinaAppKey = appKey;
        this.sinaAppSecret = appSecret;
        this.sinaRedirectUrl = redirectUrl;
        return this;
    }
}
