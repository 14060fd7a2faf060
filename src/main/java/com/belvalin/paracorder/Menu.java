/*
 * Lists six screen names and, when one is clicked, opens the activity whose class in this package
 * has that name, found by reflection. The list text and the class names must stay in step, since
 * the clicked text itself becomes the class name. An options menu inflated from mymenu offers four
 * more screens, each opened by a custom intent action string, so those screens must be registered
 * for those actions or startActivity throws.
 */
package com.belvalin.paracorder;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Menu extends ListActivity {

    /**
     * Each entry must match a class name in com.belvalin.paracorder exactly, including case.
     */
    String[] alclasses = new String[] {"StandardEVP", "IntenseEVP", "ContinuousEVP", "ParaDictation", "YesNo", "SacredSound"};
    @Override
    protected void onCreate(Bundle AlGhost) {
        super.onCreate(AlGhost);
        registerForContextMenu(getListView());
        getListView().setBackgroundResource(android.R.color.darker_gray);
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, alclasses));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id){
        super.onListItemClick(l, v, position, id);
        String albot = alclasses[position];
        try {
            // For example, position 1 gives com.belvalin.paracorder.IntenseEVP. An unknown name
            // only prints the stack trace and opens nothing.
            Class alMenuclass = Class.forName("com.belvalin.paracorder." + albot);
            Intent menuIntent = new Intent(Menu.this, alMenuclass);
            startActivity(menuIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent i, d, s, l;
        // Any other item id starts nothing; every path returns false.
        switch (item.getItemId()) {

            case R.id.menuhtu:
                i = new Intent("com.belvalin.paracorder.HOW_TO_USE");
                startActivity(i);
                break;
            case R.id.menuac:
                d = new Intent("com.belvalin.paracorder.AUDIO_CHECK");
                startActivity(d);
                break;
            case R.id.menuwi:
                s = new Intent("com.belvalin.paracorder.WEB_INFO");
                startActivity(s);
                break;
            case R.id.menuft:
                l = new Intent("com.belvalin.paracorder.MAINACTIVITY");
                startActivity(l);
                break;



        }
        return false;
    }
}
