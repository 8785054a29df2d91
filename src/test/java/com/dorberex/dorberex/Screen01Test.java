/*
 * Robolectric tests that drive Screen01 through synthetic touches dispatched to its window, given
 * as fractions of the decor view's size. They check the outcome through the shadow SoundPool's
 * playback records, the note TextView's text and the buttons' pressed states. start builds a fresh
 * activity before each test and keeps the shadow of its private soundPool field. Most sound tests
 * call loadAll first, because playback waits for a load notification. The close tests swap in an
 * InterstitialAd that records the order of load and show calls, then answer the exit dialog.
 */
package com.dorberex.dorberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Screen01Test {

    /**
     * The thirteen key buttons from Do up to DoLast; the tests expect each one to be a Button and
     * none to stay pressed after a release.
     */
    private static final int[] KEYS = {R.id.buttonDo, R.id.buttonDoDiez, R.id.buttonRe,
            R.id.buttonReDiez, R.id.buttonMi, R.id.buttonFa, R.id.buttonFaDiez, R.id.buttonSol,
            R.id.buttonSolDiez, R.id.buttonLa, R.id.buttonLaDiez, R.id.buttonSi, R.id.buttonDoLast};
    /**
     * The five bank buttons; the tests expect exactly one of them pressed at a time.
     */
    private static final int[] BANKS = {R.id.buttonChooseSound1, R.id.buttonChooseSound2,
            R.id.buttonChooseSound3, R.id.buttonChooseSound4, R.id.buttonChooseSound5};

    private Screen01 activity;
    /**
     * Records every play call per raw resource id; played reads it, and the counts build up over a
     * test unless clearPlayed resets them.
     */
    private ShadowSoundPool pool;

    @Before
    public void start() {
        // Gives every data source an empty MediaInfo, so ShadowMediaPlayer has info for any player
        // the activity sets up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup runs the activity through create, start, resume and visible, so the decor view is
        // laid out and has the size that touch scales by.
        activity = Robolectric.buildActivity(Screen01.class).setup().get();
        // Reads the private field by its name, so renaming soundPool in the activity breaks every
        // test.
        pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
    }

    /** Loads every sample, as the SoundPool reports it; each raw resource must have been loaded. */
    private int loadAll() throws Exception {
        // R.raw's public fields are its resource ids; reporting each one as loaded fires the
        // pool's load-complete callback for that sample.
        Field[] raws = R.raw.class.getFields();
        for (Field raw : raws) {
            pool.notifyResourceLoaded(raw.getInt(null), true);
        }
        return raws.length;
    }

    /** Sends one touch to the window at fractions of the screen's width and height. */
    private void touch(int action, double... fractions) {
        View decor = activity.getWindow().getDecorView();
        // The fractions come in x, y pairs, one pair per pointer, and an odd trailing value is
        // dropped; on a 1080 by 1920 decor, 0.19, 0.6 gives the point (205.2, 1152).
        int count = fractions.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = (float) (fractions[2 * i] * decor.getWidth());
            coords[i].y = (float) (fractions[2 * i + 1] * decor.getHeight());
        }
        // Down and event times are zero, x and y precision are 1, and meta state, button state,
        // device, edge flags, source and flags are all zero; recycle hands the event back to the
        // pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1,
                0, 0, 0, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    private int played(int raw) {
        return pool.getResourcePlaybacks(raw).size();
    }

    private boolean pressed(int id) {
        return activity.findViewById(id).isPressed();
    }

    private CharSequence note() {
        return ((TextView) activity.findViewById(R.id.TextViewNote)).getText();
    }

    @Test
    public void startShowsTheScreenWithBankFourAndLoadsEverything() throws Exception {
        assertTrue(activity.findViewById(R.id.adView1) instanceof AdView);
        assertNotNull(activity.findViewById(R.id.buttonClose));
        assertNotNull(activity.findViewById(R.id.TextViewNote));
        for (int key : KEYS) {
            assertTrue(activity.findViewById(key) instanceof Button);
        }
        for (int bank : BANKS) {
            // Bank four is the only bank shown pressed on start.
            assertEquals(bank == R.id.buttonChooseSound4, pressed(bank));
        }
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.mInterstitialAd.isLoaded());
        // Sixty-one raw samples are expected.
        assertEquals(61, loadAll());
        assertNotNull(activity.mpdo);
        assertNotNull(activity.mpsi);
        assertEquals(R.raw.dofive, shadowOf(activity.mpdo2).getSourceResId());
    }

    @Test
    public void tappingAKeyPlaysItsSampleAndLiftingClearsEveryKey() throws Exception {
        loadAll();
        // The point at 0.19, 0.6 lies on Re.
        touch(MotionEvent.ACTION_DOWN, 0.19, 0.6);
        assertEquals(1, played(R.raw.refour));
        assertEquals("Re", note().toString());
        assertTrue(pressed(R.id.buttonRe));

        touch(MotionEvent.ACTION_UP, 0.19, 0.6);
        for (int key : KEYS) {
            assertFalse(pressed(key));
        }
    }

    @Test
    public void nothingPlaysBeforeASampleHasLoaded() {
        // With nothing loaded, the note text still updates but nothing plays.
        touch(MotionEvent.ACTION_DOWN, 0.12, 0.6);
        assertEquals(0, played(R.raw.dodiezfour));
        assertEquals("Do #", note().toString());

        // A load report for a single sample is enough for a later press to play a different
        // sample; the up ends the first press so the next down counts as a new one.
        pool.notifyResourceLoaded(R.raw.doone, true);
        touch(MotionEvent.ACTION_UP, 0.12, 0.6);
        touch(MotionEvent.ACTION_DOWN, 0.12, 0.6);
        assertEquals(1, played(R.raw.dodiezfour));
    }

    @Test
    public void slidingSoundsEachKeyEnteredOnceAndAKeyLeftBehindAgain() throws Exception {
        loadAll();
        touch(MotionEvent.ACTION_DOWN, 0.06, 0.9);
        touch(MotionEvent.ACTION_MOVE, 0.15, 0.9);
        assertEquals(1, played(R.raw.refour));
        assertEquals("Re", note().toString());
        assertTrue(pressed(R.id.buttonRe));
        // Back into Do before moving on inside Re: Do still sounds, so it is not played again.
        touch(MotionEvent.ACTION_MOVE, 0.06, 0.9);
        assertEquals(1, played(R.raw.dofour));

        // Moving on into Re releases Do, so coming back to Do plays it a second time while Re is
        // not replayed.
        touch(MotionEvent.ACTION_MOVE, 0.2, 0.9);
        assertFalse(pressed(R.id.buttonDo));
        touch(MotionEvent.ACTION_MOVE, 0.06, 0.9);
        assertEquals(2, played(R.raw.dofour));
        assertEquals(1, played(R.raw.refour));
    }

    @Test
    public void theBandsDecideWhichKeyAPointIs() throws Exception {
        loadAll();
        // The press starts at 0.8, 0.9, and then at x 0.12 the band boundary falls between y 0.77,
        // which is Do, and y 0.75, which is Do#.
        touch(MotionEvent.ACTION_DOWN, 0.8, 0.9);
        touch(MotionEvent.ACTION_MOVE, 0.12, 0.77);
        assertEquals(1, played(R.raw.dofour));
        touch(MotionEvent.ACTION_MOVE, 0.12, 0.75);
        assertEquals(1, played(R.raw.dodiezfour));
        assertEquals("Do#", note().toString());
        touch(MotionEvent.ACTION_MOVE, 0.34, 0.75);
        assertEquals(1, played(R.raw.mifour));

        // Above the keyboard nothing is a key.
        touch(MotionEvent.ACTION_MOVE, 0.55, 0.45);
        // The note text keeps the last key entered.
        touch(MotionEvent.ACTION_MOVE, 0.75, 0.3);
        assertEquals(0, played(R.raw.solfour));
        assertEquals(0, played(R.raw.soldiezfour));
        assertEquals("Mi", note().toString());
    }

    @Test
    public void liftingOneOfTwoFingersSilencesTheNextSlideEntryOnce() throws Exception {
        loadAll();
        touch(MotionEvent.ACTION_DOWN, 0.06, 0.9);
        // Pointer index 1 is shifted into the action's index bits, so the two pointers sit on Do
        // and on Mi.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                0.06, 0.9, 0.3, 0.9);
        // Clears the playbacks from both presses, so only what follows is counted.
        pool.clearPlayed();
        // Lifting the finger on Mi hands Do a move: its silent entry.
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                0.06, 0.9, 0.3, 0.9);

        // A small move inside Do uses up the silent entry, and the next key entered, Re, sounds.
        touch(MotionEvent.ACTION_MOVE, 0.07, 0.9);
        assertEquals(0, played(R.raw.dofour));
        touch(MotionEvent.ACTION_MOVE, 0.15, 0.9);
        assertEquals(1, played(R.raw.refour));

        // With one finger left, lifting it silences nothing.
        touch(MotionEvent.ACTION_UP, 0.15, 0.9);
        // A new single-finger press followed by a move into Fa plays Fa once, so nothing is
        // silenced this time.
        touch(MotionEvent.ACTION_DOWN, 0.3, 0.9);
        touch(MotionEvent.ACTION_MOVE, 0.4, 0.9);
        assertEquals(1, played(R.raw.fafour));
    }

    @Test
    public void aBankButtonChoosesTheBankOfTheNextNotes() throws Exception {
        loadAll();
        // The point at 0.64, 0.23 is the bank five button.
        touch(MotionEvent.ACTION_DOWN, 0.64, 0.23);
        touch(MotionEvent.ACTION_UP, 0.64, 0.23);
        for (int bank : BANKS) {
            assertEquals(bank == R.id.buttonChooseSound5, pressed(bank));
        }
        touch(MotionEvent.ACTION_DOWN, 0.06, 0.9);
        touch(MotionEvent.ACTION_UP, 0.06, 0.9);
        // The Do tap and this press at the right edge give one dofive and one dosix between them,
        // and nothing from bank four.
        touch(MotionEvent.ACTION_DOWN, 0.95, 0.9);
        assertEquals(1, played(R.raw.dofive));
        assertEquals(1, played(R.raw.dosix));
        assertEquals(0, played(R.raw.dofour));
    }

    private void clickClose() {
        touch(MotionEvent.ACTION_DOWN, 0.86, 0.23);
        touch(MotionEvent.ACTION_UP, 0.86, 0.23);
        // Idling the main looper runs the work posted after the click, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closeShowsTheInterstitialThenTheExitDialog() {
        List<String> calls = new ArrayList<>();
        // Records the order of calls and then defers to the base class, so its loaded flag still
        // changes as usual.
        InterstitialAd ad = new InterstitialAd(activity) {
            @Override
            public void loadAd(AdRequest adRequest) {
                calls.add("load");
                super.loadAd(adRequest);
            }

            @Override
            public void show() {
                calls.add("show");
                super.show();
            }
        };
        // Takes the activity's own listener from the old ad's private field, so when show reports
        // the ad closed, the activity's handler runs.
        ad.setAdListener((AdListener) ReflectionHelpers.getField(activity.mInterstitialAd, "adListener"));
        ad.loadAd(null);
        activity.mInterstitialAd = ad;

        clickClose();
        // The first load comes from the call above, show comes from the close click, and the
        // second load follows the closed callback.
        assertEquals(List.of("load", "show", "load"), calls);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        clickClose();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackKeyLeavesTheScreenOpen() {
        // A full down and up press of the back key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
