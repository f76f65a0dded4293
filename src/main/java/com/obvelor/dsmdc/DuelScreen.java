/*
 * Keeps score for a two-player duel: life totals that start at 20, optional poison counters capped
 * at 10, and a win tally for each side. onCreate reads the player names and the poison flag from
 * the launching intent's extras, binds every view and registers this activity as the one click
 * listener for all buttons. onClick then switches on the clicked view's id, changes the matching
 * int field and rewrites its TextView by hand, so each total and its label stay in step only
 * because every case updates both. A win goes to the opponent at the moment a total reaches a
 * losing value: life reaching 0 or poison reaching 10.
 */
package com.obvelor.dsmdc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Acts as the single OnClickListener for every button on the screen, so each press ends up in
 * onClick below.
 */
public class DuelScreen extends Activity implements View.OnClickListener
{

    /**
     * Life, poison and reset buttons for both sides; each is wired to this activity in onCreate
     * and told apart by its id in onClick.
     */
    Button playerOneMinusOne, playerOneMinusFive, playerOnePlusOne, playerOnePlusFive, playerOnePlusPoison,
            playerOneMinusPoison, playerTwoMinusOne, playerTwoMinusFive, playerTwoPlusOne, playerTwoPlusFive,
            playerTwoMinusPoison, playerTwoPlusPoison, newGame;

    ImageButton refreshGame;
    /**
     * Each HP, poison and wins label shows one of the int totals below and is rewritten only where
     * that total changes.
     */
    TextView playerOneName, playerOneHp, playerOneWins, playerOnePoison, playerTwoName, playerTwoHp, playerTwoWins, playerTwoPoison;

