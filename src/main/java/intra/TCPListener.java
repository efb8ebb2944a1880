package intra;

import doh.Token;

/**
 * Receives one summary for each client TCP socket after it closes.
 */
public interface TCPListener extends Token {
    /** Called after a client socket is closed, with a summary of the traffic. */
    void onTCPSocketClosed(TCPSocketSummary summary);
}
