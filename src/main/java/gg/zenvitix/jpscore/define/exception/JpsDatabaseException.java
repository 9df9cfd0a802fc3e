/*
 * Unchecked exception for database failures. JpsBankSystem catches it around account and balance
 * inserts and rethrows it as a bank exception.
 */
package gg.zenvitix.jpscore.define.exception;

public class JpsDatabaseException extends JpsException {

    public JpsDatabaseException(final String message) {
        super(message);
    }

    public JpsDatabaseException(final Throwable cause) {
        super(cause);
    }

    public JpsDatabaseException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
