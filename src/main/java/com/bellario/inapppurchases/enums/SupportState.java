package com.bellario.inapppurchases.enums;

/**
 * Whether an in-app billing feature is supported.
 */
public enum SupportState {
    SUPPORTED,
    NOT_SUPPORTED,
    /**
     * A third answer, distinct from NOT_SUPPORTED. A switch on this enum should handle all three.
     */
    DISCONNECTED
}
