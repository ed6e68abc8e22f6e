/*
 * Checks that MainThreadHandlerKt.getMain dispatches through the main looper instead of running
 * the block inline. The block runs only once the looper is idled, and it runs on the main looper's
 * thread.
 */
package app.mainhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainDispatcherTest {
    @Test
    public void runsOnTheMainLooper() {
        List<Thread> ran = new ArrayList<>();
        MainThreadHandlerKt.getMain().dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add(Thread.currentThread()));
        // Nothing has run yet, because dispatch only queues the block.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The block ran on the main looper's thread after the idle.
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
    }
}
