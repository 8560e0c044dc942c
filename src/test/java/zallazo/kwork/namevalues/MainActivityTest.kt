/*
 * Robolectric UI tests of MainActivity. They learn each meaning's name from the bundled names file
 * and find which meaning the screen shows, failing unless exactly one is shown. They then type
 * answers, press the hint and check the toasts, the field and the shown dialogs.
 */
package zallazo.kwork.namevalues

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.database.FirebaseDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zallazo.kwork.namevalues.ui.view.OnLifecycleEvent

@RunWith(AndroidJUnit4::class)
class MainActivityTest {

    /**
     * An empty rule, because ActivityScenario launches the activity rather than the rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The names file that the database stand-in answers from: meaning to name. */
    private val answers = JSONObject(javaClass.getResource("/firebase-database.json")!!.readText())
        .getJSONArray("names").let { names ->
            (0 until names.length()).map { names.getJSONObject(it) }.associate { it.getString("value") to it.getString("name") }
        }

    /**
     * The one node that accepts text input; it fails if there are none or several.
     */
    private val field get() = rule.onNode(hasSetTextAction())

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    /** The name whose meaning the sticker shows. */
    private fun shownName() = answers.entries.single { (meaning, _) ->
        rule.onAllNodesWithText(meaning).fetchSemanticsNodes().isNotEmpty()
    }.value

    /**
     * Typing inserts at the cursor, then the check button is pressed. The latest toast is
     * returned, so a check that shows none returns an earlier toast or null.
     */
    private fun check(answer: String): String? {
        field.performTextInput(answer)
        rule.onNodeWithText("Проверить").performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun startShowsPlaceholderUntilMeaningArrives() {
        val database = FirebaseDatabase.getInstance()
        // Offline before launch, so the read stays pending and the placeholder can be seen; going
        // online lets it finish.
        database.goOffline()
        launch()
        rule.onNodeWithText("Загрузка...").assertExists()
        database.goOnline()
        val name = shownName()
        println("The sticker shows \"${answers.entries.single { it.value == name }.key}\", the meaning of $name")
        rule.onNodeWithText("Загрузка...").assertDoesNotExist()
    }

    @Test
    fun rightNameInAnotherCaseIsAcceptedAndNextNameShown() {
        launch()
        // Upper case still passes, so the comparison ignores case; the field is then cleared.
        assertEquals("Верно !", check(shownName().uppercase()))
        field.assertTextEquals("")
        // Names are picked at random, so this only checks that some known meaning is shown again.
        shownName()
    }

    @Test
    fun wrongOrEmptyAnswerIsRejected() {
        launch()
        val name = shownName()
        assertEquals("Не верно", check(""))
        // One extra letter fails, so the match must be whole.
        assertEquals("Не верно", check(name + "а"))
    }

    @Test
    fun hintWritesNameAndEveryThirdShowsRewardedAd() {
        launch()
        val name = shownName()
        val adsShown = (1..6).map {
            rule.onNodeWithText("Подсказка").performClick()
            rule.waitForIdle()
            ShadowDialog.getShownDialogs().size
        }
        // Dialogs are counted cumulatively, and one more appears on the 3rd and 6th press.
        assertEquals(listOf(0, 0, 1, 1, 1, 2), adsShown)
        field.assertTextEquals(name)
    }

    @Test
    fun onLifecycleEventPassesEventsToLatestCallback() {
        val first = mutableListOf<Lifecycle.Event>()
        val latest = mutableListOf<Lifecycle.Event>()
        var onEvent by mutableStateOf({ _: LifecycleOwner, event: Lifecycle.Event -> first += event })
        // Replaces MainActivity's content with only the effect under test.
        val scenario = launch().onActivity { it.setContent { OnLifecycleEvent(onEvent) } }
        rule.waitForIdle()
        onEvent = { _, event -> latest += event }
        rule.waitForIdle()
        scenario.moveToState(Lifecycle.State.CREATED)
        // The first callback must still get ON_CREATE to ON_RESUME, though it was set up after
        // launch. After the swap, only the latest callback may see the pause and stop.
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), first)
        assertEquals(listOf(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), latest)
    }
}
