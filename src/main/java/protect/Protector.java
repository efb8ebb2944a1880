package protect;

import doh.Token;

/**
 * Isolates an implementation of `protect` functionality from Intra.
 */
public interface Protector extends Token {
    /**
     * Asks the host app to protect a socket from the VPN.  This guarantees that
     * packets sent over the socket will not be sent through the VPN/TUN.
     *
     * `socket` is a file descriptor for the socket to be protected.
     */
    boolean protect(int socket);

    /**
     * Provides IP-address literals of recursive DNS resolvers for the device's
     * current network.
     */
    String getResolvers();
}
