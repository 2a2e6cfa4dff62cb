/*
 * Records, for the life of the process, which image paths have been recognized, in a static list
 * with no duplicate entries; everReco reports membership.
 */
package com.eltara.courier.pic2order;

import java.util.ArrayList;
import java.util.List;

public abstract class PicEverRecoSaver {
    private static final List<String> AlreadyRecoFilePathes = new ArrayList<>();

    public static void saveToAlreadyReco(String path) {
        if (!AlreadyRecoFilePathes.contains(path))
            AlreadyRecoFilePathes.add(path);
    }

    public static boolean everReco(String path) {
        return AlreadyRecoFilePathes.contains(path);
    }
}
