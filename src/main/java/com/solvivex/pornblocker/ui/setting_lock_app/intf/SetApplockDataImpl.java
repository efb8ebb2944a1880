package com.solvivex.pornblocker.ui.setting_lock_app.intf;

import java.util.List;

/**
 * Interface for screens that receive the list of apps to display.
 */
public interface SetApplockDataImpl {
    /**
     * Called when the app list data is available.
     *
     * @param data The data to display.
     */
    @SuppressWarnings("rawtypes")
    void onSetData(List data);

}
