package com.solvivex.pornblocker.service.goDoH.sys;

// Action names of the local broadcasts about the DoH VPN
public enum InternalNames {
    /**
     * DNS_STATUS.name() is the status broadcast action that VpnController passes to
     * DnsVpnController.
     */
    DNS_STATUS,
    RESULT
}
