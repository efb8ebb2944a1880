/*
 * Holds a single ipApiCom string and builds it either from JSON through Gson or from a Firestore
 * document.
 */
package com.solvivex.pornblocker.model;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

public class UsersIpService {
    private String ipApiCom;

    public String getIpApiCom() {
        return ipApiCom;
    }

    public void setIpApiCom(String ipApiCom) {
        this.ipApiCom = ipApiCom;
    }

    public static UsersIpService toObject(String json) {
        return new Gson().fromJson(json, UsersIpService.class);
    }

    public static UsersIpService fromFireStoreObject(DocumentSnapshot document) {
        // Firestore maps the field through the getter and setter names, and toObject returns null
        // when the document does not exist.
        return document.toObject(UsersIpService.class);
    }
}
