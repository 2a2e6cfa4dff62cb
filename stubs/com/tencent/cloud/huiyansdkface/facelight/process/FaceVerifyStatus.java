// Stand-in for Tencent Cloud face verification (huiyansdkface) (FaceVerifyStatus): the verification modes the app names (not the vendor's code).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
