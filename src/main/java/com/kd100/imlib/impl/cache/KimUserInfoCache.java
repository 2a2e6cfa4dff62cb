/*
 * Keeps user info keyed by account, filled from the local UserService query at build time and from
 * remote pulls afterwards. Remote requests are deduplicated through a set of accounts in flight.
 * Each result goes through addOrUpdateUsers, which stores only entries that differ from the cached
 * ones and, for remote results, notifies observers through NotificationCenter when anything
 * changed.
 */
package com.kd100.imlib.impl.cache;

import android.text.TextUtils;

import com.kd100.imlib.invocation.NotificationCenter;
import com.kd100.imlib.sdk.KIMClient;
import com.kd100.imlib.sdk.RequestCallbackWrapper;
import com.kd100.imlib.sdk.uinfo.UserService;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class KimUserInfoCache {
    /**
     * Maps account to user info; entries with an empty account are never stored.
     */
    private final Map<String, KimUserInfo> account2UserMap = new ConcurrentHashMap<>();
    /**
     * Accounts with a pull in progress; an account leaves the set when its callback runs, whatever
     * the outcome.
     */
    private final Set<String> requestingSet = Collections.synchronizedSet(new HashSet<String>());

    public static KimUserInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private final static KimUserInfoCache instance = new KimUserInfoCache();
    }

    public void buildCache() {
        List<? extends KimUserInfo> users = KIMClient.getService(UserService.class).queryAllUserInfo();
        // notify is false, so loading local data raises no user-info event.
        addOrUpdateUsers(users, false);
        Timber.i("build KimUserInfoCache completed, users count = %s", account2UserMap.size());
    }

    public void clear() {
        clearUserCache();
    }

    public void getUserInfoFromRemote(final String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        // A second request for the same account is dropped until the first callback runs.
        if (requestingSet.contains(account)) {
            return;
        }

        requestingSet.add(account);
        KIMClient.getService(UserService.class).pullUserInfo(account).setCallback(new RequestCallbackWrapper<KimUserInfo>() {
            @Override
            public void onResult(int code, KimUserInfo user, Throwable error) {
                // Removed before the checks so a failed or empty pull lets a later call retry the
                // account.
                KimUserInfoCache.this.requestingSet.remove(account);
                if (user == null) {
                    return;
                }

                if (error != null) {
                    return;
                }

                List<KimUserInfo> users = new ArrayList<>(1);
                users.add(user);
                KimUserInfoCache.this.addOrUpdateUsers(users, true);
            }
        });
    }

    public void getUserInfoFromRemote(List<String> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        // skip accounts that already have a request in flight
        final List<String> accountList = new ArrayList<>();
        // Example: with ["a","b"] and "a" already pending, only ["b"] is marked and requested.
        for (String account : accounts) {
            if (!requestingSet.contains(account)) {
                requestingSet.add(account);
                accountList.add(account);
            }
        }

        if (accountList.isEmpty()) {
            return;
        }

        KIMClient.getService(UserService.class).pullUserInfoList(accountList).setCallback(new RequestCallbackWrapper<List<KimUserInfo>>() {
            @Override
            public void onResult(int code, List<KimUserInfo> users, Throwable error) {
                // Only the accounts this call marked are released, not those owned by other
                // requests.
                KimUserInfoCache.this.requestingSet.removeAll(accountList);
                if (error != null) {
                    return;
                }

                // addOrUpdateUsers ignores a null or empty list.
                KimUserInfoCache.this.addOrUpdateUsers(users, true);
            }
        });
    }

    public KimUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            Timber.e("getUserInfo null, account=" + account + ", account2UserMap="
                    + account2UserMap);
            return null;
        }

        return account2UserMap.get(account);
    }

    private boolean hasUser(String account) {
        if (TextUtils.isEmpty(account)) {
            Timber.e("hasUser null, account=" + account + ", account2UserMap="
                    + account2UserMap);
            return false;
        }

        return account2UserMap.containsKey(account);
    }

    private void clearUserCache() {
        account2UserMap.clear();
    }

    /**
     * Stores the user directly, replacing any entry for the account, without comparing or
     * notifying.
     */
    public void addUser(KimUserInfo user) {
        if (user == null) {
            return;
        }

        if (TextUtils.isEmpty(user.getAccount())) {
            return;
        }

        account2UserMap.put(user.getAccount(), user);
    }

    private void addOrUpdateUsers(List<? extends KimUserInfo> users, boolean notify) {
        if (users == null || users.isEmpty()) {
            return;
        }

        boolean hasChanges = false;
        for (KimUserInfo user : users) {
            if (user == null) {
                continue;
            }

            String account = user.getAccount();
            if (TextUtils.isEmpty(account)) {
                continue;
            }

            KimUserInfo cached = account2UserMap.get(account);
            // user is non-null here, so a missing cached entry counts as a change and gets
            // inserted.
            if (!user.equals(cached)) {
                account2UserMap.put(account, user);
                hasChanges = true;
            }
        }

        // Once at least one entry differed, the whole incoming list is sent, including entries
        // that matched the cache.
        if (notify && hasChanges) {
            NotificationCenter.notifyUserInfoChanged(users);
        }
    }
}
