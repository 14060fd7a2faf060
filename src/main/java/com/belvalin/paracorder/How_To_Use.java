/*
 * Shows the howtouse layout when opened; it has no other behaviour.
 */
package com.belvalin.paracorder;

import android.app.Activity;
import android.os.Bundle;

public class How_To_Use extends Activity {

    @Override
    protected void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        setContentView(R.layout.howtouse);
    }
}
