package com.bellario.inapppurchases.models

import com.bellario.inapppurchases.enums.ErrorType

/** A billing failure: its kind, the store's response code and the store's message. */
data class BillingResponse(
    val errorType: ErrorType,
    val debugMessage: String,
    val responseCode: Int,
)
