package io.github.DrareZo.CustomRPSSysyemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user profile state: game setting strings, an ignore list, and the timer and log flags. Timer
 * defaults to false.
 */
public class CRPSProfileData 
{
    private boolean timer;
    private boolean logValue = false;

    private List<String> gameSettings = new ArrayList<String>();

    //Names of the players the user wants to ignore.
    private List<String> ignoreList = new ArrayList<String>();

    /**
     * This adds a game config to gameSettings
     * That will be saved in the user profile.
     * 
     * @param The gameConfig that will be added.
     */
    public void addGameSetting(String gameConfig)
    {
        // Stored in lowercase, so "(BigBang)/..." is kept as "(bigbang)/..." and must be looked up
        // as "bigbang".
        gameSettings.add(gameConfig.toLowerCase());
    }

    /**
     * Returns the live list, unlike getIgnoreList, which returns a copy.
     */
    public List<String> getAllGameSettings() { return gameSettings; }

    /**
     * This removes the game config in the user profile.
     * 
     * @param The game name to be removed.
     * @return Returns the item removed or not_found
     */
    public String removeGameSettingWithName(final String gameName)
    {
        // The name is the text before the first "/" with all parentheses removed. For example,
        // "(rps)/(rock,scissors)" gives "rps".
        int count = 0;
        for (String s : gameSettings)
        {
            String temp = s.replace("(", "");
            temp = temp.replace(")", "");
            temp = temp.split("/")[0];

            if (temp.equals(gameName))
            {
                // Returning right after the remove avoids the ConcurrentModificationException that
                // the next for-each step would throw.
                gameSettings.remove(count);
                return s;
            }
            count++;
        }
        // A sentinel string rather than null. Callers compare against "not_found".
        return "not_found";
    }

    public String getGameSettingWithName(final String gameName)
    {
        for (String s : gameSettings)
        {
            String temp = s.replace("(", "");
            temp = temp.replace(")", "");
            temp = temp.split("/")[0];

            if (temp.equals(gameName))
            {
                return s;
            }
        }
        return "not_found";
    }

    /**
     * This removes all games from the user profile.
     */
    public void removeAllGameSetting()
    {
        gameSettings.clear();
    }

    /**
     * Checks to see if the provided name is on the list
     * of players the user wanted to be ignored.
     * @param The name of the player.
     * @return True if on the list, false if not.
     */
    public boolean isPlayerOnIgnoreList(final String player)
    {
        for (int i = 0; i < ignoreList.size(); i++)
        {
            if (ignoreList.get(i).equals(player))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds/Removes the given player to the list based on if they are on the list or not.
     * @param The name of the player.
     * @Return False if added, true if removed.
     */
    public boolean playerToIgnore(final String player)
    {
        // Toggles the name: it removes the first match and returns true, or appends and returns
        // false.
        for (int i = 0; i < ignoreList.size(); i++)
        {
            if (ignoreList.get(i).equals(player))
            {
                ignoreList.remove(i);
                return true;
            }
        }
        ignoreList.add(player);
        return false;
    }

    public List<String> getIgnoreList()
    {
        return new ArrayList<String>(ignoreList);
    }

    /**
     * Gets the value for the player setting
     * that determines auto check-in options
     * @return A boolean giving the value
     */
    public boolean getTimerSetting()
    {
        return timer;
    }

    /**
     * This sets the option used for when a player starts the plugin
     * about using the time based options.
     * @param The boolean value true, or false.
     */
    public void setTimerSetting(final boolean val)
    {
        timer = val;
    }

    /**
     * Used to turn on/off logging for the CustomPRS plugin.
     * 
     * @param logging Boolean value for on or off.
     */
    public void setIsLogging(boolean logging)
    {
        this.logValue = logging;
    }

    /**
     * Is logging currently enabled.
     * 
     * @return If logging is enabled then true is returned.
     */
    public boolean getLogValue()
    {
        return logValue;
    }
}
