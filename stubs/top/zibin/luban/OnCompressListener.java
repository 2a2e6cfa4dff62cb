/* Stand-in for Luban (top.zibin.luban, image compression), not served by the registry; written from this app's callers. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
