/*
 * Shows the splash layout and plays the splash sound at once, while a background thread waits two
 * seconds, plays it again for up to six seconds, then opens the MENU screen. The finally block
 * opens the menu even if the waits are interrupted. Pausing finishes the splash, so going back
 * from the menu does not return here.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        setContentView(R.layout.splash);
        Thread altimer = new Thread() {
            @Override
            public void run() {

                try {
                    sleep(2000);
                    MediaPlayer alInt = MediaPlayer.create(Splash.this, R.raw.splashsound);
                    alInt.start();
                    sleep(6000);
                    // Released after six seconds even if the sound is still playing.
                    alInt.release();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent openEvp = new Intent("com.belvalin.paracorder.MENU");
                    startActivity(openEvp);


                }
            }
        };
        altimer.start();
        MediaPlayer alInt2 = MediaPlayer.create(this, R.raw.splashsound);
        // This copy plays immediately, before the thread's delayed one, and is released once it ends.
        alInt2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        alInt2.start();
    }



    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
