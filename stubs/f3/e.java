// Stand-in for a shrunk library name: the Kotlin runtime's Intrinsics checks, two Material colour
// helpers and the coroutine launcher, each handing on to the real library.
package f3;

import android.view.View;

import com.google.android.material.color.MaterialColors;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Passes its calls on to Kotlin runtime, Material colour or coroutine library code.
 */
public final class e {
    private e() {
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void f(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String Q(String text, Object other) {
        return Intrinsics.stringPlus(text, other);
    }

    public static void R(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int q(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    public static int z(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }

    /** BuildersKt.launch with its default start; a null context means the scope's own. */
    public static Job y(CoroutineScope scope, CoroutineContext context, int start,
                        Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
                        int defaults, Object marker) {
        // The start, defaults and marker arguments are ignored and the start is always
        // CoroutineStart.DEFAULT, whereas the library's default-argument launch keeps a given
        // start whose mask bit is clear.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
