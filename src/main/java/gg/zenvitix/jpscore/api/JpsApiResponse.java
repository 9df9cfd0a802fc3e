/*
 * Carries either a value or a JpsApiException, never both; isSuccess tests for the exception, so a
 * success may still hold a null value.
 */
package gg.zenvitix.jpscore.api;

import gg.zenvitix.jpscore.define.exception.JpsApiException;

public class JpsApiResponse<T> {
    private final T value;
    private final JpsApiException exception;

    JpsApiResponse(final T resValue) {
        this.value = resValue;
        this.exception = null;
    }

    JpsApiResponse(final JpsApiException e) {
        this.value = null;
        this.exception = e;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    /**
     * Rethrows the stored exception on failure; since it is thrown without a throws clause,
     * JpsApiException must be unchecked.
     */
    public T get() {
        if (isSuccess()) {
            return value;
        } else {
            throw getException();
        }
    }

    public JpsApiException getException() {
        return exception;
    }
}
