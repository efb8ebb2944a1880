package tunnel;

import doh.Token;
import doh.Transport;

/**
 * Represents an Intra session.
 */
public interface IntraTunnel extends Tunnel_, Token {
    /** Disconnects the tunnel. */
    @Override
    void disconnect();

    /** Retrieves the current DNS transport from the tunnel. */
    Transport getDNS();

    /** Indicates whether the tunnel is connected or not. */
    @Override
    boolean isConnected();

    /** See TCPHandler.setAlwaysSplitHTTPS */
    void setAlwaysSplitHTTPS(boolean split);

    /** See TCPHandler.setDNS */
    void setDNS(Transport transport);
    
    /** Implements the method from Tunnel_. */
    @Override
    long write(byte[] p0) throws Exception;
}
