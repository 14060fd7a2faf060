/*
 * Starts the platform speech recognizer when the evpspeak button is pressed and lists the
 * recognized text candidates in the evpwri list. The request code check ties each result back to
 * this request; results with another code or a non-OK status leave the list unchanged.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class ParaDictation extends Activity implements OnClickListener {

    static final int check=1234;
    ListView lv;
    @Override
    protected void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        setContentView(R.layout.evp_write);


        lv = (ListView) findViewById(R.id.evpwri);
        Button b=(Button)findViewById(R.id.evpspeak);
        b.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent i=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        i.putExtra(RecognizerIntent.EXTRA_PROMPT,"Please purchase the full version");
        // Asks the recognizer to treat 1000 ms of silence as the end of input.
        i.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", new Long(1000));

        startActivityForResult(i,check);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==check && resultCode==RESULT_OK)
        {
            ArrayList<String> results=data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Each new result replaces the previous adapter, so only the latest set of candidates
            // is shown.
            lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,results));


        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
