package com.eltara.courier.gallery;

/**
 * An image of an {@link IImageList}.
 */
public interface IImage {
}
