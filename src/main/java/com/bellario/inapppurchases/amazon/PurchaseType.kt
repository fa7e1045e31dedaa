package com.bellario.inapppurchases.amazon

enum class PurchaseType {
    SVOD,TVOD
}
