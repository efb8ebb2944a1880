/*
 * Groups three CustomDns settings, one per block level (normal, extreme, ultraExtreme), and
 * converts the whole group to and from JSON with Gson, using the field names as keys.
 */
package com.solvivex.pornblocker.model;

import com.google.gson.Gson;

public class BlockModes {
    private CustomDns extreme;
    private CustomDns normal;
    private CustomDns ultraExtreme;

    public CustomDns getExtreme() {
        return extreme;
    }

    public void setExtreme(CustomDns extreme) {
        this.extreme = extreme;
    }

    public CustomDns getNormal() {
        return normal;
    }

    public void setNormal(CustomDns normal) {
        this.normal = normal;
    }

    public CustomDns getUltraExtreme() {
        return ultraExtreme;
    }

    public void setUltraExtreme(CustomDns ultraExtreme) {
        this.ultraExtreme = ultraExtreme;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, while a null or empty string yields
     * null.
     */
    public static BlockModes toObject(String blockModes) {
        return new Gson().fromJson(blockModes, BlockModes.class);
    }
}
