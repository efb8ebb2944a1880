/*
 * Pairs a user id with a list of keywords; the no-argument constructor leaves both null until the
 * setters run.
 */
package com.solvivex.pornblocker.model;

import java.util.List;

public class CustomPinProtectConfig {
    private String userId;
    private List<String> keywords;

    public CustomPinProtectConfig(){

    }

    public CustomPinProtectConfig(String userId, List<String> keywords) {
        this.userId = userId;
        // The list is stored as given, not copied, so later changes to it show here.
        this.keywords = keywords;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
