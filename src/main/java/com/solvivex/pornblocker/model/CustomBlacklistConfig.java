/*
 * Carries one user's custom blacklist settings: a block mode, domain lists to block and to
 * unblock, and a list of recent IP addresses. It does no checking of its own, so any field may
 * stay null, and a caller can fill only the fields it needs, as ChargingStatusBroadcastReceiver
 * does with latestIpAddress alone.
 */
package com.solvivex.pornblocker.model;

import java.util.List;

public class CustomBlacklistConfig {
    /**
     * Boxed so that an unset mode stays null; getBlockMode can then return null, and unboxing that
     * into an int throws NullPointerException.
     */
    private Integer blockMode;
    private List<String> blockedDomains;
    private List<String> latestIpAddress;
    private String userId;
    private List<String> unblockedDomains;

    public CustomBlacklistConfig(){

    }

    public CustomBlacklistConfig(Integer blockMode, List<String> blockedDomains, List<String> latestIpAddress, String userId, List<String> unblockedDomains) {
        this.blockMode = blockMode;
        this.blockedDomains = blockedDomains;
        this.unblockedDomains = unblockedDomains;
        this.latestIpAddress = latestIpAddress;
        this.userId = userId;
    }

    public List<String> getUnblockedDomains() {
        return unblockedDomains;
    }

    public void setUnblockedDomains(List<String> unblockedDomains) {
        this.unblockedDomains = unblockedDomains;
    }

    public Integer getBlockMode() {
        return blockMode;
    }

    public void setBlockMode(int blockMode) {
        this.blockMode = blockMode;
    }

    public List<String> getBlockedDomains() {
        return blockedDomains;
    }

    public void setBlockedDomains(List<String> blockedDomains) {
        this.blockedDomains = blockedDomains;
    }

    public List<String> getLatestIpAddress() {
        return latestIpAddress;
    }

    public void setLatestIpAddress(List<String> latestIpAddress) {
        this.latestIpAddress = latestIpAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
