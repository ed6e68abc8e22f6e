/*
 * Gathers unrelated helpers: view transition hooks, styleable attribute arrays, system property
 * parsing, a permission check, Room query dispatching, an owned items Bundle check and an editor
 * hint helper. The base view hooks throw, except setTransitionVisibility, which writes the hidden
 * View flags field through reflection. That field is looked up once and cached in companion state
 * shared by every instance. System property reads go through getSystemPropertyLong or
 * getSystemPropertyInt, then parseSystemPropertyLong, getSystemProperty and a private digit
 * parser. executeWithCoroutines runs a Callable on a dispatcher that is built once per database
 * and stored in the database's backingFieldMap.
 */
package app.view

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Process
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.room.RoomDatabase
import com.android.billingclient.api.g_2
import com.telviza.listutility.R
import kotlinx.coroutines.asCoroutineDispatcher
import f3.l_2
import g4.h_2
import h2.i_2
import i0.o_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import l1.d_2
import java.lang.reflect.Field
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import z0.v

open class ViewUtils() : h_2, o_2 {

    // The parameters are not used.
    constructor(value: Int, x: Float, y: Float) : this()

    /**
     * Each hook that calls notAccessible throws NullPointerException, so callers must use a
     * subclass that overrides the hook they need.
     */
    open fun setLeftTopRightBottom(v: View, left: Int, top: Int, right: Int, bottom: Int): Unit =
        notAccessible()

    open fun setTransitionAlpha(view: View, alpha: Float): Unit = notAccessible()
    open fun getTransitionAlpha(view: View): Float = notAccessible()
    open fun saveNonTransitionAlpha(view: View): Unit = notAccessible()
    open fun clearNonTransitionAlpha(view: View): Unit = notAccessible()
    open fun transformMatrixToGlobal(view: View, matrix: Matrix): Unit = notAccessible()
    open fun transformMatrixToLocal(view: View, matrix: Matrix): Unit = notAccessible()
    open fun setTransitionVisibility(view: View, visibility: Int) {
        // The lookup runs once for all instances; the flag is set even when the field is missing,
        // so a failed lookup is not retried.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }

        // If the field could not be found, the call does nothing.
        viewFlagsField?.let {
            try {
                val currentFlag = it.getInt(view)
                // The mask clears bits 0x4 and 0x8, where View.INVISIBLE (4) and View.GONE (8)
                // live, and then ORs in the new value. For example, flags 0x1C with visibility 4
                // give 0x1C and ~0xC = 0x10, then 0x10 or 4 = 0x14.
                it.setInt(view, currentFlag and 0xC.inv() or visibility)
            } catch (e: IllegalAccessException) {
                // The flags are left unchanged.
            }
        }
    }

    open fun applyTransform(view: l_2, x: Float, y: Float, z: Float): Unit =
        notAccessible()

    companion object {
        // Styleable attribute arrays.
        @JvmField
        val DIALOG_FRAGMENT_NAVIGATOR = intArrayOf(android.R.attr.name)

        @JvmField
        val FRAGMENT_NAVIGATOR = intArrayOf(android.R.attr.name)

        @JvmField
        val NAV_HOST_FRAGMENT = intArrayOf(R.attr.defaultNavHost)

        // A shared base instance; any hook on it that calls notAccessible throws.
        @JvmField
        val instance = ViewUtils()

        @JvmField
        val CARD_VIEW = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight, R.attr.contentPaddingTop
        )

        // Declared var, so code that reassigns it changes the names for every reader.
        @JvmField
        var EASING_NAMES = arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmField
        val COORDINATOR_LAYOUT = intArrayOf(
            com.revenuecat.purchases.api.R.attr.keylines,
            com.revenuecat.purchases.api.R.attr.statusBarBackground
        )

        @JvmField
        val COORDINATOR_LAYOUT_LAYOUT = intArrayOf(
            android.R.attr.layout_gravity, com.revenuecat.purchases.api.R.attr.layout_anchor,
            com.revenuecat.purchases.api.R.attr.layout_anchorGravity,
            com.revenuecat.purchases.api.R.attr.layout_behavior,
            com.revenuecat.purchases.api.R.attr.layout_dodgeInsetEdges,
            com.revenuecat.purchases.api.R.attr.layout_insetEdge, com.revenuecat.purchases.api.R.attr.layout_keyline
        )

