/*
 * Holds an incident name, its type code and how many times it occurred, with a helper that puts
 * the count into words.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20.model;

public class TopIncident {
    int numberOfDuplication;
    String name;
    int type;

    public TopIncident(int numberOfDuplication, String name, int type) {
        this.numberOfDuplication = numberOfDuplication;
        this.name = name;
        this.type = type;
    }

    public int getNumberOfDuplication() {
        return numberOfDuplication;
    }

    /**
     * Uses the singular only for exactly 1. With "time" and "times", 1 gives "1 time", 0 gives "0
     * times" and 3 gives "3 times".
     */
    public String getNumberOfDuplication(String singular, String plural) {
        return numberOfDuplication + " " + (numberOfDuplication == 1 ? singular : plural);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