    /**
     * Names shown for each side, taken from the extras, or a default label when the entered text
     * is empty.
     */
    String playOneName, playTwoName;
    /**
     * Live game state: life starts at 20 and poison at 0, the same values the new-game and refresh
     * cases restore; the win counts survive a refresh.
     */
    int playerOneHpTotal = 20, playerTwoHpTotal = 20, playerOnePoisonTotal = 0, playerTwoPoisonTotal = 0, playerOneWinsTotal = 0, playerTwoWinsTotal = 0;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duel_screen);

        Bundle passedVars = getIntent().getExtras();
        // A blank name field on the setup screen arrives as an empty string and falls back to a
        // generic label, e.g. an empty first field shows Player One.
        if(passedVars.getString("plOneName").length() == 0)
        {
            playOneName = "Player One";
        }

        else
        {
            playOneName = passedVars.getString("plOneName");
        }

        if(passedVars.getString("plTwoName").length() == 0)
        {
            playTwoName = "Player Two";
        }

        else
        {
            playTwoName = passedVars.getString("plTwoName");
        }


        playerOneName = findViewById(R.id.tvPlayerOneName);
        // Only the names and starting life get text here; the wins and poison labels keep their
        // layout text until a counter first changes.
        playerOneName.setText("" + playOneName);

        playerOneHp = findViewById(R.id.tvPlayerOneHp);
        playerOneHp.setText("" + playerOneHpTotal);

        playerOneWins = findViewById(R.id.tvPlayerOneWins);

        playerOnePoison = findViewById(R.id.tvPlayerOnePoisonCounters);

        playerTwoName = findViewById(R.id.tvPlayerTwoName);
        playerTwoName.setText("" + playTwoName);

        playerTwoHp = findViewById(R.id.tvPlayerTwoHp);
        playerTwoHp.setText("" + playerTwoHpTotal);

        playerTwoWins = findViewById(R.id.tvPlayerTwoWins);

        playerTwoPoison = findViewById(R.id.tvPlayerTwoPoisonCounters);

        playerOneMinusOne = findViewById(R.id.bPlayerOneMinusOneHp);
        playerOneMinusFive = findViewById(R.id.bPlayerOneMinusFiveHp);
        playerOnePlusOne = findViewById(R.id.bPlayerOnePlusOneHp);
        playerOnePlusFive = findViewById(R.id.bPlayerOnePlusFiveHp);
        playerOneMinusPoison = findViewById(R.id.bPlayerOneMinusPoison);
        playerOnePlusPoison = findViewById(R.id.bPlayerOnePlusPoison);

        playerTwoMinusOne = findViewById(R.id.bPlayerTwoMinusOneHp);
        playerTwoMinusFive = findViewById(R.id.bPlayerTwoMinusFiveHp);
        playerTwoPlusOne = findViewById(R.id.bPlayerTwoPlusOneHp);
        playerTwoPlusFive = findViewById(R.id.bPlayerTwoPlusFiveHp);
        playerTwoMinusPoison = findViewById(R.id.bPlayerTwoMinusPoison);
        playerTwoPlusPoison = findViewById(R.id.bPlayerTwoPlusPoison);

        newGame = findViewById(R.id.bNewGame);

        refreshGame = findViewById(R.id.bRefresh);

        // The poison label and buttons for both players are shown only when the setup checkbox was
        // ticked; with no else branch, they otherwise keep the visibility the layout gives them.
        if(passedVars.getBoolean("pCounters") == true)
        {
            playerOnePoison.setVisibility(View.VISIBLE);
            playerOneMinusPoison.setVisibility(View.VISIBLE);
            playerOnePlusPoison.setVisibility(View.VISIBLE);
            playerTwoPoison.setVisibility(View.VISIBLE);
            playerTwoPlusPoison.setVisibility(View.VISIBLE);
            playerTwoMinusPoison.setVisibility(View.VISIBLE);
        }

        // Every button shares this listener, so a new button needs both a registration here and a
        // matching case in onClick.
        playerOneMinusOne.setOnClickListener(this);
        playerOneMinusFive.setOnClickListener(this);
        playerOnePlusOne.setOnClickListener(this);
        playerOnePlusFive.setOnClickListener(this);
        playerOneMinusPoison.setOnClickListener(this);
        playerOnePlusPoison.setOnClickListener(this);

        playerTwoMinusOne.setOnClickListener(this);
        playerTwoMinusFive.setOnClickListener(this);
        playerTwoPlusOne.setOnClickListener(this);
        playerTwoPlusFive.setOnClickListener(this);
        playerTwoMinusPoison.setOnClickListener(this);
        playerTwoPlusPoison.setOnClickListener(this);

        newGame.setOnClickListener(this);

        refreshGame.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_duel_screen, menu);
        return true;
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            //Player one -1
            case R.id.bPlayerOneMinusOneHp:
                // The > 0 guard keeps life from going negative and stops a player already at 0
                // from awarding the opponent a second win.
                if(playerOneHpTotal > 0)
                {
                    playerOneHpTotal--;
                    // The win is credited exactly when life lands on 0, e.g. 1 drops to 0 and
                    // player two's wins go from 0 to 1.
                    if(playerOneHpTotal == 0)
                    {
                        playerTwoWinsTotal++;
                        playerTwoWins.setText("Wins: " + playerTwoWinsTotal);
                    }
                    playerOneHp.setText("" + playerOneHpTotal);
                }
                break;

            //Player one +1
            case R.id.bPlayerOnePlusOneHp:
                // Life gain has no upper bound, so a total can rise above the starting 20.
                playerOneHpTotal++;
                playerOneHp.setText("" + playerOneHpTotal);
                break;

            //Player one -5
            case R.id.bPlayerOneMinusFiveHp:
                if(playerOneHpTotal > 0)
                {
                    playerOneHpTotal -= 5;
                    // Clamping to 0 lets the == 0 check below award the win even when 5
                    // overshoots, e.g. 3 - 5 = -2, clamped to 0, and player two gains a win.
                    if(playerOneHpTotal < 0)
                        playerOneHpTotal = 0;
                    if(playerOneHpTotal == 0)
                    {
                        playerTwoWinsTotal++;
                        playerTwoWins.setText("Wins: " + playerTwoWinsTotal);
                    }
                    playerOneHp.setText("" + playerOneHpTotal);
                }
                break;

            //Player one +5
            case R.id.bPlayerOnePlusFiveHp:
                // For example, 20 + 5 shows 25; there is no ceiling.
                playerOneHpTotal += 5;
                playerOneHp.setText("" + playerOneHpTotal);
                break;

            //Player one +1 poison, ten counters lose the game
            case R.id.bPlayerOnePlusPoison:
                // Poison stops at 10: the tenth counter (9 to 10) gives the opponent a win, and
                // later presses do nothing until a counter is removed.
                if(playerOnePoisonTotal < 10)
                {
                    playerOnePoisonTotal++;
                    if(playerOnePoisonTotal == 10)
                    {
                        playerTwoWinsTotal++;
                        playerTwoWins.setText("Wins: " + playerTwoWinsTotal);
                    }
                    playerOnePoison.setText("" + playerOnePoisonTotal);
                }
                break;

            case R.id.bPlayerOneMinusPoison:
                // Removing poison never goes below 0 and never takes back a win already awarded.
                if(playerOnePoisonTotal > 0)
                {
                    playerOnePoisonTotal--;
                    playerOnePoison.setText("" + playerOnePoisonTotal);
                }
                break;

            //Player two -1
            case R.id.bPlayerTwoMinusOneHp:
                // Mirrors the player-one cases with the sides swapped, so player two's losses
                // credit player one's wins.
                if(playerTwoHpTotal > 0)
                {
                    playerTwoHpTotal--;
                    if(playerTwoHpTotal == 0)
                    {
                        playerOneWinsTotal++;
                        playerOneWins.setText("Wins: " + playerOneWinsTotal);
                    }
                    playerTwoHp.setText("" + playerTwoHpTotal);
                }
                break;

            //Player two +1
            case R.id.bPlayerTwoPlusOneHp:
                playerTwoHpTotal++;
                playerTwoHp.setText("" + playerTwoHpTotal);
                break;

            //Player two -5
            case R.id.bPlayerTwoMinusFiveHp:
                if(playerTwoHpTotal > 0)
                {
                    playerTwoHpTotal -= 5;
                    if(playerTwoHpTotal < 0)
                        playerTwoHpTotal = 0;
                    if(playerTwoHpTotal == 0)
                    {
                        playerOneWinsTotal++;
                        playerOneWins.setText("Wins: " + playerOneWinsTotal);
                    }
                    playerTwoHp.setText("" + playerTwoHpTotal);
                }
                break;

            //Player two +5
            case R.id.bPlayerTwoPlusFiveHp:
                playerTwoHpTotal += 5;
                playerTwoHp.setText("" + playerTwoHpTotal);
                break;

            // Same 10-counter cap as player one; reaching 10 credits player one.
            case R.id.bPlayerTwoPlusPoison:
                if(playerTwoPoisonTotal < 10)
                {
                    playerTwoPoisonTotal++;
                    if(playerTwoPoisonTotal == 10)
                    {
                        playerOneWinsTotal++;
                        playerOneWins.setText("Wins: " + playerOneWinsTotal);
                    }
                    playerTwoPoison.setText("" + playerTwoPoisonTotal);
                }
                break;

            case R.id.bPlayerTwoMinusPoison:
                if(playerTwoPoisonTotal > 0)
                {
                    playerTwoPoisonTotal--;
                    playerTwoPoison.setText("" + playerTwoPoisonTotal);
                }
                break;

            // Full reset: the wins go back to 0 along with life and poison, and control then
            // carries on into the refresh case, which sets life and poison to the same values
            // again.
            case R.id.bNewGame:
                playerOneWinsTotal = 0;
                playerOneWins.setText("Wins: " + playerOneWinsTotal);

                playerOneHpTotal = 20;
                playerOneHp.setText("" + playerOneHpTotal);

                playerOnePoisonTotal = 0;
                playerOnePoison.setText("" + playerOnePoisonTotal);

                playerTwoWinsTotal = 0;
                playerTwoWins.setText("Wins: " + playerTwoWinsTotal);

                playerTwoHpTotal = 20;
                playerTwoHp.setText("" + playerTwoHpTotal);

                playerTwoPoisonTotal = 0;
                playerTwoPoison.setText("" + playerTwoPoisonTotal);

            // Starts a new round but keeps the win tallies: life returns to 20 and poison to 0 for
            // both players.
            case R.id.bRefresh:
                playerOneHpTotal = 20;
                playerOneHp.setText("" + playerOneHpTotal);
                playerOnePoisonTotal = 0;
                playerOnePoison.setText("" + playerOnePoisonTotal);
                playerTwoHpTotal = 20;
                playerTwoHp.setText("" + playerTwoHpTotal);
                playerTwoPoisonTotal = 0;
                playerTwoPoison.setText("" + playerTwoPoisonTotal);
                break;

            // Clicks from any other view are ignored.
            default:
                break;

        }
    }
}
