/*
 * Runtime error for API failures. It uses a fixed text unless it wraps a JpsException, in which
 * case it reuses that exception's message.
 */
package gg.zenvitix.jpscore.define.exception;

public class JpsApiException extends JpsException {

    private static final String message = "unexpected API error";

    public JpsApiException() {
        super(message);
    }

    public JpsApiException(final Throwable cause) {
        super(message, cause);
    }

    public JpsApiException(final JpsException cause) {
        super(cause.getMessage(), cause);
    }

}
