// Stand-in for the billing library's bundle helpers (its shrunk name): they read a response
// bundle's RESPONSE_CODE and DEBUG_MESSAGE and log warnings.
package h2;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    /** The bundle's response code: OK (0) when it has none, an error (6) when it is not a number. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        f(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The bundle's debug message, or "" when it has none. */
    public static String d(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
