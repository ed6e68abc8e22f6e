// Stand-in for the billing library's shared results (its shrunk name): i an internal error, j OK.
package com.android.billingclient.api;

import l1.d_2;

public final class g_2 {
    public static final d_2 i = result(6, "An internal error occurred.");
    public static final d_2 j = result(0, "");

    private g_2() {
    }

    private static d_2 result(int responseCode, String debugMessage) {
        d_2 result = new d_2();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
