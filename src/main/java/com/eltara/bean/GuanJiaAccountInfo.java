/*
 * Serializable holder saying whether an account action can be undone, with a list of reasons; fake
 * fills both.
 */
package com.eltara.bean;

import java.io.Serializable;
import java.util.Random;

public class GuanJiaAccountInfo implements Serializable {
    public boolean ifCanUnDo;
    public String[] reasons;

    public void fake() {
        // Each call picks a new random flag, so repeated calls can give different results, while
        // reasons is always the same four strings.
        ifCanUnDo = new Random().nextBoolean();
        reasons = new String[]{"原因1", "原因2", "原因3", "原因4"};
    }
}
