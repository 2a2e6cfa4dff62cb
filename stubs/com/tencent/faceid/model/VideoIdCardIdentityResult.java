// Stand-in for Tencent FaceId SDK (VideoIdCardIdentityResult): the outcome of a video/ID card check; the stand-in never returns one (not the vendor's code).
package com.tencent.faceid.model;

public class VideoIdCardIdentityResult {
}
