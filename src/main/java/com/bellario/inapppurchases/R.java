package com.bellario.inapppurchases;

public final class R {

    private R() {
    }
}
