package intra;

import doh.Token;
import doh.Transport;

/**
 * Controls how UDP flows are handled; only the onward DNS transport can be set.
 */
public interface UDPHandler extends Token {
    /** Sets the DNS server to use for onward DNS queries. */
    void setDNS(Transport server);
}
