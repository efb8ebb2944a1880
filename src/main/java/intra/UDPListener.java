package intra;

import doh.Token;

/**
 * Receives one summary for each UDP socket after it closes.
 */
public interface UDPListener extends Token {
    /** Called after a UDP socket is closed, with a summary of the traffic. */
    void onUDPSocketClosed(UDPSocketSummary summary);
}
