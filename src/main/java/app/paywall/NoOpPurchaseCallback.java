package app.paywall;

import m3.i_2;

import u3.p_2;

import v3.h_2;

/**
 * Two-argument callback that ignores both arguments; it keeps no state, so one shared instance is
 * enough.
 */
public final class NoOpPurchaseCallback extends h_2 implements p_2 {
    public static final NoOpPurchaseCallback instance = new NoOpPurchaseCallback();

    @Override
    public Object invoke(Object error, Object flag) {
        // The error is ignored
        return i_2.a;
    }

    public NoOpPurchaseCallback() {
        super(2);
    }
}
