package intra;

import doh.Token;
import doh.Transport;

/**
 * Controls how TCP flows are handled: HTTPS record splitting and onward DNS transport.
 */
public interface TCPHandler extends Token {
    /**
     * If set to true, this causes any HTTPS connection to be split into multiple
     * sub-records.
     */
    void setAlwaysSplitHTTPS(boolean alwaysSplitHTTPS);

    /** Sets the DNS transport to use for onward DNS queries. */
    void setDNS(Transport server);
}
