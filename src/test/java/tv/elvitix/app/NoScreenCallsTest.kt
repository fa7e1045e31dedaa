/*
 * Exercises app code that has no screen of its own: production file logging, the Compose wheel
 * picker, the push SDK's start and its permission prompt, and the Amazon purchasing listener.
 * JUnit builds a new instance for each test method, so the backend started in the field
 * initializer belongs to one test only and tearDown stops it afterwards. The tests share nothing
 * else except the Robolectric application, which is read for its files, package manager,
 * permissions and started activities.
 */
package tv.elvitix.app

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import com.onesignal.internal.OneSignalImp
import sun.misc.Unsafe
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.bellario.inapppurchases.amazon.SamplePurchasingListener
import com.onesignal.OneSignal
import io.syvanor.wheelpicker.ValuePickerView
import io.syvanor.wheelpicker.compose.ValuePicker
import io.syvanor.wheelpicker.compose.rememberValuePickerState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import tv.bellario.domain.logging.usecase.InitProductionLoggingUseCase
import tv.elvitix.app.ui.main.MainActivity

/** B4 and X2-X4: the calls of the code that no screen shows. */
@RunWith(RobolectricTestRunner::class)
class NoScreenCallsTest {
    /**
     * Starts while the instance is built, before the test body runs, so every test sees a running
     * backend and tearDown has one to stop.
     */
    private val backend = AppHost.startBackend()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun productionLoggingWritesTheLogFileOnlyWhileLogsMayBeSubmitted() {
        // The use case is invoked as a function, and its Boolean argument switches file logging.
        // Two calls with true and one log after each should give exactly two lines. Passing false
        // must stop writing, so the error logged afterwards never reaches the file.
        val logging = InitProductionLoggingUseCase(app)
        logging(true)
        Timber.i("first")
        // Calling with true a second time must not add a second writer: if it did, "second" would
        // be written twice and the size check would see three lines instead of two.
        logging(true)
        Timber.tag("Player").w("second")
        logging(false)
        Timber.e("not kept")
        // readLines splits on line breaks, so each Timber call must produce exactly one line in
        // filesDir/logs/app.log.
        val lines = File(app.filesDir, "logs/app.log").readLines()
        assertEquals(2, lines.size)
        // Only the line endings are checked, so any prefix the logger writes before them is
        // allowed. An untagged call appears with "-" as its tag, followed by the level letter, a
        // slash, the tag, a colon and the message.
        assertTrue(lines[0].endsWith(" I/-: first"))
        assertTrue(lines[1].endsWith(" W/Player: second"))
    }

    @Test
    fun theComposeWheelPicksTheValueThatStopsInTheMiddle() {
        // Robolectric only starts activities its package manager knows, so ComponentActivity is
        // registered here before AppHost.start launches it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val screen = AppHost.start(ComponentActivity::class.java)
        val picked = mutableListOf<String>()
        screen.setContent {
            // The wheel is 150dp tall and each row is 50dp, so three rows are visible and the
            // middle one is selected; initialIndex 1 puts "2" in the middle.
            ValuePicker(
                values = listOf("1", "2", "3", "4", "5"),
                modifier = Modifier.size(100.dp, 150.dp),
                state = rememberValuePickerState(initialIndex = 1, onValueSelect = { value: String -> picked += value }),
                itemHeight = 50.dp,
            ) { Text(it) }
        }
        // The state reports the initial value once before any scroll, so picked starts as ["2"].
        AppHost.waitUntil { picked == listOf("2") }
        // Searches the view tree depth first for the ValuePickerView that the Compose picker
        // hosts. The first match wins, and null means none was found, which makes the !! below
        // fail the test.
        fun wheel(view: View): ValuePickerView? = view as? ValuePickerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { wheel(group.getChildAt(it)) } }
        val picker = wheel(screen.window.decorView)!!
        // Scrolling by two row heights moves the middle from index 1 to index 3. With 50dp rows
        // that is 100dp, and the value that stops in the middle is "4". The exact list equality
        // means no value passed on the way, such as "3", may be reported.
        picker.smoothScrollBy(0, picker.getChildAt(0).height * 2)
        AppHost.waitUntil { picked == listOf("2", "4") }
    }

    @Test
    fun pushStartsWithTheAppAndTheMainScreenAsksForTheNotificationPermission() {
        // OneSignal stays bound to the first app this test process started; a fresh one is bound here
        // by the app's own start, as in a new process.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // The lazily created OneSignal instance is held in this static delegate field. Putting a
        // fresh lazy there makes the next access build a new OneSignalImp.
        val field = OneSignal::class.java.getDeclaredField("oneSignal\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), lazy { OneSignalImp() })
        // Running the Application's onCreate again performs the app's own start, and that start
        // must initialise the fresh instance.
        app.onCreate()
        assertTrue(OneSignal.isInitialized)

        AppHost.signedIn(backend)
        // With the permission denied and notifications disabled, starting MainActivity is expected
        // to make the push SDK ask for permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppHost.start(MainActivity::class.java)
        // The prompt is started asynchronously, so the test waits until some activity has been
        // started before it reads one.
        AppHost.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // peekNextStartedActivity only looks at the intent, while nextStartedActivity consumes it.
        // The SDK's own PermissionsActivity is the proof that the main screen asked through the
        // push SDK.
        assertEquals("com.onesignal.core.activities.PermissionsActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAmazonListenerHandsOnTheAppstoreAnswers() {
        // Each callback appends a short label, so the list records which callbacks fired and in
        // what order.
        val answers = mutableListOf<String>()
        val amazon = SamplePurchasingListener(app)
        amazon.setupAmazonIAP(object : SamplePurchasingListener.LocalAmazonPurchaseLister {
            override fun onPurchaseError(response: PurchaseResponse) { answers += "purchase ${response.requestStatus}" }
            override fun onPurchaseSuccess(response: PurchaseResponse, isSVOD: Boolean) { answers += "bought" }
            override fun onAlreadyPurchaseSuccess(response: PurchaseResponse, isSVOD: Boolean) { answers += "owned" }
            override fun onGetProductData(response: ProductDataResponse) { answers += "products ${response.requestStatus}" }
            override fun onPurchaseUpdateResponse(response: PurchaseUpdatesResponse, isSVOD: Boolean) { answers += "updates" }
            override fun onPurchaseUpdatesResponseError(response: PurchaseUpdatesResponse) { answers += "updates ${response.requestStatus}" }
        })
        // The test expects exactly one answer: the product callback with status FAILED. Any other
        // callback firing would add a second entry and fail the equality check.
        amazon.getProductData(mutableSetOf("tokens_10"))
        AppHost.waitUntil { answers.isNotEmpty() }
        assertEquals(listOf("products FAILED"), answers)
        // The purchaseInProgress flag in Utils is read right after the call, without waiting, so
        // starting a purchase must set it before any answer arrives.
        amazon.amazonPurchaseItem("tokens_10")
        assertTrue(com.bellario.inapppurchases.amazon.Utils.purchaseInProgress)
    }
}
