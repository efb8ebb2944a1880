package go;

import doh.Token;

// error is the built-in Go type.
public interface error extends Token {
    /**
     * Returns the error message, matching Go's single-method error interface.
     */
    String error();
}
