// Stand-in for Tencent FaceId SDK (ClientException): a request that could not be made (not the vendor's code).
package com.tencent.faceid.exception;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
