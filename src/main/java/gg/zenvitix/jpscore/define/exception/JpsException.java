/*
 * Root unchecked exception, extended by every other exception type here, so one catch clause
 * covers them all.
 */
package gg.zenvitix.jpscore.define.exception;

public class JpsException extends RuntimeException {

    public JpsException(final String message) {
        super(message);
    }

    public JpsException(final Throwable cause) {
        super(cause);
    }

    public JpsException(final String message, final Throwable cause) { super(message, cause); }

}
