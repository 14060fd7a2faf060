/*
 * Shows a two-button screen where each button plays its own preloaded clip, one for yes and one
 * for no. Both players are created once in onCreate, reused on every click and released in
 * onDestroy.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class YesNo extends Activity {
	MediaPlayer buttonSound1;
	MediaPlayer buttonSound2;

	   protected void onCreate(Bundle savedInstanceState) {
		      super.onCreate(savedInstanceState);
		      setContentView(R.layout.yesno);
		      // Both players exist before the listeners are set, so a click never finds them
		      // missing.
		      buttonSound1 = MediaPlayer.create(this, R.raw.yes);
		      buttonSound2 = MediaPlayer.create(this, R.raw.no);
		      
		      Button yesAl = (Button)findViewById(R.id.yesAl);
		      yesAl.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		              // Start on a player whose clip has finished replays it from the beginning; a
		              // press while it is still playing does not restart it.
		              buttonSound1.start();
		          }
		      });
		      
		      Button noAl = (Button)findViewById(R.id.noAl);
		      noAl.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		              buttonSound2.start();
		          }
		      });
		      
	   }
	   
		protected void onDestroy(){
			super.onDestroy();
			// Pausing keeps both players for the screen's return; they are freed when it goes.
			buttonSound1.release();
			buttonSound2.release();
		}
		
		protected void onPause() {
			super.onPause();
		}
}
