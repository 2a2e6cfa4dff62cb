// Stand-in for Jiguang JShare (Platform): names the platform a share/authorize result belongs to (not the vendor's code).
package cn.jiguang.share.android.api;

public class Platform {

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }
}
