// Stand-in for Jiguang JVerification (PrivacyBean): one agreement link shown on the authorization page (not the vendor's code).
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
