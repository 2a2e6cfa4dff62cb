/*
 * Gives this subclass its own lazily created single instance. volatile, together with the second
 * null check inside the lock, makes concurrent first calls create only one instance and see it
 * fully built.
 */
package com.eltara.session;

/**
 * The login session cookie under the name the older screens import; the same stored session as
 * {@link com.eltara.api.SessionManager} (shared value), reached through its own getInstance().
 */
public class SessionManager extends com.eltara.api.SessionManager {

    private static volatile SessionManager instance;

    protected SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }
}
