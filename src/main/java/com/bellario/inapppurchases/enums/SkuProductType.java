/*
 * Holds three fixed item kinds: CONSUMABLE, NON_CONSUMABLE and SUBSCRIPTION, with no behaviour.
 */
package com.bellario.inapppurchases.enums;

public enum SkuProductType {
    CONSUMABLE, NON_CONSUMABLE, SUBSCRIPTION
}
