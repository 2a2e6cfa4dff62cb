// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator
// (the "<Cut>$$AndroidAopClass" factory the runtime uses to make a MatchClassMethod).
package com.flyjingfish.android_aop_annotation.base;

public interface MatchClassMethodCreator {
    MatchClassMethod newInstance();
}
