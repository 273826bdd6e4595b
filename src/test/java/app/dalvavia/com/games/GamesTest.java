/*
 * Opens each game screen with Robolectric, expects its setup to throw a LinkageError whose trace
 * passes through a named app.network class, then drives its local play by calling the screen's
 * load callbacks with hand-built maps. Shared helpers build those maps, advance the main looper
 * clock so delayed spins, timers and animations fire, and tap word tiles; the trace check comes
 * from JigsawTest.assertStops. Home.balance starts at "100" in every test, which the spin and buy
 * costs are taken from. Screens covered are lotto, wheel, slot, quiz, guess-the-word, scratch
 * cards, the confetti win screen and tournaments.
 */
package app.dalvavia.com.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.Confetti;
import app.referral.CacheStore;
import app.tasks.MultiTask;

/** C1-C5, C8, C9: each screen's load stops at ServerConfig's hidden table; its local play works. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Before
    public void ready() {
        // Static state the screens read, reset before each test so balance arithmetic always
        // starts from 100.
        CacheStore.initialized = true;
        Home.balance = "100";
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Most screens stop at ServerConfig; the three-argument form names another class.
        return open(screen, intent, "ServerConfig");
    }

    /**
     * Runs create, start and resume, requires the throw to pass through app.network.hiddenClass,
     * and returns the partly created activity for the test to drive.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent, String hiddenClass) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        JigsawTest.assertStops(assertThrows(LinkageError.class, controller::setup), hiddenClass);
        return controller.get();
    }

    /**
     * Reads arguments as key, value pairs: map("a", "1", "b", "2") gives {a=1, b=2}; a repeated
     * key keeps its last value, and an odd count throws on pairs[i + 1].
     */
    static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due; an
     * exception from such a task reaches the caller, which is how the tests catch the later server
     * calls.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void lottoPicksTenDigitsAndChecksTheTicket() {
        Lotto lotto = open(Lotto.class, null);
        LinearLayout keys = lotto.findViewById(R.id.lotto_keys);
        View submit = lotto.findViewById(R.id.lotto_submit);
        // Key children 3 and 7 fill the first two digit slots with "3" and "7".
        keys.getChildAt(3).performClick();
        keys.getChildAt(7).performClick();
        assertEquals("37", lotto.digits[0].getText() + "" + lotto.digits[1].getText());
        lotto.findViewById(R.id.lotto_clear).performClick();
        assertEquals(0, lotto.pickIndex);
        assertEquals("", lotto.digits[0].getText().toString());
        // With no ticket, submit only shows the lotto_no_ticket toast.
        submit.performClick();
        assertEquals(lotto.getString(R.string.lotto_no_ticket), ShadowToast.getTextOfLatestToast());
        lotto.ticketCount = 1;
        // Keys 0 to 8 give nine digits, one short of ten, so submit shows lotto_ten_digits.
        for (int i = 0; i < 9; i++) keys.getChildAt(i).performClick();
        submit.performClick();
        assertEquals(lotto.getString(R.string.lotto_ten_digits), ShadowToast.getTextOfLatestToast());
        // Key 9 fills the tenth slot; the further press of key 5 leaves it at "9", because all ten
        // slots are full.
        keys.getChildAt(9).performClick();
        keys.getChildAt(5).performClick();
        assertEquals("9", lotto.digits[9].getText().toString());
        // A full ticket submits and stops at LottoActionHandler.
        JigsawTest.assertStops(assertThrows(LinkageError.class, submit::performClick), "LottoActionHandler");
    }

    @Test
    public void wheelSpinsLandsOnASliceAndShowsItsWin() {
        Wheel wheel = open(Wheel.class, null);
        Wheel.LoadCallback reply = wheel.new LoadCallback();
        // Balance 100 and cost 10 feed the spin below; four slices of 5 follow.
        reply.onItem(map("balance", "100", "cost", "10", "free", "0", "played", "3"));
        ArrayList<HashMap<String, String>> slices = new ArrayList<>();
        for (int i = 0; i < 4; i++) slices.add(map("amount", "5"));
        reply.onList(slices);
        wheel.findViewById(R.id.spin).performClick();
        assertTrue(wheel.wheelView.spinning);
        // The cost is taken from the shown balance at once: 100 - 10 = 90.
        assertEquals("90", wheel.balanceText.getText().toString());
        // After 5000 ms the spin has ended and its result call reaches ServerConfig, yet the wheel
        // has already stopped and started Confetti.
        JigsawTest.assertStops(assertThrows(LinkageError.class, () -> idle(5000)), "ServerConfig");
        assertFalse(wheel.wheelView.spinning);
        // Four slices are 90° each, and the wheel rests 45° past a multiple of 90°, half a slice.
        assertEquals(0f, (wheel.wheelView.getRotation() + 45f) % 90f, 0.01f);
        Intent won = shadowOf(wheel).getNextStartedActivity();
        assertEquals(Confetti.class.getName(), won.getComponent().getClassName());
        assertEquals(wheel.getString(R.string.youwon) + " 5", won.getStringExtra("text"));
        // Up doubles the multiplier and with it the cost, 10 × 2 = 20; down returns it to 1X.
        wheel.findViewById(R.id.wheel_up).performClick();
        assertEquals("2X", wheel.multiplierText.getText().toString());
        assertEquals("20", wheel.costText.getText().toString());
        wheel.findViewById(R.id.wheel_down).performClick();
        assertEquals("1X", wheel.multiplierText.getText().toString());
    }

    @Test
    public void slotBuildsItsReelsAndChangesLines() {
        Slot slot = open(Slot.class, null);
        slot.new SlotCallback().onItem(map("balance", "100", "max", "50", "cost", "10", "remain", "5",
                "rows", "3", "cols", "3", "speed", "1000", "free", "0", "icons", "4"));
        // A 3 by 3 grid gives 3 flippers and 18 cells, twice rows times cols.
        assertEquals(3, slot.reelView.flippers.size());
        assertEquals(18, slot.reelView.cells.size());
        // One more line raises the cost from 10 to 20; down brings it back to 10.
        slot.findViewById(R.id.slot_line_up).performClick();
        assertEquals("20", slot.costText.getText().toString());
        slot.findViewById(R.id.slot_line_down).performClick();
        assertEquals("10", slot.costText.getText().toString());
        slot.findViewById(R.id.slot_spin).performClick();
        assertTrue(slot.reelView.running);
        // The spin takes its cost from Home.balance itself: 100 - 10 = 90.
        assertEquals("90", Home.balance);
        JigsawTest.assertStops(assertThrows(LinkageError.class, () -> idle(3000)), "ServerConfig");
        // onCreate stopped at the hidden load before it registered the result launcher.
        slot.resultLauncher = slot.getActivityResultRegistry().register("win",
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        // These fields stand in for a finished spin; firing the animation end then applies them as
        // the spin's result.
        Home.currency = "Coins";
        slot.reelView.winAmount = "130";
        slot.reelView.winCount = "40";
        slot.reelView.message = "";
        slot.reelView.winIndices = new int[] {4};
        slot.reelView.animationListener.onAnimationEnd(null);
        // The shown balance becomes winAmount, and the confetti text carries winCount, "40".
        assertEquals("130", slot.balanceText.getText().toString());
        assertTrue(shadowOf(slot).getNextStartedActivity().getStringExtra("text").contains("40"));
        assertTrue(slot.ready);
    }

    @Test
    public void quizVerdictMarksTheGridAndCountsLives() {
        Quiz quiz = open(Quiz.class, new Intent().putExtra("id", "7"));
        // Options are split on ";;", so "3;;4;;5" gives three grid cells.
        new Quiz.QuizCallback(quiz).onItem(map("q", "2+2?", "o", "3;;4;;5", "grace", "2"));
        assertEquals(3, quiz.grid.getCount());
        // The plain 400 values act as unspecified measure specs; each cell is then created so
        // answer has views to mark.
        quiz.gridView.measure(400, 400);
        for (int i = 0; i < 3; i++) quiz.grid.getView(i, null, quiz.gridView);
        JigsawTest.assertStops(assertThrows(LinkageError.class, () -> quiz.answer(0)), "ServerConfig");
        // A verdict with correct "0" clears the selection to -1, shows the wrong dialog and shows
        // the lives left from grace, "0".
        new QuizResultCallback(quiz).onItem(map("status", "1", "actual", "1", "correct", "0", "grace", "0"));
        assertEquals(-1, quiz.selectedIndex);
        assertTrue(quiz.wrongDialog.isShowing());
        assertEquals("0", quiz.livesText.getText().toString());
    }

    /**
     * Clicks the first tile whose text equals letter, then lets 300 ms pass for the tile's move;
     * if no tile matches it does nothing.
     */
    static void tap(GuessWord game, String letter) {
        for (TextView tile : game.letterTiles) {
            if (tile.getText().toString().equals(letter)) {
                tile.performClick();
                idle(300);
                return;
            }
        }
    }

    @Test
    public void guessWordTapsLettersIntoTheAnswerAndChecksIt() {
        GuessWord game = open(GuessWord.class, null);
        game.new LoadCallback().onItem(map("id", "1", "word", "AB", "hints", "2"));
        // Tapping B then A fills the slots in that order, "BA", which is not "AB", so the wrong
        // dialog opens.
        tap(game, "B");
        tap(game, "A");
        assertEquals("B", game.answerSlots.get(0).getText().toString());
        assertEquals(game.getString(R.string.gw_wrong), game.dialogText.getText().toString());
        // The first dialog button clears the answer, so two letters remain and slot 0 is empty
        // again.
        game.dialog.findViewById(R.id.gw_dialog_first).performClick();
        assertEquals(2, game.remainingLetters);
        assertEquals("", game.answerSlots.get(0).getText().toString());
        // A then B spells "AB"; isSolved is already set when the solve report reaches
        // ServerConfig.
        tap(game, "A");
        JigsawTest.assertStops(assertThrows(LinkageError.class, () -> tap(game, "B")), "ServerConfig");
        assertTrue(game.isSolved);
    }

    @Test
    public void scratchBuyDialogCountsCardsWithinTheBalance() {
        // This screen's setup stops at ScratchResultHandler.
        ScratcherCat cat = open(ScratcherCat.class, null, "ScratchResultHandler");
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(map("name", "Gold", "id", "4", "cost", "30"));
        cat.new LoadCallback().onList(rows);
        new app.handlers.ScratchCostClick(cat.cardAdapter, 0).onClick(null);
        assertTrue(cat.buyDialog.isShowing());
        View plus = cat.buyDialog.findViewById(R.id.buy_plus);
        // Two plus clicks raise the count to 3, so the info shows 3 × 30 = 90, which is within the
        // balance of 100; minus takes it back to 2.
        plus.performClick();
        plus.performClick();
        assertEquals("90", cat.infoText.getText().toString());
        cat.buyDialog.findViewById(R.id.buy_minus).performClick();
        assertEquals("2", cat.quantityText.getText().toString());
        // Confirming the purchase reaches ServerConfig.
        JigsawTest.assertStops(assertThrows(LinkageError.class,
                cat.buyDialog.findViewById(R.id.buy_ok)::performClick), "ServerConfig");
    }

    @Test
    public void confettiShowsTheWinAndReturnsItsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Confetti.class)
                .putExtra("text", "You won 5").putExtra("code", 12).putExtra("btn_text", "Open");
        // Confetti has no server load, so setup completes.
        Confetti confetti = Robolectric.buildActivity(Confetti.class, intent).setup().get();
        assertEquals("You won 5", ((TextView) confetti.findViewById(R.id.msg)).getText().toString());
        // The pull button finishes with the "code" extra, 12, as the result code and sets "btn"
        // true in the result.
        confetti.findViewById(R.id.congrats_pull_btn).performClick();
        assertTrue(confetti.isFinishing());
        assertEquals(12, shadowOf(confetti).getResultCode());
        assertTrue(shadowOf(confetti).getResultIntent().getBooleanExtra("btn", false));
    }

    @Test
    public void tournamentCountsDownThenAllowsTheEntry() {
        Tournament tournament = open(Tournament.class, new Intent().putExtra("t", "Weekly"));
        // Two options in "a;;b" give two rows; "t" "3000" sets the countdown.
        tournament.new RequestListener().onItem(map("id", "1", "o", "a;;b", "q", "10", "s", "3", "l", "1", "c", "2", "t", "3000"));
        assertEquals(2, tournament.adapter.getItemCount());
        // At 1000 ms the countdown is still running; by 4000 ms it is past 3000, shows 0 and
        // allows joining.
        idle(1000);
        assertTrue(tournament.dateText.getText().toString().startsWith("Time: "));
        idle(3000);
        assertTrue(tournament.canJoin);
        assertEquals("Time: 0", tournament.dateText.getText().toString());
    }

    @Test
    public void closedTournamentStopsPolling() {
        // Without a "t" extra the screen finishes before its hidden load; its poll is set up here.
        ActivityController<Tournament> screen = Robolectric.buildActivity(Tournament.class).create();
        Tournament tournament = screen.get();
        // These three fields let the listener's poll logic run even though create finished early.
        tournament.handler = new Handler(Looper.getMainLooper());
        tournament.refreshTask = new MultiTask(tournament, 8);
        tournament.tournamentId = "1";
        screen.destroy();
        tournament.new RequestListener().onItem(map("id", "1"));
        // An answer arriving after destroy must not post the refresh task again.
        assertFalse(tournament.handler.hasCallbacks(tournament.refreshTask));
    }
}
