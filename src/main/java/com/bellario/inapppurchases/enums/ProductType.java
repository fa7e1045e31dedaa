/*
 * Holds three fixed product kinds: INAPP, SUBS and COMBINED, with no behaviour.
 */
package com.bellario.inapppurchases.enums;

public enum ProductType {
    INAPP, SUBS, COMBINED
}
