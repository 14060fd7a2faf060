package com.belvalin.paracorder;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Web_Info extends Activity {
	/** Called when the activity is first created. */
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_info);
		WebView albrow=(WebView) findViewById(R.id.webal);
		// This only runs a reload script; the next loadUrl replaces it with the info page.
		albrow.loadUrl("javascript:window.location.reload( true )");
		albrow.loadUrl("http://www.ghostapp.example/info/");	

	}//end of oncreate method
}//end of program
