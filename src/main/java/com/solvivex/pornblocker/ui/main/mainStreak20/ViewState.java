/*
 * Holds the urge and relapse totals the see-all screen renders in one update.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20;

class ViewState {
    long allUrges;
    long allRelapses;

    public ViewState(long allUrges, long allRelapses) {
        this.allUrges = allUrges;
        this.allRelapses = allRelapses;
    }
}
