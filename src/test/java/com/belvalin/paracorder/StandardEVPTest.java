/*
 * Tests the Standard EVP session, which runs its script on the threetimer thread beside the main
 * looper. The recorder settings and the file extension follow the label saved by the File Type
 * screen, so tests pick a type through that real screen first. The private recorder field mr and
 * the method beginRecording are reached by reflection. runUntil polls while idling the main looper
 * so that work posted to the UI can run. A recorder that cannot start is simulated with a custom
 * shadow.
 */
package com.belvalin.paracorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Job 8: the Standard EVP session, opened from the Menu's first entry. */
@RunWith(RobolectricTestRunner.class)
public class StandardEVPTest {

    @Before
    public void setUp() throws Exception {
        AppHost.hostMedia();
    }

    /**
     * Opens File Type through the Menu and clicks the given radio button, which saves its label
     * for every later session.
     */
    private static void pickFileType(int choice) throws Exception {
        MainActivity fileType = AppHost.<MainActivity>openFromOptions(R.id.menuft).get();
        fileType.findViewById(choice).performClick();
    }

    private static StandardEVP openSession() throws Exception {
        return AppHost.<StandardEVP>openFromMenu(0).get();
    }

    private static MediaRecorder recorder(StandardEVP session) throws Exception {
        // Reads the private field by reflection, so renaming mr in StandardEVP breaks these tests.
        Field mr = StandardEVP.class.getDeclaredField("mr");
        mr.setAccessible(true);
        return (MediaRecorder) mr.get(session);
    }

    /** Lets the main thread run beside the session, as on a device, until the condition holds. */
    private static void runUntil(Callable<Boolean> done, int seconds) throws Exception {
        // Each pass sleeps 100 ms of real time for the session thread and advances the main looper
        // by 100 ms, so there are at most seconds * 10 passes; for 120 that is 1200. A timeout
        // returns silently and leaves the next assertion to fail.
        for (int waited = 0; !done.call() && waited < seconds * 10; waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void wholeSessionRecordsTheSavedTypeUntilTheClosingClip() throws Exception {
        // With the white noise Android choice, the session should record AMR into a .amr file and
        // play the wn clip.
        pickFileType(R.id.rAndWN);
        StandardEVP session = openSession();
        assertEquals("Android with White Noise", AppHost.text(session, R.id.textView1not));
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/EVP/";
        // The file must sit under Download/EVP/ and end in .amr; on failure the message shows the
        // actual path.
        assertTrue(session.MyMedia, session.MyMedia.startsWith(folder) && session.MyMedia.endsWith(".amr"));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // The recorder exists only once the script reaches its first question, so this may wait up
        // to 120 seconds.
        runUntil(() -> recorder(session) != null, 120);
        ShadowMediaRecorder recording = shadowOf(recorder(session));
        assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, recording.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recording.getAudioEncoder());
        assertEquals(session.MyMedia, recording.getOutputPath());

        // Waits up to 300 seconds for the whole script. After it, the recorder must be back in its
        // initial state, the wake lock released and the process ended.
        runUntil(() -> !session.threetimer.isAlive(), 300);
        assertEquals("Thank you\n\n'End Recording'", AppHost.text(session, R.id.ses1text));
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recording.getState());
        assertFalse(lock.isHeld());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        List<Integer> clips = AppHost.clips();
        // The white noise clip must be played nine times, and the closing clip must be the last
        // player created.
        assertEquals(9, Collections.frequency(clips, R.raw.wn));
        assertEquals(R.raw.end, (int) clips.get(clips.size() - 1));
    }

    /** Opens a session, ends its script at once, and starts its recorder as the first question does. */
    private static StandardEVP recordingSession() throws Exception {
        StandardEVP session = openSession();
        // Stopping the script first keeps its thread from creating players or a recorder while
        // beginRecording is called directly.
        session.threetimer.interrupt();
        session.threetimer.join();
        Method beginRecording = StandardEVP.class.getDeclaredMethod("beginRecording");
        beginRecording.setAccessible(true);
        beginRecording.invoke(session);
        return session;
    }

    @Test
    public void fileTypeChoosesTheExtensionAndTheRecorderSettings() throws Exception {
        // Nothing picked yet: the default label takes the MP4 branches.
        StandardEVP mp4 = recordingSession();
        assertTrue(mp4.MyMedia, mp4.MyMedia.endsWith(".m4a"));
        ShadowMediaRecorder mp4Settings = shadowOf(recorder(mp4));
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, mp4Settings.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AAC, mp4Settings.getAudioEncoder());
        // Only the MP4 branch is checked for a 44100 Hz sampling rate and a 96000 bit/s encoding
        // rate.
        assertEquals(44100, mp4Settings.getAudioSamplingRate());
        assertEquals(96000, mp4Settings.getAudioEncodingBitRate());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mp4Settings.getState());

        // The label saved here applies to the next session opened in this same test.
        pickFileType(R.id.rAnd);
        StandardEVP amr = recordingSession();
        assertTrue(amr.MyMedia, amr.MyMedia.endsWith(".amr"));
        ShadowMediaRecorder amrSettings = shadowOf(recorder(amr));
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, amrSettings.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, amrSettings.getAudioEncoder());
        assertEquals(amr.MyMedia, amrSettings.getOutputPath());
    }

    /** A recorder that cannot start, as on a device without the microphone permission. */
    @Implements(MediaRecorder.class)
    public static class RecorderWithoutMicrophone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Every start call throws, as MediaRecorder.start does when recording cannot begin.
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = RecorderWithoutMicrophone.class)
    public void aRecorderThatFailsToStartIsShownToTheUser() throws Exception {
        StandardEVP session = openSession();
        // The session must catch the failure and tell the user with a toast instead of crashing.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 120);
        assertEquals("Recording failed: nothing is being saved", ShadowToast.getTextOfLatestToast());
        session.threetimer.interrupt();
        // The bounded join keeps a script thread that ignores the interrupt from hanging the test.
        session.threetimer.join(5000);
    }

    @Test
    public void backDuringTheSessionReleasesWhatItHoldsAndEndsTheProcess() throws Exception {
        StandardEVP session = openSession();
        // Waits for the session's first player, so Back arrives while the script is running.
        runUntil(() -> session.mp != null, 5);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        // Back must stop the script thread within five seconds, release the wake lock and end the
        // process.
        session.onBackPressed();
        session.threetimer.join(5000);
        assertFalse(session.threetimer.isAlive());
        assertFalse(lock.isHeld());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
