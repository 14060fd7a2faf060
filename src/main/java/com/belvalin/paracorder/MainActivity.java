/*
 * Lets the user pick an audio format option and keeps the choice in private shared preferences
 * under the key sharedString. On creation the stored label, or a default text when none is saved,
 * is shown in the tvCurrentCodec view, and then a listener is attached to the radio group. Each
 * radio selection writes a fixed label for that button. The view text is not updated on selection,
 * so the new label appears only the next time the activity is created.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener{

    RadioGroup codecList;
    TextView setcodec, dataResults;
    SharedPreferences someData;
    public static String filename = "MySharedString";
    String sharedData, setData;
    Button returnData;

    @Override
    protected void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        setContentView(R.layout.file_search);

        // Must run before the text is set below, since it looks up dataResults; otherwise setText
        // would hit a null field.
        setupVariables();
        someData = getSharedPreferences(filename, MODE_PRIVATE);
        String dataReturned = someData.getString("sharedString", "Default MP4 no background noise");
        dataResults.setText(dataReturned);
        someData = getSharedPreferences(filename, MODE_PRIVATE);
        initialize();
    }


    private void setupVariables() {
        dataResults = (TextView) findViewById(R.id.tvCurrentCodec);
    }


    private void initialize() {
        setcodec = (TextView) findViewById(R.id.tvCurrentCodec);
        codecList = (RadioGroup) findViewById(R.id.rgAnswers);
        codecList.setOnCheckedChangeListener(this);


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching none of the four buttons writes nothing; commit() saves synchronously and
        // replaces any earlier label.
        switch (checkedId) {
            case R.id.rMp4:
                sharedData = "MP4 Audio NO noise";
                SharedPreferences.Editor editor = someData.edit();
                editor.putString("sharedString", sharedData);
                editor.commit();
                break;
            case R.id.rAnd:
                sharedData = "Android Audio NO noise";
                SharedPreferences.Editor editor1 = someData.edit();
                editor1.putString("sharedString", sharedData);
                editor1.commit();
                break;
            case R.id.rMp4WN:
                sharedData = "MP4 with White Noise";
                SharedPreferences.Editor editor2 = someData.edit();
                editor2.putString("sharedString", sharedData);
                editor2.commit();
                break;
            case R.id.rAndWN:
                sharedData = "Android with White Noise";
                SharedPreferences.Editor editor3 = someData.edit();
                editor3.putString("sharedString", sharedData);
                editor3.commit();
                break;


        }

    }

}
