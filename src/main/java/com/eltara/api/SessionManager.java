/*
 * Creates one SessionManager lazily with double-checked locking and keeps the session in a static
 * field backed by a private preferences file. The first read loads the field from preferences;
 * writes update the field and then store with apply. SetSessionToParams sends the value as the
 * cookie header, and clearInstance empties both copies.
 */
package com.eltara.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.eltara.util.ContextUtils;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * Holds the server session that login and the valid-code pages receive, and hands it to requests
 * as the cookie header. The session is kept in memory and in shared preferences so that it
 * survives a restart of the process.
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String PREF_KEY = "session";
    private static final String SESSION_KEY = "cookie";

    private static volatile SessionManager instance;

    /** Shared by every instance (also the com.eltara.session one), like the stored value. */
    private static String session;

    protected SessionManager() {
    }

    public static SessionManager getInstance() {
        // The volatile field lets the unlocked test see only a fully built object; the second test
        // inside the lock stops two threads from each making one.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /** The header name the session travels under. */
    public String getSessionKey() {
        return SESSION_KEY;
    }

    /** The current session, or an empty string when there is none. */
    public String getSession() {
        // Null means not loaded yet; after clearInstance or setSession the field is non-null, so
        // preferences are not read again.
        if (session == null) {
            SharedPreferences prefs = prefs();
            session = prefs == null ? "" : prefs.getString(PREF_KEY, "");
        }
        return session == null ? "" : session;
    }

    public void setSession(String session) {
        // Null is stored as an empty string, so getSession never returns null.
        SessionManager.session = session == null ? "" : session;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(PREF_KEY, SessionManager.session).apply();
        }
    }

    /** Adds the session to the request's headers, when there is one. */
    public void SetSessionToParams(HttpParams params) {
        String current = getSession();
        // An empty session adds no header at all.
        if (params != null && !TextUtils.isEmpty(current)) {
            params.putHeaders(getSessionKey(), current);
        }
    }

    /** Forgets the session (logout, or before a new one is set). */
    public void clearInstance() {
        session = "";
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(PREF_KEY).apply();
        }
    }

    private static SharedPreferences prefs() {
        // Returns null when there is no Context yet; callers then work on the in-memory field
        // only.
        Context context = ContextUtils.getContext();
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
