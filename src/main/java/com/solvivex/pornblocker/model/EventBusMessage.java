/*
 * Wraps a message code and any number of payload values for posting on an event bus; the constants
 * are the message codes this class defines, such as REQUEST_PIN_PROTECT_OFF.
 */
package com.solvivex.pornblocker.model;

import java.util.Arrays;
import java.util.List;

public class EventBusMessage {
    private String messageCode;
    public static final String RELOAD_LOAD_SYSTEM_APPS = "RELOAD_LOAD_SYSTEM_APPS";
    public static final String SHOW_PANIC_DIALOG = "SHOW_PANIC_DIALOG";
    public static final String SHOW_THRIVE_DIALOG = "SHOW_THRIVE_DIALOG";
    public static final String SWITCH_SERVICE = "SWITCH_SERVICE";
    public static final String DNS_SERVICE_STATE = "DNS_SERVICE_STATE";
    public static final String REQUEST_PIN_PROTECT_OFF = "REQUEST_PIN_PROTECT_OFF";
    public static final String OPEN_DRAWER_GUIDE_SETTINGS = "OPEN_DRAWER_GUIDE_SETTINGS";

    private List<Object> objectVal;

    public EventBusMessage(String messageCode, Object...objectVal) {
        this.messageCode = messageCode;
        // Arrays.asList returns a fixed-size list backed by the varargs array, so add or remove on
        // it throws UnsupportedOperationException; e.g. new
        // EventBusMessage(REQUEST_PIN_PROTECT_OFF, true) stores [true], and passing no payload
        // stores an empty list.
        this.objectVal = Arrays.asList(objectVal);
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setObjectVal(Object...objectVal) {
        this.objectVal = Arrays.asList(objectVal);
    }

    public List<Object> getObjectVal() {
        return objectVal;
    }

}
