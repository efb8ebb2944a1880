package tunnel;

import doh.Token;

/**
 * A Tunnel supports disconnect, a connection check, and write.
 */
public interface Tunnel_ extends Token {
    /**
     * Releases resources and prevents future I/O on this connection.
     */
    void disconnect();

    /** Indicates whether the tunnel is connected or not. */
    boolean isConnected();

    /** Writes data to the tunnel. */
    long write(byte[] b) throws Exception;
}
