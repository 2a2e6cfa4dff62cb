/*
 * Lets a thread block on this object's monitor until a subclass condition holds or a time limit
 * runs out. stopWait wakes it to re-check.
 */
package com.kd100.imlib.invocation.sync;

/**
 * Blocks a caller until the subclass reports completion (isComplete) or a timeout passes;
 * stopWait wakes the waiting thread.
 */
public abstract class Waitable {

    public abstract boolean isComplete();

    /**
     * Waits up to timeoutMillis for completion; returns whether it completed.
     */
    public synchronized boolean doWait(long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        // Each wake-up, whether from stopWait or spurious, re-checks completion and waits only for
        // the remaining time.
        while (!isComplete()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller.
                Thread.currentThread().interrupt();
                return isComplete();
            }
        }
        return true;
    }

    public synchronized void stopWait() {
        notifyAll();
    }
}
