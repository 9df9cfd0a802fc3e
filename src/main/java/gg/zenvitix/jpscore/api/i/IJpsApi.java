package gg.zenvitix.jpscore.api.i;

/**
 * Interface for All API class.
 * All operation will be returned ApiResponse object.
 *
 */
public interface IJpsApi {
}
