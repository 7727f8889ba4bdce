/*
 * Robolectric tests for the 3x3 sliding puzzle on JogoView. Helpers start the activity either new
 * or from a Bundle of nine saved tiles, and read the board as a string of each cell's home index,
 * with 0 as the blank. Other helpers send D-pad keys and taps at cell centres, count SoundPool
 * playbacks, check the Chronometer, and drive the best-times dialogs. They also edit the ranking
 * table in torcidafogao.db with plain SQL.
 */
package ralnoDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.AdState;
import br.com.meldario.torcidafogao.R;
import jogoGraphics.JogoView;
import jogoModel.Jogo;
import testutil.AppState;

@RunWith(RobolectricTestRunner.class)
public class JogoActivityTest {

    private ActivityController<JogoActivity> controller;
    private JogoActivity activity;
    private JogoView board;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    // A saved board (the piece in each cell, 0 the blank), or null: a new game
    private void start(String tiles) {
        Bundle state = tiles == null ? null : new Bundle();
        if (state != null) {
            Jogo[] saved = new Jogo[9];
            // Digit i of the string becomes the piece placed in cell i.
            for (int i = 0; i < 9; i++) {
                saved[i] = new Jogo(tiles.charAt(i) - '0');
            }
            state.putParcelableArray("tiles", saved);
            state.putInt("blank_first", 1);
        }
        controller = Robolectric.buildActivity(JogoActivity.class,
                new Intent().putExtra("planotelainicial", R.drawable.planofundo_2));
        // setup(state) hands the bundle to the activity as saved instance state, as a recreated
        // activity would receive it.
        controller = state == null ? controller.setup() : controller.setup(state);
        activity = controller.get();
        board = activity.findViewById(R.id.jogo_view);
    }

    private String tiles() {
        String s = "";
        for (Jogo tile : board.getTiles()) {
            // The solved board reads "012345678", with each home index in its own cell.
            s += tile.getHome();
        }
        return s;
    }

    private boolean key(int code) {
        return board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private void tap(int cell) {
        int[] at = new int[2];
        board.getLocationInWindow(at);
        // Cells are a third of the shorter side, centred in the view. For example, cell 5 (column
        // 2, row 1) lies one cell right of centre at mid height.
        float size = Math.min(board.getWidth(), board.getHeight()) / 3f;
        float x = at[0] + board.getWidth() / 2f + (cell % 3 - 1) * size;
        float y = at[1] + board.getHeight() / 2f + (cell / 3 - 1) * size;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int played(int sound) throws Exception {
        return shadowOf((SoundPool) AppState.field(activity, "soundPool")).getResourcePlaybacks(sound).size();
    }

    // Running at about ms (Robolectric's frames add a bit), or -1: stopped
    private void assertTimer(long ms) throws Exception {
        Chronometer timer = activity.findViewById(R.id.timer_view);
        // Reads Chronometer's private mStarted flag by reflection; it must be true exactly when a
        // time is expected.
        assertEquals(ms >= 0, AppState.field(timer, "mStarted"));
        if (ms >= 0) {
            // Elapsed time is now minus the base, within 500 ms.
            assertEquals(ms, SystemClock.elapsedRealtime() - timer.getBase(), 500);
        }
    }

    private static void wait(int seconds) {
        // Advancing the main looper also advances SystemClock under Robolectric, which the
        // chronometer reads.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void press(String button) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view whose text contains the label.
        activity.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(boolean positive) {
        dialog().getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the callbacks posted by the click before the test continues.
        ShadowLooper.idleMainLooper();
    }

    private static String rows() {
        ListView list = dialog().findViewById(R.id.score_list);
        String s = "";
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.lblLabel, R.id.lblNome, R.id.lblTempo}) {
                // Each row adds its label, name and time as "label name time,".
                s += ((TextView) row.findViewById(id)).getText() + (id == R.id.lblTempo ? "," : " ");
            }
        }
        return s;
    }

    private void ranking(String sql) {
        activity.openOrCreateDatabase("torcidafogao.db", 0, null).execSQL(sql);
    }

    // Start: a solvable shuffle of the picture, timing; pause and recreation keep it
    @Test
    public void startShufflesTheBoardAndPauseOrRecreationKeepIt() throws Exception {
        start(null);
        String tiles = tiles();
        int inversions = 0;
        // Counts inversions among non-blank pieces. On a 3-wide board an even count means the
        // shuffle is solvable.
        for (int i = 0; i < 9; i++) {
            for (int j = i + 1; j < 9; j++) {
                inversions += tiles.charAt(j) > '0' && tiles.charAt(i) > tiles.charAt(j) ? 1 : 0;
            }
        }
        assertEquals(0, inversions % 2);
        assertFalse(board.isSolved());
        assertTrue(board.getCurrentImage().sameAs(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.planofundo_2)));
        // The timer runs for 3 s, is paused for 60 s, then resumed. It must read about 3 s, so
        // paused time is not counted; recreation keeps both the tiles and the time.
        wait(3);
        controller.pause();
        wait(60);
        controller.resume();
        assertTimer(3000);

