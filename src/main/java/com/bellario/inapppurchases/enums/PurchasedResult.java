/*
 * Holds four fixed outcomes: CLIENT_NOT_READY, PURCHASED_PRODUCTS_NOT_FETCHED_YET, YES and NO.
 */
package com.bellario.inapppurchases.enums;

public enum PurchasedResult {
    CLIENT_NOT_READY, PURCHASED_PRODUCTS_NOT_FETCHED_YET, YES, NO
}
