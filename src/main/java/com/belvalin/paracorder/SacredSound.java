/*
 * Shows the sacred_sound layout and plays the sacredsnd clip once, as soon as the screen is
 * created. Leaving the screen runs onPause, which stops that player and releases it.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * Opened from Menu by its class name, so renaming this class breaks that menu entry.
 */
public class SacredSound extends Activity {

    MediaPlayer buttonSound;

    @Override
    public void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        setContentView(R.layout.sacred_sound);
        // Plays the sacred sound as soon as the screen opens.
        buttonSound = MediaPlayer.create(this, R.raw.sacredsnd);

        buttonSound.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        buttonSound.stop();
        buttonSound.release();
    }
}
