package tunnel;

import doh.Listener;
import doh.Summary;
import doh.Token;

import intra.TCPListener;
import intra.TCPSocketSummary;
import intra.UDPListener;
import intra.UDPSocketSummary;

/**
 * Combines every callback the tunnel reports: TCP and UDP socket closures, plus DNS query and
 * response events.
 */
public interface IntraListener extends TCPListener, UDPListener, Listener, Token {
    /** Implements the method from TCPListener. */
    @Override
    void onTCPSocketClosed(TCPSocketSummary summary);
    
    /** Implements the method from UDPListener. */
    @Override
    void onUDPSocketClosed(UDPSocketSummary summary);
    
    /** Implements the method from Listener. */
    @Override
    Token onQuery(String url);
    
    /** Implements the method from Listener. */
    @Override
    void onResponse(Token p0, Summary summary);
}
