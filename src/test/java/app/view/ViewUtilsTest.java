/*
 * Exercises the static helpers on ViewUtils.Companion. These cover reading system properties as
 * numbers in a range, argument checks and permission checks that include app ops. They also cover
 * setting visibility, finding an input hint in an ancestor and reading an owned-items Bundle. The
 * last tests run a callable against an in-memory Room database through executeWithCoroutines and
 * check which thread it ran on. Tests that set the shared property KEY clear it again in finally.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.WithHint;

import androidx.room.Room;

import com.android.billingclient.api.g_2;
import com.telviza.listutility.room.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import l1.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private static final ViewUtils.Companion U = ViewUtils.Companion;
    /**
     * A system property name that the tests set and clear; it is JVM-wide, so it is always cleared
     * afterwards.
     */
    private static final String KEY = "app.view.test.property";

    @Test
    public void parsesSystemPropertiesInRange() {
        System.clearProperty(KEY);
        // With the property absent, the default 7 is returned without any range check failing.
        assertEquals(7L, U.getSystemPropertyLong(KEY, 7L, 1L, 10L));
        try {
            assertEquals(1L, longOf("1", 1L, 10L));
            // A leading plus sign is accepted, and both ends of long's range parse when they are
            // inside the bounds.
            assertEquals(10L, longOf("+10", 1L, 10L));
            assertEquals(Long.MAX_VALUE, longOf("9223372036854775807", Long.MIN_VALUE, Long.MAX_VALUE));
            assertEquals(Long.MIN_VALUE, longOf("-9223372036854775808", Long.MIN_VALUE, Long.MAX_VALUE));
            // 0 and 11 fall outside 1..10, the next four are not a single number, and the last is
            // one past Long.MAX_VALUE. Each throws IllegalStateException.
            for (String bad : new String[]{"0", "11", "", "-", "1 0", "x", "9223372036854775808"}) {
                try {
                    longOf(bad, 1L, 10L);
                    fail(bad);
                } catch (IllegalStateException expected) {
                }
            }
            System.setProperty(KEY, "3000000000");
            try {
                // 3000000000 is above Integer.MAX_VALUE (2147483647), so the int reader throws
                // even with the widest int bounds.
                U.getSystemPropertyInt(KEY, 1, 1, Integer.MAX_VALUE);
                fail();
            } catch (IllegalStateException expected) {
            }
        } finally {
            System.clearProperty(KEY);
        }
    }

    @Test
    public void checksArguments() {
        // A value below the range gives the minimum, a value above it gives the maximum, and one
        // inside is unchanged.
        assertEquals(1, U.clamp(-5, 1, 3));
        assertEquals(3, U.clamp(5, 1, 3));
        assertEquals(2, U.clamp(2, 1, 3));
        assertEquals(0, U.requireNonNegative(0));
        assertSame(KEY, U.requireNonNull(KEY, "key"));
        try {
            U.requireNonNegative(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            U.requireNonNull(null, "missing");
            fail();
        } catch (NullPointerException expected) {
            // The name passed in becomes the exception's message.
            assertEquals("missing", expected.getMessage());
        }
    }

    @Test
    public void checksOpPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        String camera = "android.permission.CAMERA";
        // -1 means denied and 0 means granted. INTERNET has no app op, so granting it is enough
        // for 0.
        assertEquals(-1, U.checkOpPermission(app, camera));
        shadowOf(app).grantPermissions(camera, "android.permission.INTERNET");
        assertEquals(0, U.checkOpPermission(app, camera));
        assertEquals(0, U.checkOpPermission(app, "android.permission.INTERNET"));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // CAMERA stays granted, but its app op is set to ignored, which gives -2.
        assertEquals(-2, U.checkOpPermission(app, camera));
    }

    /**
     * An ancestor that supplies a fixed hint through WithHint.
     */
    static class HintLayout extends FrameLayout implements WithHint {
        HintLayout(Context context) {
            super(context);
        }

        @Override
        public CharSequence getHint() {
            return "hint";
        }
    }

    @Test
    public void setsVisibilityAndHint() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        ViewUtils.instance.setTransitionVisibility(view, View.GONE);
        assertEquals(View.GONE, view.getVisibility());
        ViewUtils.instance.setTransitionVisibility(view, View.VISIBLE);
        assertEquals(View.VISIBLE, view.getVisibility());

        FrameLayout between = new FrameLayout(app);
        // The EditText sits two levels below the HintLayout, with a plain FrameLayout between
        // them. So the hint comes from an ancestor higher than the direct parent.
        new HintLayout(app).addView(between);
        EditText edit = new EditText(app);
        between.addView(edit);
        EditorInfo info = new EditorInfo();
        // Without an input connection, null is returned and hintText is left unset.
        assertNull(U.applyHintText(null, info, edit));
        assertNull(info.hintText);
        U.applyHintText(new BaseInputConnection(edit, true), info, edit);
        assertEquals("hint", info.hintText);
    }

    /**
     * Sets KEY to value and parses it with default 5 within min..max.
     */
    private static long longOf(String value, long min, long max) {
        System.setProperty(KEY, value);
        return U.getSystemPropertyLong(KEY, 5L, min, max);
    }

    @Test
    public void parsesOwnedItems() {
        // A null bundle gives the g_2.i result.
        assertSame(g_2.i, U.parseOwnedItems(null, "tag", "getPurchase()"));

        Bundle failed = new Bundle();
        failed.putInt("RESPONSE_CODE", 7);
        failed.putString("DEBUG_MESSAGE", "owned");
        // A nonzero RESPONSE_CODE yields a result that carries the code (7) and DEBUG_MESSAGE.
        d_2 result = U.parseOwnedItems(failed, "tag", "getPurchase()");
        assertEquals(7, result.a);
        assertEquals("owned", result.b);

        Bundle owned = new Bundle();
        owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        // Item and data lists without a signature list give the same result as a null bundle.
        // Adding the signature list changes it to g_2.j.
        assertSame(g_2.i, U.parseOwnedItems(owned, "tag", "getPurchase()"));
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        assertSame(g_2.j, U.parseOwnedItems(owned, "tag", "getPurchase()"));
    }

    @Test
    public void executesOnTheDatabaseExecutor() throws Exception {
        // A single named thread lets the callable report where it ran.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "db-executor"));
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .setQueryExecutor(executor).allowMainThreadQueries().build();
        Callable<String> threadName = () -> Thread.currentThread().getName();
        try {
            assertEquals("db-executor", execute(db, false, threadName));
            // Outside a transaction, both the plain call and the transactional call run on the
            // query executor's thread.
            assertEquals("db-executor", execute(db, true, threadName));
            String here = Thread.currentThread().getName();
            // Inside runInTransaction, the call runs on the calling thread instead of moving to
            // the executor.
            assertEquals(here, db.runInTransaction(() -> execute(db, true, threadName)));
        } finally {
            db.close();
            executor.shutdown();
        }
    }

    @Test
    public void usesTheDispatcherBehindAnExecutorMadeFromOne() throws Exception {
        CoroutineDispatcher dispatcher = Dispatchers.getUnconfined();
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .setQueryExecutor(ExecutorsKt.asExecutor(dispatcher)).allowMainThreadQueries().build();
        try {
            assertEquals(0, (int) execute(db, false, () -> db.getFilterItemDao().getAll().size()));
            // Room records the dispatcher behind that executor under "QueryDispatcher", and it is
            // the original object, not a new wrapper.
            assertSame(dispatcher, db.getBackingFieldMap().get("QueryDispatcher"));
        } finally {
            db.close();
        }
    }

    private static <R> R execute(AppDatabase db, boolean inTransaction, Callable<R> callable)
            throws InterruptedException {
        // runBlocking drives the suspending call to completion on this thread and returns its
        // result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> U.executeWithCoroutines(db, inTransaction, null, callable, continuation));
    }
}
