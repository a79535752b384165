package io.github.DrareZo.CustomRPSSysyemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Custom Rock, Paper, Scissors
 * 
 * Feel free to come up with your own RPS in game logic. 
 *
 * Rock /rock
 * Paper /paper
 * Scissors /scissors
 * 
 */
public class CRPSResult {

    private String player;          //The name of the player
    private String move;            //The players choice
    /**
     * Set only when the first comma entry of the code equals the move.
     */
    private String myCodeName;
    private List<String> beatValues = new ArrayList<String>();
    private String errorCode = "";

    private int win = 0;
    private int draw = 0;
    private int loss = 0;

    private double overAllScore = 0.0;
    /**
     * Starts as true. CRPSGame treats results left with kill set to true as non-winners.
     */
    private boolean kill = true;
    private boolean  wasKilled = false;

    /**
     * A player result in the game of RPS.
     * 
     * @param The player name.
     * @param The player move option name ("rock").
     * @param The move code for the player of multiple moves allowed as only the first gets used
     */
    public CRPSResult(String player, String move, final String gameCode)
    {
        this.player = player;
        this.move = move;
        this.setMoveOptionCode(gameCode);
    }

    /**
     * Sets the move option code for my players choice.
     * @param The move code for the player of multiple moves allowed as only the first gets used
     */
    public void setMoveOptionCode(final String title)
    {
        // The sentinel passes straight through with no beat values.
        if (title.equals("error-name-not-found")) { myCodeName = "error-name-not-found"; return; }
        
        // The code is "move,beaten,...". For example, "rock,scissors" gives myCodeName "rock" and
        // beatValues ["scissors"].
        String[] format = title.split(",");
        // A code for a different move is ignored and leaves beatValues unchanged. This lets every
        // code of a game be offered to each result.
        if (!format[0].equals(this.move)) { return; }
        myCodeName = format[0];
        for (int i = 1; i < format.length; i++)
        {
            beatValues.add(format[i]);
        }

        if (!this.move.equals(myCodeName))
        {
            myCodeName = "error-name-not-found";
        }
    }

    /**
     * Does the given string equal this players move?
     * @param The code to test for.
     * @return True if the code equals, false if not.
     */
    public boolean doYouEqual(final String move)
    {
        if (myCodeName.equals(move))
        {
            return true;
        }
        return false;
    }

    /**
     * Do you beat me with the given move.
     * @param The code to test for.
     * @return True if the code gives a win, false if not.
     */
    public boolean doYouBeatMe(final String loss)
    {
        // True when the given code is one of this move's beat values.
        for (String s : beatValues)
        {
            if (s.equals(loss))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This sets up the results of all games as they each player 
     * final score is worked out and set.
     * 
     * @param the number this player won
     * @param the number this player drew
     * @param the number this player loss
     */
    public void setResult(final int win, final int draw, final int loss)
    {
        // Stored as given, with no check on sign or totals.
        this.win = win;
        this.draw = draw;
        this.loss = loss;
    }

    /**
     * Returns the player move as a string.
     * @return The player move as as string.
     */
    public String getPlayerMove() { return move; }

    /**
     * Returns the player name as a string.
     * @return The player name as a string.
     */
    public String getPlayerName() { return player; }

    /**
     * If an error occur this will hold the message or if 
     * no error has occur this will be empty.
     * @return A String of the error or empty.
     */
    public String getErrorCode() { return errorCode; }

    /**
     * Returns the number of wins.
     * @return The number of wins.
     */
    public int getWins() { return win; }

    /**
     * Returns the number of draws.
     * @return The number of draws.
     */
    public int getDraws() { return draw; }

    /**
     * Returns the number of losses.
     * @return The number of losses.
     */
    public int getLoss() { return loss; }

    /**
     * Returns a list of strings of what this will beat.
     * @return A list of strings.
     */
    public List<String> getBeatValues() { return beatValues; }

    /**
     * Sets the player overall score.
     * @param The player overall score
     */
    public void setOverAllScore(final double score)
    {
        overAllScore = score;
    }

    /**
     * Returns the player overall score.
     * @return The player overall score
     */
    public int getOverAllScore()
    {
        // Truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        return (int)(overAllScore);
    }

    public boolean isKill() { return kill; }
    public void setKill(boolean kill) { this.kill = kill; }

    public boolean isWasKilled() { return wasKilled; }
    public void setWasKilled(boolean wasKilled) { this.wasKilled = wasKilled; }
}
