/*
 * Holds the decoded text strings together with a bitmap, both passed in and kept as given.
 */
package com.talsavel.widget.decoder;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class DecodeResult {
    public List<String> results = new ArrayList<>();
    public Bitmap bitmap;

    public DecodeResult(List<String> results, Bitmap bitmap) {
        this.results = results;
        this.bitmap = bitmap;
    }
}
