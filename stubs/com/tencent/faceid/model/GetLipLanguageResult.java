// Stand-in for Tencent FaceId SDK (GetLipLanguageResult): a lip-reading number; the stand-in never returns one (not the vendor's code).
package com.tencent.faceid.model;

public class GetLipLanguageResult {
}
