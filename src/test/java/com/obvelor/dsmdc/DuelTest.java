/*
 * Robolectric tests that drive the duel setup form and the duel screen through real view clicks
 * and check what the views then show. The duel helper fills in the form, clicks Duel, takes the
 * intent that click started and builds DuelScreen from it into the screen field, so it must run
 * before press and assertShows, which both act on that field. The SIDES table lets each test run
 * the same presses and checks for both players by picking a column with the index constants.
 */
package com.obvelor.dsmdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class DuelTest
{
    // Each side's -1, +1, -5, +5, +poison and -poison buttons, its life and poison views, and the
    // wins view of the other side, which its losses credit.
    static final int MINUS_ONE = 0, PLUS_ONE = 1, MINUS_FIVE = 2, PLUS_FIVE = 3, PLUS_POISON = 4, MINUS_POISON = 5,
            HP = 6, POISON = 7, OTHER_WINS = 8;
    /**
     * Row 0 is player one and row 1 is player two; the OTHER_WINS column holds the opponent's wins
     * view, so a loss on row 0 is checked on tvPlayerTwoWins.
     */
    static final int[][] SIDES = {
            {R.id.bPlayerOneMinusOneHp, R.id.bPlayerOnePlusOneHp, R.id.bPlayerOneMinusFiveHp, R.id.bPlayerOnePlusFiveHp,
                    R.id.bPlayerOnePlusPoison, R.id.bPlayerOneMinusPoison, R.id.tvPlayerOneHp,
                    R.id.tvPlayerOnePoisonCounters, R.id.tvPlayerTwoWins},
            {R.id.bPlayerTwoMinusOneHp, R.id.bPlayerTwoPlusOneHp, R.id.bPlayerTwoMinusFiveHp, R.id.bPlayerTwoPlusFiveHp,
                    R.id.bPlayerTwoPlusPoison, R.id.bPlayerTwoMinusPoison, R.id.tvPlayerTwoHp,
                    R.id.tvPlayerTwoPoisonCounters, R.id.tvPlayerOneWins}};
    /**
     * Three views per side, expected shown when the poison box is ticked and not visible when it
     * is not.
     */
    static final int[] POISON_VIEWS = {R.id.tvPlayerOnePoisonCounters, R.id.bPlayerOnePlusPoison,
            R.id.bPlayerOneMinusPoison, R.id.tvPlayerTwoPoisonCounters, R.id.bPlayerTwoPlusPoison,
            R.id.bPlayerTwoMinusPoison};

    /**
     * JUnit builds a new test instance for each test method, so every test starts from a freshly
     * set up form.
     */
    DuelSetup setup = Robolectric.buildActivity(DuelSetup.class).setup().get();
    /**
     * Null until duel runs.
     */
    DuelScreen screen;

    /** Fills in the setup form, presses Duel and opens the DuelScreen that it started. */
    void duel(String one, String two, boolean poison)
    {
        ((EditText) setup.findViewById(R.id.etPlayerOneName)).setText(one);
        ((EditText) setup.findViewById(R.id.etPlayerTwoName)).setText(two);
        ((CheckBox) setup.findViewById(R.id.cbPoisonCounters)).setChecked(poison);
        setup.findViewById(R.id.bDuelSubmit).performClick();
        // Building DuelScreen from the intent the click produced means the names and poison flag
        // reach it the same way they do in the app.
        Intent started = shadowOf(setup).getNextStartedActivity();
        screen = Robolectric.buildActivity(DuelScreen.class, started).setup().get();
    }

    /**
     * A count of zero clicks nothing.
     */
    void press(int id, int times)
    {
        for(int i = 0; i < times; i++)
            screen.findViewById(id).performClick();
    }

    void assertShows(String expected, int id)
    {
        // getText returns a CharSequence, so it is turned into a String before comparing with the
        // expected text.
        assertEquals(expected, ((TextView) screen.findViewById(id)).getText().toString());
    }

    /** Player one loses a duel on life, player two takes 3 poison and 1 damage. */
    void playADuel()
    {
        duel("Ann", "Bob", true);
        // Four presses of minus five take player one from 20 to 0, which credits player two a win;
        // the poison and damage then leave player two at 19 life and 3 poison so a reset is
        // observable.
        press(R.id.bPlayerOneMinusFiveHp, 4);
        press(R.id.bPlayerTwoPlusPoison, 3);
        press(R.id.bPlayerTwoMinusOneHp, 1);
        assertShows("Wins: 1", R.id.tvPlayerTwoWins);
    }

    void assertFreshDuel()
    {
        assertShows("Ann", R.id.tvPlayerOneName);
        assertShows("Bob", R.id.tvPlayerTwoName);
        for(int[] side : SIDES)
        {
            // Every side is expected to start at 20 life and 0 poison.
            assertShows("20", side[HP]);
            assertShows("0", side[POISON]);
        }
    }

    @Test
    public void launcherStartsTheSetupForm()
    {
        // Resolving the launch intent through the package manager checks which activity the
        // manifest declares as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obvelor.dsmdc");
        assertEquals(DuelSetup.class.getName(), launch.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(DuelSetup.class, launch).setup().get();
        assertEquals("Duel Setup", started.getActionBar().getTitle());
        for(int id : new int[] {R.id.tvWelcome, R.id.etPlayerOneName, R.id.etPlayerTwoName, R.id.cbPoisonCounters, R.id.bDuelSubmit})
            assertTrue(started.findViewById(id).isShown());
    }

    @Test
    public void duelOpensWithNamesLifeAndPoison()
    {
        duel("Ann", "Bob", true);
        assertFreshDuel();
        assertShows("Wins: 0", R.id.tvPlayerOneWins);
        assertShows("Wins: 0", R.id.tvPlayerTwoWins);
        // isShown is true only when the view and all of its ancestors are visible.
        for(int id : POISON_VIEWS)
            assertTrue(screen.findViewById(id).isShown());
    }

    @Test
    public void emptyNamesGetDefaultsAndUntickedBoxHidesPoison()
    {
        duel("", "", false);
        assertShows("Player One", R.id.tvPlayerOneName);
        assertShows("Player Two", R.id.tvPlayerTwoName);
        for(int id : POISON_VIEWS)
            assertNotEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
    }

    @Test
    public void lifeButtonsCountAndZeroCreditsTheOtherSide()
    {
        duel("Ann", "Bob", false);
        for(int[] side : SIDES)
        {
            // Trace per side: 20, minus one 19, plus one 20, minus five 15, two plus five 25, four
            // minus five 5, five minus one 0, which scores one win for the opponent.
            press(side[MINUS_ONE], 1);
            assertShows("19", side[HP]);
            press(side[PLUS_ONE], 1);
            assertShows("20", side[HP]);
            press(side[MINUS_FIVE], 1);
            assertShows("15", side[HP]);
            press(side[PLUS_FIVE], 2);
            assertShows("25", side[HP]);
            press(side[MINUS_FIVE], 4);
            press(side[MINUS_ONE], 5);
            assertShows("0", side[HP]);
            assertShows("Wins: 1", side[OTHER_WINS]);
        }
    }

    @Test
    public void lossesStopAtZeroAndMinusFiveClampsAndScores()
    {
        duel("Ann", "Bob", false);
        for(int[] side : SIDES)
        {
            // Three minus five leave 5, two minus one leave 3, and one more minus five would reach
            // -2 but is expected to stop at 0 and score once.
            press(side[MINUS_FIVE], 3);
            press(side[MINUS_ONE], 2);
            press(side[MINUS_FIVE], 1);
            assertShows("0", side[HP]);
            assertShows("Wins: 1", side[OTHER_WINS]);
            // Presses at 0 must neither go below 0 nor score a second time.
            press(side[MINUS_ONE], 1);
            press(side[MINUS_FIVE], 1);
            assertShows("0", side[HP]);
            assertShows("Wins: 1", side[OTHER_WINS]);
            // Climbing to 1 and falling back to 0 counts as a new loss, so the opponent reaches 2.
            press(side[PLUS_ONE], 1);
            press(side[MINUS_ONE], 1);
            assertShows("Wins: 2", side[OTHER_WINS]);
        }
    }

    @Test
    public void poisonButtonsCount()
    {
        duel("Ann", "Bob", true);
        for(int[] side : SIDES)
        {
            press(side[PLUS_POISON], 2);
            assertShows("2", side[POISON]);
            press(side[MINUS_POISON], 1);
            assertShows("1", side[POISON]);
        }
    }

    @Test
    public void poisonStaysWithinZeroToTenAndTheTenthScores()
    {
        duel("Ann", "Bob", true);
        for(int[] side : SIDES)
        {
            // Nine poison do not score; of the next two presses the count stops at 10 and only the
            // tenth scores.
            press(side[PLUS_POISON], 9);
            assertShows("Wins: 0", side[OTHER_WINS]);
            press(side[PLUS_POISON], 2);
            assertShows("10", side[POISON]);
            assertShows("Wins: 1", side[OTHER_WINS]);
            // Dropping to 9 and returning to 10 scores again.
            press(side[MINUS_POISON], 1);
            press(side[PLUS_POISON], 1);
            assertShows("Wins: 2", side[OTHER_WINS]);
            // Eleven presses from 10 must stop at 0, not go negative.
            press(side[MINUS_POISON], 11);
            assertShows("0", side[POISON]);
        }
    }

    @Test
    public void nextDuelResetsLifeAndPoisonAndKeepsWins()
    {
        playADuel();
        // bRefresh starts the next duel with the same players.
        press(R.id.bRefresh, 1);
        assertFreshDuel();
        assertShows("Wins: 1", R.id.tvPlayerTwoWins);
    }

    @Test
    public void newGameClearsWinsAndResetsTheDuel()
    {
        playADuel();
        // bNewGame also clears the win counts.
        press(R.id.bNewGame, 1);
        assertFreshDuel();
        assertShows("Wins: 0", R.id.tvPlayerTwoWins);
    }

    @Test
    public void bothScreensOfferSettings()
    {
        duel("Ann", "Bob", false);
        for(Activity activity : new Activity[] {setup, screen})
        {
            // A RoboMenu lets onCreateOptionsMenu inflate each activity's menu so its items can be
            // looked up; screen exists only because duel ran first.
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
        }
    }
}
