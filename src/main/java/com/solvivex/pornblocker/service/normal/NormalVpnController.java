/*
 * Single eager instance of the DnsVpnController for NormalVpnService, built with the
 * "NORMAL_VPN_STATE" key; getInstance always returns that same object.
 */
package com.solvivex.pornblocker.service.normal;

import com.solvivex.pornblocker.service.DnsVpnController;

public class NormalVpnController extends DnsVpnController {
    private static final NormalVpnController instance = new NormalVpnController();

    private NormalVpnController() {
        super(NormalVpnService.class, "NORMAL_VPN_STATE");
    }

    public static NormalVpnController getInstance() {
        return instance;
    }
}
