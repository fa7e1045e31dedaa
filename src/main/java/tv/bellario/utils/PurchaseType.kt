package tv.bellario.utils

/** The purchase types the server's receipt check takes ("svod", "tvod"). */
typealias PurchaseType = com.bellario.inapppurchases.amazon.PurchaseType
