/*
 * Carries one service call: a unique id, the method and arguments, whether the caller blocks, and
 * the result. Results arrive through the notify methods, each of which writes the result and hands
 * the transaction to InvocationManager.complete. For an asynchronous call, the looper of the
 * calling thread is captured so that completion can be posted back to it.
 */
package com.kd100.imlib.invocation;

import android.os.Handler;
import android.os.Looper;

import com.kd100.imlib.sdk.util.api.RequestResult;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"NumericOverflow", "WeakerAccess", "unchecked"})
public class Transaction {
    private final int id;
    private boolean block = false;
    private final ServiceMethod serviceMethod = new ServiceMethod();
    // Set only for asynchronous calls; null when the calling thread has no looper, in which case
    // InvocationManager posts to the UI handler.
    private transient Looper looper;
    private final RequestResult<Object> result = new RequestResult<>();

    public Transaction() {
        this.id = Transaction.ID_GENERATOR.generate();
    }

    public Transaction setMethod(Method method) {
        this.serviceMethod.method = method;
        // The method is stored first because both name getters read it; example:
        // observeConnectionStatus on AuthServiceObserver gives
        // "AuthServiceObserver/observeConnectionStatus".
        this.serviceMethod.fullName = this.getServiceName() + "/" + this.getMethodName();
        return this;
    }

    public Transaction setArgs(Object[] args) {
        this.serviceMethod.args = args;
        return this;
    }

    public Transaction setBlock(boolean block) {
        this.block = block;
        if (!block) {
            // Captured on the calling thread, so setBlock has to be called there and not on a
            // worker.
            this.looper = Looper.myLooper();
        }
        return this;
    }

    private void complete() {
        InvocationManager.complete(this);
    }

    /*******************************PUBLIC GETTER***************************************/
    public Method getMethod() {
        return this.serviceMethod.method;
    }

    public String getMethodFullName() {
        return this.serviceMethod.fullName;
    }

    public String getServiceName() {
        return this.serviceMethod.method.getDeclaringClass().getSimpleName();
    }

    public String getMethodName() {
        return this.serviceMethod.method.getName();
    }

    public Object[] getArgs() {
        return this.serviceMethod.args;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return this.result.code;
    }

    public Object getData() {
        return result.data;
    }

    public Throwable getException() {
        return this.result.exception;
    }

    public boolean block() {
        return this.block;
    }

    Handler getHandler() {
        // A dead looper thread yields null; otherwise the looper is cleared, so the handler is
        // built at most once and a second call returns null.
        if (this.looper != null && this.looper.getThread().isAlive()) {
            final Looper dest = this.looper;
            this.looper = null;
            return new Handler(dest);
        }

        return null;
    }

    @Override
    public String toString() {
        return "Transaction: [id: " + this.id + ", " + this.serviceMethod + result
                + "]";
    }


    /*******************************INVOKE CALLBACK***************************************/
    public void notifyResponse(int code, Object res) {
        this.result.code = code;
        this.result.data = res;
        complete();
    }

    public void notifyException(final Throwable error) {
        // Exceptions always report the fixed code 1000 and leave data untouched.
        this.result.code = 1000;
        this.result.exception = error;
        complete();
    }

    public void notifyCustomException(final int errorCode, Throwable data) {
        this.result.code = errorCode;
        // The error object goes into data, not exception, so getException does not see it on this
        // path.
        this.result.data = data;
        complete();
    }

    /*******************************INNER CLASS***************************************/
    private final static class ServiceMethod {
        Method method;
        String fullName;
        Object[] args;

        @Override
        public String toString() {
            return " method: " + this.fullName;
        }
    }

    private final static class ID_GENERATOR {
        private final static AtomicInteger ATOMIC = new AtomicInteger(0);

        public static int generate() {
            // Ids start at 1; past Integer.MAX_VALUE they wrap to negative values.
            return ATOMIC.incrementAndGet();
        }
    }
}
