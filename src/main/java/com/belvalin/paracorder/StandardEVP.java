/*
 * Runs a timed, scripted audio session that records the microphone while spoken prompts play.
 * onCreate reads the saved recording option, builds a time-stamped output path in the public
 * Downloads EVP folder, takes a wake lock and starts a background thread. That thread plays a
 * start sound, shows a ten-second countdown, plays chants and begins recording. It then plays a
 * series of questions, each followed by a silent or white-noise gap, and stops the recorder. The
 * option string picks both the file format used by beginRecording and whether white noise fills
 * the gaps. The process is killed when the thread ends or the screen pauses.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Calendar;

public class StandardEVP extends Activity {
	
	/**
	 * Name of the private preferences file that holds the chosen option under the key
	 * "sharedString".
	 */
	public static String filename = "MySharedString";
 	SharedPreferences someData;
 	/**
 	 * Option text, compared by exact string in onCreate, the thread and beginRecording; any value
 	 * other than the two "Android" strings gets the MP4/AAC path.
 	 */
 	String dataReturned;
 	TextView dataResults;
	/**
	 * Player reused for every prompt: each clip creates a new one, starts it, sleeps, then
	 * releases it before the next one is assigned here.
	 */
	MediaPlayer mp;
	/**
	 * Separate player used only for the white-noise clip that follows a question.
	 */
	MediaPlayer mp1;
	int fcounter;
	TextView displayal;
	Thread threetimer; 
	 /**
	  * Null until beginRecording runs; the background thread and onPause both read it.
	  */
	 private MediaRecorder mr;
	 String timeStamp;
	 /**
	  * Full output path, set once in onCreate and used as the recorder's output file.
	  */
	 String MyMedia;
	 private PowerManager.WakeLock mWakeLock;
	
