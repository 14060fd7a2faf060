/*
 * Makes Robolectric start the app's screens the way a device would. hostMedia registers every raw
 * clip that the resources can open with the shadow media player, and it records each player
 * created afterwards in players, so it must run before any screen opens. clips then reads those
 * players' source ids in creation order. Screens are found by resolving an intent through the
 * manifest, then built and taken through setup. The Menu helpers tap a list entry or an options
 * item and open whatever intent the Menu started.
 */
package com.belvalin.paracorder;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the app on Robolectric the way the device does: every intent is resolved through the
 * manifest, and the host's media player knows only the raw clips that the apk holds.
 */
final class AppHost {

    /** Every media player the app has created, in order. */
    static final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());

    /**
     * Registers each clip under the android.resource URI that MediaPlayer.create builds from a
     * resource id, with a 400 ms duration and no preparation delay. A one-second idle therefore
     * always lets a clip finish playing.
     */
    static void hostMedia() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Field clip : R.raw.class.getFields()) {
            // Fields of R.raw are static ints, so no receiver is needed.
            int id = clip.getInt(null);
            // The stream is opened only to prove that the clip exists in the resources, and it is
            // closed at once.
            try (InputStream held = app.getResources().openRawResource(id)) {
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                        new ShadowMediaPlayer.MediaInfo(400, 0));
            } catch (Resources.NotFoundException | IOException notInTheApk) {
                // Left unknown: creating a player for it returns null, as on a device.
            }
        }
        // The list is static, so it is cleared here or it would still hold the players from the
        // previous test.
        players.clear();
        // Appends each new shadow in creation order, so index 0 is always the first player the
        // screen made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The raw clip of each player created so far, in order. */
    static List<Integer> clips() {
        List<Integer> clips = new ArrayList<>();
        // A synchronized list must be locked while it is iterated, or a player created on another
        // thread during the loop could throw ConcurrentModificationException.
        synchronized (players) {
            for (ShadowMediaPlayer player : players) {
                clips.add(player.getSourceResId());
            }
        }
        return clips;
    }

    /** The activity class that the manifest gives this intent, as startActivity resolves it. */
    static String screenFor(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities whose filters accept the DEFAULT category, the
        // same rule startActivity applies to implicit intents.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity in the manifest for " + intent, found);
        return found.activityInfo.name;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The cast is not checked: if the caller's T differs from the resolved class, the
        // ClassCastException appears later, at get().
        Class<T> screen = (Class<T>) Class.forName(screenFor(intent));
        // setup runs create, start, postCreate, resume and visible, so the screen is in the
        // foreground when it is returned.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static Menu openMenu() throws Exception {
        // Opens the Menu by its action string, so every Menu test fails if the manifest stops
        // declaring that action.
        return AppHost.<Menu>open(new Intent("com.belvalin.paracorder.MENU")).get();
    }

    /** Taps the Menu list's entry at this position and opens what it starts. */
    static <T extends Activity> ActivityController<T> openFromMenu(int position) throws Exception {
        Menu menu = openMenu();
        shadowOf(menu.getListView()).performItemClick(position);
        // Takes the intent that the click recorded and resolves it through the manifest like any
        // other intent.
        return open(shadowOf(menu).getNextStartedActivity());
    }

    /** Picks this item of the Menu's options menu and opens what it starts. */
    static <T extends Activity> ActivityController<T> openFromOptions(int itemId) throws Exception {
        Menu menu = openMenu();
        shadowOf(menu).clickMenuItem(itemId);
        return open(shadowOf(menu).getNextStartedActivity());
    }

    /** The text of a screen whose layout is a single TextView. */
    static String shownName(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Expects the first child of the content view to be the TextView; any other root view
        // fails with ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private AppHost() {
    }
}
