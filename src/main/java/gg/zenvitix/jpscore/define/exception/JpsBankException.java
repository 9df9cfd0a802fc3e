/*
 * Unchecked exception for bank operations, passing a message, a cause or both to JpsException.
 */
package gg.zenvitix.jpscore.define.exception;

public class JpsBankException extends JpsException {

    public JpsBankException(final String message) {
        super(message);
    }

    public JpsBankException(final Throwable cause) {
        super(cause);
    }

    public JpsBankException(String message, Throwable cause) {
        super(message, cause);
    }

}
