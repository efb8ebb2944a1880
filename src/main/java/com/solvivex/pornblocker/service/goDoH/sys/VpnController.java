/*
 * Holds the single controller for DoHVpnService, created eagerly, with the DNS_STATUS name as the
 * action of its state broadcasts.
 */
package com.solvivex.pornblocker.service.goDoH.sys;

import com.solvivex.pornblocker.service.DnsVpnController;

public class VpnController extends DnsVpnController {
    private static final VpnController instance = new VpnController();

    private VpnController() {
        super(DoHVpnService.class, InternalNames.DNS_STATUS.name());
    }

    public static VpnController getInstance() {
        return instance;
    }
}
