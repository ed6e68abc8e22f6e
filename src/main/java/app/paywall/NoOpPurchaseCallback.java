/*
 * Shared two-argument Kotlin function that discards both of its arguments and returns Unit, for
 * callers that need a callback but no reaction.
 */
package app.paywall;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class NoOpPurchaseCallback extends Lambda implements Function2 {
    public static final NoOpPurchaseCallback instance = new NoOpPurchaseCallback();

    @Override
    public Object invoke(Object error, Object flag) {
        // The error is ignored
        return Unit.INSTANCE;
    }

    public NoOpPurchaseCallback() {
        super(2);
    }
}
