/*
 * Holds one user's app-lock lists and flattens them into a string-keyed map with toMap, leaving
 * out every field that is still null. The two constructors differ only in argument order: (list,
 * id) fills lockedApps and (id, list) fills unlockedApps, so each constructor sets just one of the
 * two lists.
 */
package com.solvivex.pornblocker.model;

import java.util.HashMap;
import java.util.List;

public class AppLock {
    private List<String> lockedApps;
    private List<String> unlockedApps;
    private String userId;

    public AppLock(){

    }

    public AppLock(List<String> lockedApps, String userId) {
        this.lockedApps = lockedApps;
        this.userId = userId;
    }

    public AppLock(String userId, List<String> unlockedApps) {
        this.unlockedApps = unlockedApps;
        this.userId = userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLockedApps(List<String> lockedApps) {
        this.lockedApps = lockedApps;
    }

    public List<String> getLockedApps() {
        return lockedApps;
    }

    public List<String> getUnlockedApps() {
        return unlockedApps;
    }

    public void setUnlockedApps(List<String> unlockedApps) {
        this.unlockedApps = unlockedApps;
    }

    /**
     * Lists are put by reference, not copied; e.g. new AppLock(list, "u1").toMap() holds only the
     * lockedApps and userId keys.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if(lockedApps!=null)
        hashMap.put("lockedApps", lockedApps);
        if(unlockedApps!=null)
            hashMap.put("unlockedApps", unlockedApps);
        if (userId != null)
            hashMap.put("userId", userId);
        return hashMap;
    }
}
