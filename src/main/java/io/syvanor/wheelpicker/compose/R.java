package io.syvanor.wheelpicker.compose;

public final class R {
    private R() {
    }
}
