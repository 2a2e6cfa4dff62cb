// Stand-in for Meishu ads SDK (ImageLoader2): the interface the in-tree PendingImageRequest implements (not the vendor's code).
package com.meishu.sdk.core.cache.image;

import com.meishu.sdk.core.cache.ImageCallback;

public interface ImageLoader2 {
    ImageLoader2 addCallback(ImageCallback callback);
}