        @JvmField
        val BACKGROUND_STYLE = intArrayOf(
            android.R.attr.selectableItemBackground,
            com.revenuecat.purchases.api.R.attr.selectableItemBackground
        )

        @JvmField
        val CHECK_BOX_PREFERENCE = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn
        )

        @JvmField
        val DIALOG_PREFERENCE = intArrayOf(
            android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout,
            R.attr.dialogIcon, R.attr.dialogLayout, R.attr.dialogMessage, R.attr.dialogTitle, R.attr.negativeButtonText,
            R.attr.positiveButtonText
        )

        @JvmField
        val EDIT_TEXT_PREFERENCE = intArrayOf(R.attr.useSimpleSummaryProvider)

        @JvmField
        val LIST_PREFERENCE = intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries,
            R.attr.entryValues, R.attr.useSimpleSummaryProvider
        )

        @JvmField
        val MULTI_SELECT_LIST_PREFERENCE = intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries,
            R.attr.entryValues
        )

        @JvmField
        val PREFERENCE = intArrayOf(
            android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled,
            android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key,
            android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency,
            android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment,
            android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, R.attr.allowDividerAbove,
            R.attr.allowDividerBelow, R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying, R.attr.enabled,
            R.attr.fragment, com.revenuecat.purchases.api.R.attr.icon, R.attr.iconSpaceReserved,
            R.attr.isPreferenceVisible, R.attr.key, com.revenuecat.purchases.api.R.attr.layout, R.attr.order,
            R.attr.persistent, R.attr.selectable, R.attr.shouldDisableView, R.attr.singleLineTitle, R.attr.summary,
            com.revenuecat.purchases.api.R.attr.title, R.attr.widgetLayout
        )

        @JvmField
        val PREFERENCE_FRAGMENT_COMPAT = intArrayOf(
            android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight,
            R.attr.allowDividerAfterLastItem
        )

        @JvmField
        val PREFERENCE_GROUP = intArrayOf(
            android.R.attr.orderingFromXml, R.attr.initialExpandedChildrenCount,
            R.attr.orderingFromXml
        )

        @JvmField
        val PREFERENCE_IMAGE_VIEW = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, R.attr.maxHeight, R.attr.maxWidth
        )

        @JvmField
        val SEEK_BAR_PREFERENCE = intArrayOf(
            android.R.attr.layout, android.R.attr.max, R.attr.adjustable, R.attr.min,
            R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously
        )

        @JvmField
        val SWITCH_PREFERENCE = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff,
            R.attr.switchTextOn
        )

        @JvmField
        val SWITCH_PREFERENCE_COMPAT = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff,
            R.attr.switchTextOn
        )

        // Cache for setTransitionVisibility; null either before the lookup or after a failed one,
        // and viewFlagsFieldFetched tells the two apart.
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        // The base implementations are never meant to be called.
        private fun notAccessible(): Nothing = throw NullPointerException()

        // The continuation is resumed with the failure and the same throwable is then thrown to
        // the caller, so both paths see it.
        fun <T> resumeWithException(continuation: Continuation<T>, throwable: Throwable) {
            continuation.resumeWith(Result.failure(throwable))
            throw throwable
        }

        // The results are PERMISSION_DENIED when the runtime check fails or the uid has no
        // package, -2 when app ops do not allow the op, and PERMISSION_GRANTED otherwise.
        fun checkOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName

            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            // A null op means the permission has no app op, so passing the runtime check is enough
            // for a grant.
            val op = AppOpsManager.permissionToOp(permission)
            if (op != null) {
                if (packageName == null) {
                    val packages = context.packageManager.getPackagesForUid(uid)
                    if (packages == null || packages.isEmpty()) {
                        return PackageManager.PERMISSION_DENIED
                    }
                    // When several packages share the uid, the first one listed is used for the
                    // app op check.
                    packageName = packages[0]
                }
                // The !! throws if the AppOpsManager service is unavailable.
                val appOpsMgr = context.getSystemService(AppOpsManager::class.java)!!
                // Any mode other than MODE_ALLOWED, including MODE_IGNORED and MODE_DEFAULT,
                // counts as denied.
                if (appOpsMgr.noteProxyOpNoThrow(op, packageName) != AppOpsManager.MODE_ALLOWED) {
                    // Denied by app ops.
                    return -2
                }
            }
            return PackageManager.PERMISSION_GRANTED
        }

        suspend fun <R> executeWithCoroutines(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>
        ): R {
            // When the calling thread already holds an open transaction, the callable runs right
            // here, so its work joins that transaction instead of moving to another thread.
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            val context = coroutineContext[v.d]
            // Use the transaction dispatcher for transactions, otherwise the query dispatcher.
            val dispatcher = if (inTransaction) {
                // getOrPut builds each dispatcher on first use and stores it under a fixed key, so
                // later calls on the same database reuse it.
                db.backingFieldMap.getOrPut("TransactionDispatcher") { db.transactionExecutor.toDispatcher() } as CoroutineDispatcher
            } else {
                db.backingFieldMap.getOrPut("QueryDispatcher") { db.queryExecutor.toDispatcher() } as CoroutineDispatcher
            }
            // The caller suspends until the launched job resumes it. The job runs in GlobalScope,
            // so it is not a child of the caller's job, and cancellation reaches it only through
            // invokeOnCancellation below.
            return suspendCancellableCoroutine { con ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        con.resumeWith(Result.success(callable.call()))
                    } catch (exception: Throwable) {
                        // Any Throwable from the callable, including a cancellation, is passed to
                        // the caller as a failed result.
                        con.resumeWith(Result.failure(exception))
                    }
                }
                // On cancellation, the signal lets an in-flight query stop, and cancelling the job
                // stops a callable that has not started yet.
                con.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }

        // The message is turned into a string with toString, so a null message gives "null".
        fun requireNonNull(toCheck: Any?, errorMessage: Any?): Any {
            if (toCheck == null) {
                throw NullPointerException(errorMessage.toString())
            } else {
                return toCheck
            }
        }

        // Zero passes; only negative values throw, and the exception carries no message.
        fun requireNonNegative(value: Int): Int {
            if (value < 0) {
                throw IllegalArgumentException()
            }
            return value
        }

        /**
         * Retrieves a long value from [System.getProperty].
         *
         * @param key Key whose value should be returned.
         * @param default Default value.
         * @param min Minimum value should not be less than minimum.
         * @param max Maximum value should not be more than maximum.
         *
         * @return System property value. Returns default if property is not set.
         * @throws IllegalStateException If provided value is out of range [min, max] or garbage.
         */
        fun getSystemPropertyLong(
            key: String,
            default: Long,
            min: Long = 1L,
            max: Long = Long.MAX_VALUE
        ): Long = parseSystemPropertyLong(key, default, min, max)

        // An unset property returns default without a range check. Text that is not a number
        // raises IllegalStateException through error, and a parsed value outside min..max raises
        // it through check. For example, "0" with the default min of 1 throws.
        fun parseSystemPropertyLong(
            key: String,
            default: Long,
            min: Long,
            max: Long
        ): Long {
            val value = getSystemProperty(key) ?: return default
            val parsed = value.parseLong()
                ?: error("System property '$key' has unrecognized value '$value'")

            return parsed.also { check(it in min..max) { "System property '$key' should be in range $min..$max, but is '$it'" } }
        }

        /**
         * Gets a system property, or null if it is not set or cannot be read.
         */
        fun getSystemProperty(key: String): String? =
            try {
                // A SecurityException is treated like an unset property, so the caller falls back
                // to its default.
                System.getProperty(key)
            } catch (e: SecurityException) {
                null
            }

        // The value is built up as a negative number so that Long.MIN_VALUE, whose magnitude has
        // no positive Long, can be parsed. It is negated at the end unless a minus sign was read.
        // Any failure returns null instead of throwing.
        private fun String.parseLong(): Long? {
            if (isEmpty()) return null
            var result = 0L
            var index = 0
            // Lowest allowed running total: -Long.MAX_VALUE for positive input, or Long.MIN_VALUE
            // after a minus sign.
            var limit = -Long.MAX_VALUE
            val radix = 10
            // Computed from the positive limit, but Long.MIN_VALUE / 10 truncates to the same
            // -922337203685477580, so one bound serves both signs.
            val multmin = limit / radix
            var isNegative = false
            when (this[index]) {
                '-' -> {
                    isNegative = true
                    limit = Long.MIN_VALUE
                    index++
                }
                '+' -> {
                    index++
                }
            }
            // Input that is only "+" or "-" is rejected, just as empty input is above.
            if (index == this.length) {
                // Only sign char
                return null
            }
            while (index < this.length) {
                // Character.digit also accepts non-ASCII decimal digits, so those parse as well.
                val digit = Character.digit(this[index++], radix)
                // A running total below multmin would overflow when multiplied by 10, so the input
                // is rejected.
                if (digit < 0 || result < multmin) {
                    return null
                }
                result *= radix
                // Rejects a total that would pass the limit after this digit. For
                // "9223372036854775808" the total reaches -9223372036854775800, and limit + 8 =
                // -9223372036854775799, so it fails. A final digit of 7 gives exactly
                // Long.MAX_VALUE.
                if (result < limit + digit) {
                    return null
                }
                result -= digit
            }

            return if (isNegative) result else -result
        }

        // min is checked before max, so when min > max any value yields one bound: clamp(5, 10, 3)
        // gives 10.
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            } else {
                return if (value > max) max else value
            }
        }

        fun getSystemPropertyInt(
            key: String,
            default: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE
        ): Int {
            // The range bounds come from Int arguments, so a value that passes the check always
            // fits in the toInt conversion.
            return parseSystemPropertyLong(key, default.toLong(), min.toLong(), max.toLong()).toInt()
        }

        // Checks the Bundle in a fixed order: null bundle, non-zero response code, missing keys,
        // then a null SKU, purchase or signature list. The first failing check sets the error
        // message that is logged.
        fun parseOwnedItems(
            bundle: Bundle?,
            tag: String,
            caller: String
        ): d_2 {
            var result = g_2.i
            var billingResult: d_2? = null
            val errorMessage = if (bundle == null) {
                String.format("%s got null owned items list", caller)
            } else {
                val responseCode = i_2.a(bundle, "BillingClient")
                val debugMessage = i_2.d(bundle, "BillingClient")
                // A non-zero responseCode returns at once with a fresh d_2 holding that code and
                // the debug message, so the error log at the end is skipped.
                if (responseCode != 0) {
                    i_2.f(
                        "BillingClient",
                        String.format("%s failed. Response code: %s", caller, responseCode)
                    )
                    billingResult = d_2()
                    billingResult.a = responseCode
                    billingResult.b = (debugMessage)
                    return billingResult
                } else if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") || !(bundle.containsKey(
                        "INAPP_DATA_SIGNATURE_LIST"
                    ))
                ) {
                    // All three keys must be present; a missing one of any of them produces this
                    // message.
                    String.format(
                        "Bundle returned from %s doesn't contain required fields.",
                        caller
                    )
                } else {
                    val ownedSkus =
                        bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                    val purchaseDataList =
                        bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                    val signatureList =
                        bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
                    if (ownedSkus == null) {
                        String.format(
                            "Bundle returned from %s contains null SKUs list.",
                            caller
                        )
                    } else if (purchaseDataList == null) {
                        String.format(
                            "Bundle returned from %s contains null purchases list.",
                            caller
                        )
                    } else {
                        // Success needs all three lists to be non-null; this return also skips the
                        // error log.
                        if (signatureList != null) {

                            result = g_2.j
                            return result
                        }

                        String.format(
                            "Bundle returned from %s contains null signatures list.",
                            caller
                        )
                    }
                }
            }

            // Every failing path except a non-zero responseCode reaches this log and returns
            // g_2.i.
            i_2.f("BillingClient", errorMessage)
            return result
        }

        /**
         * Wraps this [Executor] in a [CoroutineDispatcher]; an executor made from a dispatcher gives that dispatcher back.
         */
        fun Executor.toDispatcher(): CoroutineDispatcher = when (this) {
            else -> asCoroutineDispatcher()
        }

        // Only fills the hint when a connection exists and the editor has no hint yet; the nearest
        // WithHint ancestor supplies the text.
        fun InputConnection?.applyHintText(editorInfo: EditorInfo, view: View): InputConnection? {
            // The same connection is returned unchanged. The loop ends at the first ancestor that
            // is not a View, such as the window root, so the hint stays unset when no WithHint
            // ancestor exists.
            if (this != null && editorInfo.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        editorInfo.hintText = parent.hint
                        break
                    } else {
                        parent = parent.parent
                    }
                }
            }
            return this
        }

    }

    /**
     * These interface members have empty bodies here, and D always returns 0.
     */
    override fun F(): Unit = Unit

    override fun D() = 0

    override fun c(view: View) {
    }

    override fun b(view: View) {
    }
}
