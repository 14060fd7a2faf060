/*
 * Sets the intense_evp layout as its screen when the activity is created; no recording, playback
 * or timing runs from the code in this class.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.TextView;

public class IntenseEVP extends Activity {
    String MyMedia, timeStamp;
    MediaPlayer mp;
    private MediaRecorder mr;

    TextView displayal;
    private PowerManager.WakeLock mWakeLock;
    Thread fourtimer;

    @Override
    public void onCreate(Bundle threeEVP) {
        super.onCreate(threeEVP);
        setContentView(R.layout.intense_evp);
    }
}
