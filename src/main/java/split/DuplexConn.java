package split;

import doh.Token;

/**
 * A DuplexConn represents the two parts of a full-duplex network connection.
 * The Read and Write functions can be used in a half-duplex manner (i.e.
 * either calling Read many times or calling Write many times) or in a
 * full-duplex manner (i.e. both calling Read and Write).
 */
public interface DuplexConn extends Token {
    /** Closes the connection. */
    void close() throws Exception;

    /** Closes the read side of the connection. */
    void closeRead() throws Exception;

    /** Closes the write side of the connection. */
    void closeWrite() throws Exception;

    /** Reads a segment from the conn. */
    long read(byte[] b) throws Exception;

    /** Writes a segment of data to the conn. */
    long write(byte[] b) throws Exception;
}
