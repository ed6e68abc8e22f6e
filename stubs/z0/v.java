// Stand-in for a shrunk library name: the context key of room-ktx's TransactionElement, which
// Kotlin code outside Room may not name.
package z0;

import androidx.room.TransactionElement;

import kotlin.coroutines.CoroutineContext;

public final class v {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final CoroutineContext.Key<CoroutineContext.Element> d = (CoroutineContext.Key) TransactionElement.Key;

    private v() {
    }
}
