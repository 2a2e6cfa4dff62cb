/*
 * Glide transformation for GIF resources. It logs the frame count, then installs a
 * WhiteBackgroundTrans as the per-frame transformation on the drawable inside the resource. It
 * returns the same resource object it was given rather than a new one.
 */
package com.eltara.martin.order_detail.glide;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.eltara.util.ToggleLog;

public class AlphaTrans implements Transformation<GifDrawable> {

    @Override
    public Resource<GifDrawable> transform(Resource<GifDrawable> resource, int outWidth, int outHeight) {

        GifDrawable gifDrawable = resource.get();


        ToggleLog.d("checkGif", "count=" + gifDrawable.getFrameCount());

        // The first frame is passed along with the frame transformation, changing the existing
        // drawable in place.
        gifDrawable.setFrameTransformation(new WhiteBackgroundTrans(), gifDrawable.getFirstFrame());

        return resource;
    }

    @Override
    public String getId() {
        // The cache id is the class name, so every instance shares one key.
        return this.getClass().getName();
    }
}
