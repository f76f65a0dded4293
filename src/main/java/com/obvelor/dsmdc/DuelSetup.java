/*
 * Collects the two player names and the poison-counter choice, then starts the duel screen with
 * them as intent extras. The button's listener reads the fields only when pressed, so whatever is
 * typed at that moment is sent, empty text included, and the duel screen replaces empty names with
 * defaults.
 */
package com.obvelor.dsmdc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class DuelSetup extends Activity
{

    EditText playerOneName, playerTwoName;
    CheckBox poisonCounters;
    Button duelSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duel_setup);

        playerOneName = findViewById(R.id.etPlayerOneName);
        playerTwoName = findViewById(R.id.etPlayerTwoName);

        poisonCounters = findViewById(R.id.cbPoisonCounters);

        duelSubmit = findViewById(R.id.bDuelSubmit);
        // The extra keys plOneName, plTwoName and pCounters must match the keys DuelScreen reads
        // in its onCreate.
        duelSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent duelScreen = new Intent(getApplicationContext(), DuelScreen.class);
                duelScreen.putExtra("plOneName", playerOneName.getText().toString());
                duelScreen.putExtra("plTwoName", playerTwoName.getText().toString());
                duelScreen.putExtra("pCounters", poisonCounters.isChecked());
                // The setup activity is not finished, so backing out of the duel screen returns
                // here.
                startActivity(duelScreen);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_duel_setup, menu);
        return true;
    }
}
