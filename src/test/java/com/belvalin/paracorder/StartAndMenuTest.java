/*
 * Tests the start from the launcher and the two ways the Menu opens screens. The splash is found
 * from the launcher intent and then watched in real time as its thread plays the sound again and
 * starts the Menu. The Menu's list and options menu are checked entry by entry, with each started
 * intent resolved through the manifest to the expected class.
 */
package com.belvalin.paracorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 1 to 3: the start from the launcher, the Menu list and the Menu's options. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    @Before
    public void setUp() throws Exception {
        AppHost.hostMedia();
    }

    @Test
    public void splashPlaysItsSoundThenOpensTheMenu() throws Exception {
        // The launcher intent comes from the manifest's launcher filter, so this also checks that
        // the splash is the declared start screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvalin.paracorder");
        Splash splash = AppHost.<Splash>open(launcher).get();

        assertEquals("Paracorder", AppHost.shownName(splash));
        assertEquals(R.raw.splashsound, (int) AppHost.clips().get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, AppHost.players.get(0).getState());

        // The thread plays the sound again at 2 s and lets it play until the Menu opens at 8 s.
        Thread.sleep(4000);
        // By four seconds the second play has begun, giving a second player that is still running.
        assertEquals(2, AppHost.clips().size());
        assertEquals(ShadowMediaPlayer.State.STARTED, AppHost.players.get(1).getState());

        Intent next = null;
        // Polls up to 150 times at 100 ms each; with the four seconds already slept, the Menu has
        // about 19 seconds after launch to appear.
        for (int waited = 0; next == null && waited < 150; waited++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(Menu.class.getName(), AppHost.screenFor(next));
    }

    @Test
    public void menuListsItsEntriesAndOpensEachByClassName() throws Exception {
        Menu menu = AppHost.openMenu();
        ListAdapter entries = menu.getListView().getAdapter();
        // The order matters, because each name is also the class that the entry at that position
        // opens.
        String[] names = {"StandardEVP", "IntenseEVP", "ContinuousEVP", "ParaDictation", "YesNo", "SacredSound"};
        assertEquals(names.length, entries.getCount());

        for (int position = 0; position < names.length; position++) {
            assertEquals(names[position], entries.getItem(position));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            shadowOf(menu.getListView()).performItemClick(position);
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertNotNull(names[position] + " opened nothing", started);
            assertEquals("com.belvalin.paracorder." + names[position], AppHost.screenFor(started));
        }
    }

    @Test
    public void optionsOpenTheirScreensByAction() throws Exception {
        Menu menu = AppHost.openMenu();
        android.view.Menu options = shadowOf(menu).getOptionsMenu();
        String[][] expected = {
                {"How To Use", "How_To_Use"}, {"Audio Check", "Audio_Check"},
                {"Web Info", "Web_Info"}, {"File Type", "MainActivity"}};
        // There must be exactly four options, in this order.
        assertEquals(expected.length, options.size());

        for (int index = 0; index < expected.length; index++) {
            MenuItem item = options.getItem(index);
            assertEquals(expected[index][0], item.getTitle().toString());
            shadowOf(menu).clickMenuItem(item.getItemId());
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertNotNull(expected[index][0] + " opened nothing", started);
            // For File Type, the title and the class name differ: its screen is MainActivity.
            assertEquals("com.belvalin.paracorder." + expected[index][1], AppHost.screenFor(started));
        }
    }
}
