/*
 * Groups three listener interfaces: two report the success or failure of a data request, one of
 * them with a payload, and the third reports a switch toggled at a list position.
 */
package com.solvivex.pornblocker.utils;

public class CallBacks {
    public interface OnDataListener {
        void onSuccess();

        void onFailed(Exception e);

        void onCompleteRequest();
    }

    public interface OnDataCompleteListener {
        void onSuccess(Object data);

        void onFailed(Exception e);
    }

    public interface OnClickSystemAppListener {
        void onToggleItem(int position, boolean isChecked);
    }
}