public void onCreate(Bundle threeEVP) {
	super.onCreate(threeEVP);
	setContentView(R.layout.standard_evp);
	
//LOAD PREVIOUSLY SAVED OPTION (NO NOISE RECORDING, ANDROID WHITE NOISE, MP4 WHITE NOISE)
	dataResults = (TextView)findViewById(R.id.textView1not);
	someData = getSharedPreferences(filename, MODE_PRIVATE); 
	// The default matches neither "Android" string, so with nothing saved the file ends in .m4a,
	// the recorder uses MP4/AAC, and the gaps stay silent.
	dataReturned = someData.getString("sharedString", "Default MP4 no background noise");
	dataResults.setText(dataReturned);
	
// MEDIA RECORDER/PICK UP FILENAME
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this); 	
	fcounter=preferences.getInt(null, fcounter);
	Calendar c = Calendar.getInstance(); 

	// The trailing slash lets the file name be appended directly below.
	String foldername = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/EVP/";

	File folder = new File(foldername);
	// mkdirs also creates missing parent folders; its result is not checked, so a failure shows up
	// only when the recorder is prepared.
	if (!folder.exists()) {
		folder.mkdirs();
	}


	// The extension follows the option, for example "Android with White Noise" gives .amr and "MP4
	// with White Noise" gives .m4a; c.getTime() adds the Date's text form, spaces and colons
	// included, to the name.
	if(dataReturned.equals("Android Audio NO noise")) 
	{
		MyMedia=foldername+"FREE_Standard_EVP_" + c.getTime()+".amr";
		
	}
	else if(dataReturned.equals("Android with White Noise")) 
	{
		MyMedia=foldername+"FREE_Standard_EVP_" + c.getTime()+".amr";	
	}
	
	//MP4 AUDIO WITH NOISE OR NO NOISE RECORDING
	else {
		MyMedia=foldername+"FREE_Standard_EVP_" + c.getTime()+".m4a";
	}
   			
   // KEEP PHONE AWAKE
   final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
   // The lock keeps the screen on and times out after 300000 ms, five minutes; the script's sleeps
   // add up to about 203 seconds, so the session fits inside it.
   mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Wakelock");
   mWakeLock.acquire(300000);

	threetimer = new Thread() {
		public void run() {
			try {
				// Looked up once and captured by every posted Runnable; it must be final for the
				// anonymous classes to use it.
				final TextView mytxt=(TextView)findViewById(R.id.ses1text);
				mp=MediaPlayer.create(StandardEVP.this, R.raw.start);
				mp.start();
				// Playback is not awaited, so each sleep must cover its clip's length, because
				// release stops a clip that is still playing.
				sleep(5000);
				mp.release();
				sleep(1000);	
				
				// View changes are posted to the UI thread because this thread may not touch
				// views.
				runOnUiThread(new Runnable() {
					public void run() {
						mytxt.setText("10");

						(new CountDownTimer(11000, 1000) {

							public void onTick(long millisUntilFinished) {
								mytxt.setText(Long.toString(millisUntilFinished / 1000));
							}
							public void onFinish() {
							}
						}).start();
					}
				});
			
				// Matches the countdown's length, so the chants start as it reaches zero.
				sleep(11000);
				
								// Three 4-second plays of the first chant, then three 5.3-second
								// plays of the second, about 28 seconds in all.
								for (int j=0; j<3; j++) {
								mp=MediaPlayer.create(StandardEVP.this, R.raw.sacred2);
								runOnUiThread(new Runnable() {
									public void run() {
										mytxt.setText("Quick Sacred Chant\nTo Attract Spirits");
									}
								});
								mp.start();
								sleep(4000);
								mp.release();
								}
								sleep(1000);	
								for (int k=0; k<3; k++) {
								mp=MediaPlayer.create(StandardEVP.this, R.raw.sacredsnd);
								runOnUiThread(new Runnable() {
									public void run() {
										mytxt.setText("Quick Sacred Chant\nTo Attract Spirits");
									}
								});
								mp.start();
								sleep(5300);
								mp.release();									
								}
								sleep(2000);	
								
								//START MEDIA RECORDER
					try {
						// A recording failure is printed and shown to the user; the prompts still play.
						beginRecording();
					} 
					catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(StandardEVP.this, "Recording failed: nothing is being saved", Toast.LENGTH_LONG).show();
						}
					});
					}
					// The prompt player is created before the branch, so each branch only starts
					// and releases it.
					mp=MediaPlayer.create(StandardEVP.this, R.raw.askquestion);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("May I ask you some questions?\n\n\n'Recording'");
						}
					});
			
							// With white noise, the 4-second question is followed by 11 seconds of
							// noise; otherwise it is followed by 14 seconds of silence while the
							// recorder runs.
							if (dataReturned.equals("MP4 with White Noise")) 
								{
								mp.start();
								sleep(4000);
								mp.release();
								mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
								mp1.start();	
								sleep(11000);
								mp1.release();
								}
							else if (dataReturned.equals("Android with White Noise")) 
							{
							mp.start();
							sleep(4000);
							mp.release();
							mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
							mp1.start();	
							sleep(11000);
							mp1.release();
							}
							else {
							mp.start();
							sleep(14000);
							mp.release();
							}
						 
					mp=MediaPlayer.create(StandardEVP.this, R.raw.comeclose);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Please come close");
						}
					});
					mp.start();
					sleep(5000);
					mp.release();
					
					mp=MediaPlayer.create(StandardEVP.this, R.raw.closer);
					mp.start();
					sleep(3000);
					mp.release();
					
					mp=MediaPlayer.create(StandardEVP.this, R.raw.closer);
					mp.start();
					sleep(3000);
					mp.release();
					
					mp=MediaPlayer.create(StandardEVP.this, R.raw.fearbox);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Do not fear this talking box");
						}
					});
					mp.start();
					sleep(5000);
					mp.release();
					sleep(1000);	
					mp=MediaPlayer.create(StandardEVP.this, R.raw.touchface);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Please touch this face");
						}
					});
					mp.start();
					sleep(5000);
					mp.release();
					sleep(2000);
					
					mp=MediaPlayer.create(StandardEVP.this, R.raw.wiyn);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("What is your name?");
						}
					});
					// Same pattern for every later question: a 3-second clip plus 11 seconds of
					// noise, or 14 seconds plain, so each question takes 14 seconds in both modes.
					if (dataReturned.equals("MP4 with White Noise")) 
						{
						mp.start();
						sleep(3000);
						mp.release();
						mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
						mp1.start();	
						sleep(11000);
						mp1.release();
						}
					else if (dataReturned.equals("Android with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
					else {
					mp.start();
					sleep(14000);
					mp.release();
					}
				 
					mp=MediaPlayer.create(StandardEVP.this, R.raw.mof);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Are you Male or Female?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}
			 
					mp=MediaPlayer.create(StandardEVP.this, R.raw.wwyb);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Where were you born?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}
			 
					mp=MediaPlayer.create(StandardEVP.this, R.raw.wciyh);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("What color is your hair?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}
			 
					mp=MediaPlayer.create(StandardEVP.this, R.raw.wcaye);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("What color are your eyes?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}
			
					mp=MediaPlayer.create(StandardEVP.this, R.raw.hdyd);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("How did you die?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}			
					mp=MediaPlayer.create(StandardEVP.this, R.raw.ays);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Are you sad?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}
			
					mp=MediaPlayer.create(StandardEVP.this, R.raw.yayh);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Why are you here?");
						}
					});
					if (dataReturned.equals("MP4 with White Noise")) 
					{
					mp.start();
					sleep(3000);
					mp.release();
					mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
					mp1.start();	
					sleep(11000);
					mp1.release();
					}
				else if (dataReturned.equals("Android with White Noise")) 
				{
				mp.start();
				sleep(3000);
				mp.release();
				mp1=MediaPlayer.create(StandardEVP.this, R.raw.wn);
				mp1.start();	
				sleep(11000);
				mp1.release();
				}
				else {
				mp.start();
				sleep(14000);
				mp.release();
				}			 
					// Closing prompt; the recording is stopped only after it ends, so the prompt
					// is captured too.
					mp=MediaPlayer.create(StandardEVP.this, R.raw.end);
					runOnUiThread(new Runnable() {
						public void run() {
							mytxt.setText("Thank you\n\n'End Recording'");
						}
					});
					mp.start();
					sleep(5000);
					mp.release();
			
					try {
						stopRecording();
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
					
			
			}  //end of try

			catch (InterruptedException e) {
									e.printStackTrace();
							} 

				  finally {
					  // Runs whether the script finished or was interrupted: it releases the wake
					  // lock and ends the whole process, so the activity never returns to the
					  // user.
					  threetimer.interrupt();
					  mWakeLock.release();
				    	android.os.Process.killProcess(android.os.Process.myPid());
				    }//end of finally
			} //end of run
		};
	// onCreate returns at once; the whole session runs on this thread.
	threetimer.start();
	}
	
	
	/**
	 * Drops any earlier recorder and builds a new one for the chosen option. The calls run in the
	 * order MediaRecorder requires: source, format, encoder, output file, prepare, start. An
	 * exception from prepare or start, such as an unwritable path, goes to the caller, which shows
	 * a toast.
	 */
	private void beginRecording() throws Exception {
	    ditchMediaRecorder();
	    File outFile = new File(MyMedia);
//MEDIA RECORDER SETTINGS  	    
	    if (dataReturned.equals("Android Audio NO noise")) {
	    mr = new MediaRecorder();
	    mr.setAudioSource(MediaRecorder.AudioSource.MIC);
	    // Writes raw AMR to match the .amr name.
	    mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
	    mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	    mr.setOutputFile(MyMedia);
	    mr.prepare();
	    mr.start();
	    }
	    
	    else if (dataReturned.equals("Android with White Noise")) { 
		    mr = new MediaRecorder();
		    mr.setAudioSource(MediaRecorder.AudioSource.MIC);
		    mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		    mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		    mr.setOutputFile(MyMedia);
		    mr.prepare();
		    mr.start();
			}
  // MP4 AUDIO WITH NOISE OR NO NOISE RECORDING
  else {
	    mr = new MediaRecorder();
	    mr.setAudioSource(MediaRecorder.AudioSource.MIC);
	    mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	    mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
	    // 44.1 kHz sampling at 96 kbps AAC inside an MPEG-4 container, matching the .m4a name
	    // chosen in onCreate.
	    mr.setAudioSamplingRate(44100);
	    mr.setAudioEncodingBitRate(96000);
	    mr.setOutputFile(MyMedia);
	    mr.prepare(); 
	    mr.start();
	    }
	}

	/**
	 * Only stops the recorder; releasing it is left to onPause or to the process ending.
	 */
	private void stopRecording() {
	    if (mr != null) {
	            mr.stop();
	    }
	}
	/**
	 * Releases the previous recorder, if there is one, before beginRecording assigns a new one.
	 */
	private void ditchMediaRecorder() {
	    if(mr != null) {
	            mr.release();
	    }
	}
	
	/**
	 * Back is routed to onPause, which ends the process, instead of finishing the activity
	 * normally.
	 */
	public void onBackPressed()
	{
	   onPause();
	}

	/**
	 * Frees the recorder and current player, interrupts the script thread and releases the wake
	 * lock. All of these share one try, so the first exception skips the rest; the process is
	 * killed afterward regardless.
	 */
	public void onPause() {
		super.onPause();
		try {
			if (mr != null) {
				mr.release();
			}
			mp.release();
			threetimer.interrupt();
			 mWakeLock.release();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	    	android.os.Process.killProcess(android.os.Process.myPid());

	}
}
