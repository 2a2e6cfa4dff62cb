package com.eltara.courier;

/**
 * Full-screen picture page opened with the picture's address in {@link PicShowPage#SOURCE}
 * ("pic_source"): the package picture of an order, a dispatch record's photo. It shows it the way
 * {@link PicShowPage} does (tap closes).
 */
public class PicShowPage2 extends PicShowPage {
}
