/*
 * Database exception for a lookup that finds no row. JpsBankSystem catches it to treat an account
 * as absent, or to register a missing player or town.
 */
package gg.zenvitix.jpscore.define.exception;

public class JpsDbRecordNotFoundException extends JpsDatabaseException {
    public JpsDbRecordNotFoundException(final String message) {
        super(message);
    }

    public JpsDbRecordNotFoundException(final Throwable cause) {
        super(cause);
    }

    public JpsDbRecordNotFoundException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
