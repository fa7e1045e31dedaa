/*
 * Pairs each purchase kind with its lowercase string value.
 */
package com.bellario.inapppurchases.amazon

enum class PurchaseType(val value: String) {
    SVOD("svod"),TVOD("tvod")
}
