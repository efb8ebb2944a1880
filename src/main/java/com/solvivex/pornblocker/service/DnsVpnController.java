/*
 * Base for a per-service singleton that starts its DnsVpnService, keeps the running instance and
 * spreads the on/off state to screens. The service registers itself through setService in
 * onCreate, which is what lets stop reach it, and it calls setOn and setFailed as the tunnel
 * opens, closes or fails. State goes out two ways: a local broadcast with the subclass's action on
 * every change, and a sticky EventBus message for the on state.
 */
package com.solvivex.pornblocker.service;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

// Starts/stops one DNS VpnService and tells the screens its state
public abstract class DnsVpnController {

    public static class VpnState {
        /**
         * getState returns this same object each time, and it is changed in place.
         */
        public boolean on;
    }

    private final VpnState state = new VpnState();
    private final Class<? extends DnsVpnService> serviceClass;
    private final String stateAction;
    private DnsVpnService service;
    private EventBusMessage stateMessage;

    protected DnsVpnController(Class<? extends DnsVpnService> serviceClass, String stateAction) {
        this.serviceClass = serviceClass;
        this.stateAction = stateAction;
    }

    public void start(Context context) {
        // The service must call startForeground soon after this, and its onStartCommand does.
        context.startForegroundService(new Intent(context, serviceClass));
    }

    public void stop(Context context) {
        // Before the service's onCreate has run, or after onDestroy cleared it, there is nothing
        // to stop and the call does nothing.
        if (service != null) {
            service.stopVpn();
        }
    }

    public VpnState getState(Context context) {
        // The context is unused; the state lives in this controller.
        return state;
    }

    void setService(DnsVpnService service) {
        this.service = service;
    }

    DnsVpnService getService() {
        return service;
    }

    void setOn(boolean on) {
        state.on = on;
        // Sent on every change, on or off, so listeners re-read getState.
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent(stateAction));
        // a stop clears "on" without posting false: false makes the protect screen switch DoH on again
        if (on) {
            stateMessage = new EventBusMessage(EventBusMessage.DNS_SERVICE_STATE, true);
            // Sticky, so a screen that registers later still gets it; the object is kept so that
            // exactly this event can be removed on stop.
            EventBus.getDefault().postSticky(stateMessage);
        } else if (stateMessage != null) {
            EventBus.getDefault().removeStickyEvent(stateMessage);
        }
    }

    // the VPN went down without being asked to (no permission, revoked)
    void setFailed() {
        // EventBus keeps one sticky event per class, so a later setOn(true) replaces this failure
        // message.
        EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.DNS_SERVICE_STATE, false));
    }
}
