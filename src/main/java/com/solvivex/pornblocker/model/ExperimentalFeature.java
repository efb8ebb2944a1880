/*
 * Fixed record of a feature name linked to a user and a Firebase Timestamp; all three values are
 * set in the constructor, and there are no setters.
 */
package com.solvivex.pornblocker.model;

import com.google.firebase.Timestamp;

public class ExperimentalFeature {
    private String userId;
    private Timestamp time;
    private String featureName;

    public ExperimentalFeature(String userId, Timestamp time, String featureName) {
        this.userId = userId;
        this.time = time;
        this.featureName = featureName;
    }

    public String getUserId() {
        return userId;
    }

    public Timestamp getTime() {
        return time;
    }

    public String getFeatureName() {
        return featureName;
    }
}
