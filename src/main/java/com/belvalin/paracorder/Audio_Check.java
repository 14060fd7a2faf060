/*
 * Plays a bundled test sound as soon as the screen opens; when the screen pauses, playback stops,
 * the player is freed and the app's whole process ends.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Process;

public class Audio_Check extends Activity {

    MediaPlayer buttonSound;

    @Override
    public void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        setContentView(R.layout.audio_check);
        buttonSound = MediaPlayer.create(this, R.raw.testing);

        buttonSound.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        buttonSound.stop();
        buttonSound.release();
        Process.killProcess(Process.myPid());
    }
}