        activity = controller.recreate().get();
        board = activity.findViewById(R.id.jogo_view);
        assertEquals(tiles, tiles());
        assertTimer(3000);
    }

    // Moves: D-pad keys and touches, each with the click
    @Test
    public void keysAndTouchesMoveTheBlank() throws Exception {
        // The blank starts at cell 4. UP, DOWN, LEFT and RIGHT are consecutive key codes that move
        // it to 1, 4, 3 and 4, which gives "1434" and restores the board.
        start("412305678");
        String blank = "";
        for (int code = KeyEvent.KEYCODE_DPAD_UP; code <= KeyEvent.KEYCODE_DPAD_RIGHT; code++) {
            assertTrue(key(code));
            blank += tiles().indexOf('0');
        }
        assertEquals("1434", blank);
        // A key-up event moves nothing. Only the four key-down moves played the click.
        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("412305678", tiles());
        assertEquals(4, played(R.raw.jogo_click));

        // Cell 5 is beside the blank, so the tap swaps them and clicks. Cell 0 is then not
        // adjacent, so that tap changes nothing.
        tap(5);
        assertEquals("412350678", tiles());
        assertEquals(5, played(R.raw.jogo_click));
        tap(0);
        assertEquals("412350678", tiles());
    }

    // Solving (no best time): picture, timer stopped, locked; Restart, Other image
    @Test
    public void solvingLocksTheBoardUntilRestart() throws Exception {
        start("102345678");
        // Every ranking time is 1000 ms, so a 3 s solve is no best time and no dialog appears.
        ranking("UPDATE ranking SET tempo = 1000");
        wait(3);
        // LEFT moves the blank from cell 1 to 0, which solves the board, fades in the picture and
        // stops the timer.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_LEFT));
        View complete = activity.findViewById(R.id.complete_view);
        assertEquals(View.VISIBLE, complete.getVisibility());
        assertTrue(complete.getAnimation() instanceof AlphaAnimation);
        assertTimer(-1);
        assertNull(dialog());

        // The locked board ignores keys (they return false) and taps, with no extra click.
        assertFalse(key(KeyEvent.KEYCODE_DPAD_RIGHT));
        tap(1);
        assertEquals("012345678", tiles());
        assertEquals(1, played(R.raw.jogo_click));
        // Leaving the best-times dialog with the negative button keeps the timer stopped and the
        // board hidden.
        press("Melhores tempos");
        click(false);
        wait(5);
        assertTimer(-1);
        assertEquals(View.GONE, board.getVisibility());

        // Restart unlocks and shows the board, hides the picture, and starts the timer from 0.
        // Other image finishes the activity.
        press("Reiniciar");
        assertFalse(board.isLocked());
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(View.GONE, complete.getVisibility());
        assertTimer(0);
        press("Outra imagem");
        assertTrue(activity.isFinishing());
    }

    // Best time (empty slot, then slower one): applause, vibration, name prompt, ranking
    @Test
    public void bestTimeAsksForTheNameAndRanksIt() throws Exception {
        start("102345678");
        // Slots 1 to 4 hold P1 to P4 at 10 to 40 s. The 45 s solve fills only the empty fifth
        // slot, as Ze.
        ranking("UPDATE ranking SET nome = 'P' || _id, tempo = _id * 10000 WHERE _id < 5");
        wait(45);
        tap(0);
        activity.nameEditText.setText("Ze");
        click(true);

        // A 25 s solve ranks third. P3 and P4 move down and Ze drops out, as the expected rows
        // show.
        start("102345678");
        wait(25);
        tap(0);
        // The best time plays the applause once and vibrates for 50 ms.
        assertEquals(1, played(R.raw.jogo_applause));
        assertEquals(50, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        AlertDialog prompt = dialog();
        // Confirming before any name is typed leaves a different dialog showing. The name is then
        // typed and confirmed.
        click(true);
        assertTrue(prompt != dialog());
        activity.nameEditText.setText("Ana");
        click(true);
        press("Melhores tempos");
        assertEquals("1º lugar P1 00:10,2º lugar P2 00:20,3º lugar Ana 00:25,4º lugar P3 00:30,5º lugar P4 00:40,",
                rows());
    }

    // Best-times dialog: rows, Clear, leaving resumes the timer
    @Test
    public void bestTimesDialogShowsClearsAndResumes() throws Exception {
        start(null);
        // 65000 ms shows as 01:05.
        ranking("UPDATE ranking SET nome = 'Ana', tempo = 65000 WHERE _id = 1");
        String empty = "2º lugar  ,3º lugar  ,4º lugar  ,5º lugar  ,";
        wait(2);
        press("Melhores tempos");
        assertEquals("1º lugar Ana 01:05," + empty, rows());
        wait(10);
        // Clear followed by a negative confirmation keeps the rows. Clear followed by a positive
        // confirmation empties slot 1.
        click(true);
        click(false);
        assertEquals("1º lugar Ana 01:05," + empty, rows());
        click(true);
        click(true);
        assertEquals("1º lugar  ," + empty, rows());
        // Time spent with the dialog open is not counted: cancelling after 10 s resumes the timer
        // at about 2 s.
        dialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTimer(2000);

        wait(1);
        press("Melhores tempos");
        wait(10);
        // Leaving with the negative button also resumes the timer, at about 2 + 1 = 3 s.
        click(false);
        assertTimer(3000);
    }

    // Interstitial: the ad loaded at start shows when asked, and the next one loads
    @Test
    public void loadedInterstitialShowsAndTheNextOneLoads() throws Exception {
        start(null);
        // Idles so the ad started at launch has loaded. Showing it sets lastShown, and the next
        // idle loads a new interstitial.
        ShadowLooper.idleMainLooper();
        activity.showInterstitialAd();
        assertTrue(AdState.lastShown != null);
        ShadowLooper.idleMainLooper();
        assertTrue(AppState.field(activity, "interstitialAd") != null);
    }
}
