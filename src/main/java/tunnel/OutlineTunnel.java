package tunnel;

import doh.Token;

/**
 * This tunnel kind has no DNS controls; it adds a way to recheck UDP availability.
 */
public interface OutlineTunnel extends Tunnel_, Token {
    /** Disconnects the tunnel. */
    @Override
    void disconnect();

    /** Indicates whether the tunnel is connected or not. */
    @Override
    boolean isConnected();

    /** Refreshes UDP support and reports whether it is available. */
    boolean updateUDPSupport();
    
    /** Implements the method from Tunnel_. */
    @Override
    long write(byte[] p0) throws Exception;
}
