/*
 * Opens each Menu entry after the first by tapping its list position, then checks what the opened
 * screen does. hostMedia runs before every test, so the player list holds only the players created
 * by the screen under test. ParaDictation is driven by a faked speech recognizer result. YesNo and
 * SacredSound are checked through the states of their shadow players across lifecycle calls.
 */
package com.belvalin.paracorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.speech.RecognizerIntent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 9 to 13: the Menu's other entries. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Before
    public void setUp() throws Exception {
        // Without this, the raw clips would be unknown and MediaPlayer.create would return null in
        // the screens.
        AppHost.hostMedia();
    }

    @Test
    public void intenseEVPOpensItsScreen() throws Exception {
        // Position 1 is the Menu's second entry; position 0, StandardEVP, has its own test class.
        assertEquals("Intense EVP", AppHost.shownName(AppHost.<IntenseEVP>openFromMenu(1).get()));
    }

    @Test
    public void continuousEVPOpensItsScreen() throws Exception {
        assertEquals("Continuous EVP", AppHost.shownName(AppHost.<ContinuousEVP>openFromMenu(2).get()));
    }

    @Test
    public void paraDictationFillsTheListWithTheCandidatesUnlessCancelled() throws Exception {
        ParaDictation screen = AppHost.<ParaDictation>openFromMenu(3).get();
        ShadowActivity shadow = shadowOf(screen);
        ListView list = (ListView) screen.findViewById(R.id.evpwri);

        // The click must start the speech recognizer for a result, not as an ordinary activity.
        screen.findViewById(R.id.evpspeak).performClick();
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("who is here", "who's here")));
        // Delivers two candidates as the recognizer would; the list must keep them in order, so
        // item 1 is the second string.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, heard);
        ListAdapter candidates = list.getAdapter();
        assertEquals(2, candidates.getCount());
        assertEquals("who's here", candidates.getItem(1));

        screen.findViewById(R.id.evpspeak).performClick();
        // A cancelled result carries no data, and the list must keep the very same adapter rather
        // than get a new, empty one.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(candidates, list.getAdapter());
    }

    @Test
    public void yesNoPlaysEachButtonsSoundOnEveryPress() throws Exception {
        ActivityController<YesNo> controller = AppHost.openFromMenu(4);
        YesNo screen = controller.get();
        // Both players are created when the screen opens, yes before no, before any button is
        // pressed.
        assertEquals(Arrays.asList(R.raw.yes, R.raw.no), AppHost.clips());
        ShadowMediaPlayer yes = AppHost.players.get(0);
        ShadowMediaPlayer no = AppHost.players.get(1);

        screen.findViewById(R.id.yesAl).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, yes.getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, no.getState());
        // One second passes the 400 ms clip length set in hostMedia, so the yes player reaches
        // completion.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, yes.getState());
        screen.findViewById(R.id.yesAl).performClick();
        // A second press restarts a completed player, so each clip can play any number of times.
        assertEquals(ShadowMediaPlayer.State.STARTED, yes.getState());

        // Covered and shown again, as by a dialog or a call, the screen keeps its players.
        controller.pause().resume();
        // Unlike Audio_Check and StandardEVP, pausing this screen must not end the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        screen.findViewById(R.id.noAl).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, no.getState());

        // Only destroying the screen releases both players and leaves them in END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, yes.getState());
        assertEquals(ShadowMediaPlayer.State.END, no.getState());
    }

    @Test
    public void sacredSoundPlaysTheSacredSoundUntilLeft() throws Exception {
        ActivityController<SacredSound> screen = AppHost.openFromMenu(5);
        assertEquals("Sacred Sound", AppHost.shownName(screen.get()));
        assertEquals(Arrays.asList(R.raw.sacredsnd), AppHost.clips());
        ShadowMediaPlayer player = AppHost.players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // For this screen, a pause alone is enough to release the player.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
