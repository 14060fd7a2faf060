/*
 * Opens each screen of the Menu's options menu by item id and checks what it does: the How To Use
 * text, the Audio Check clip and its release, the Web Info page, and the File Type choice kept in
 * shared preferences.
 */
package com.belvalin.paracorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 4 to 7: the screens of the Menu's options. */
@RunWith(RobolectricTestRunner.class)
public class OptionScreensTest {

    @Before
    public void setUp() throws Exception {
        AppHost.hostMedia();
    }

    @Test
    public void howToUseShowsItsText() throws Exception {
        How_To_Use screen = AppHost.<How_To_Use>openFromOptions(R.id.menuhtu).get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Expects the layout to be a ScrollView wrapping one TextView; any other arrangement fails
        // the casts.
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("How To Use"));
    }

    @Test
    public void audioCheckPlaysTestingAndReleasesItOnLeaving() throws Exception {
        ActivityController<Audio_Check> screen = AppHost.openFromOptions(R.id.menuac);
        assertEquals(R.raw.testing, (int) AppHost.clips().get(0));
        ShadowMediaPlayer player = AppHost.players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        screen.pause();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        // Leaving Audio Check ends the whole process; Robolectric records the kill instead of
        // stopping the test.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void webInfoLoadsTheInfoPage() throws Exception {
        Web_Info screen = AppHost.<Web_Info>openFromOptions(R.id.menuwi).get();
        WebView page = (WebView) screen.findViewById(R.id.webal);
        assertEquals("http://www.ghostapp.example/info/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void fileTypeStoresEachPickedLabelAndShowsItNextTime() throws Exception {
        MainActivity screen = AppHost.<MainActivity>openFromOptions(R.id.menuft).get();
        // Nothing has been saved yet, so the screen shows the default label.
        assertEquals("Default MP4 no background noise", AppHost.text(screen, R.id.tvCurrentCodec));

        // Each click must store that button's own label under sharedString in MySharedString; the
        // loop ends on the white noise Android choice, so that label is the one left saved.
        for (int choice : new int[] {R.id.rMp4, R.id.rAnd, R.id.rMp4WN, R.id.rAndWN}) {
            RadioButton button = (RadioButton) screen.findViewById(choice);
            button.performClick();
            assertEquals(button.getText().toString(), RuntimeEnvironment.getApplication()
                    .getSharedPreferences("MySharedString", 0).getString("sharedString", null));
        }

        MainActivity reopened = AppHost.<MainActivity>openFromOptions(R.id.menuft).get();
        // A new instance reads the saved label, so the last choice, Android with White Noise,
        // replaces the MP4 default.
        assertEquals("Android with White Noise", AppHost.text(reopened, R.id.tvCurrentCodec));
    }
}
