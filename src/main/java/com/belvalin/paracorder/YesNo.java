package com.belvalin.paracorder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class YesNo extends Activity {
	   protected void onCreate(Bundle savedInstanceState) {
		      super.onCreate(savedInstanceState);
		      setContentView(R.layout.yesno);
		      // Each player is created once and reused by every click on its button.
		      final MediaPlayer buttonSound1 = MediaPlayer.create(this, R.raw.yes);
		      final MediaPlayer buttonSound2 = MediaPlayer.create(this, R.raw.no);
		      
		      Button yesAl = (Button)findViewById(R.id.yesAl);
		      yesAl.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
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
		}
		
		protected void onPause() {
			super.onPause();
				    	// Leaving this screen ends the whole app process, which also frees both
				    	// players.
				    	android.os.Process.killProcess(android.os.Process.myPid());
		}
}
