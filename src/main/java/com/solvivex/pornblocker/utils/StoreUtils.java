/*
 * Lists store types. getTypeFromConfig returns the first constant whose name equals "Play"
 * ignoring case, which is Play itself, so it never returns null.
 */
package com.solvivex.pornblocker.utils;

public class StoreUtils {
    public enum Type {
        Play,
        Samsung,
        Amazon,
        Sideload;

        public static Type getTypeFromConfig() {
            Type store = null;

            for (Type type : values()) {
                if (type.name().equalsIgnoreCase("Play")) {
                    store = type;
                    break;
                }
            }
            return store;
        }
    }
}
