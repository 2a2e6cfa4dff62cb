// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
// (marks woven members that must keep their names; a marker only).
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface AopKeep {
}
