// Stand-in for Tencent FaceId SDK (ServerException): an error answered by the service; the stand-in never reaches a service (not the vendor's code).
package com.tencent.faceid.exception;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
