package io.github.DrareZo.CustomRPSSysyemData;

import io.github.DrareZo.CustomRPSEndGame.CRPSEndGame;
import io.github.DrareZo.CustomRPSPlugin.CustomRPSLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * 
 * The class used to handle interaction with the data structure
 * and code for CustomRPSLite
 *
 */
public class CRPSGame {

    private GameData gameData;
    List<String> activePlayers = new ArrayList<String>();
    /**
     * True when no plugin is given. It then suppresses the info log lines and is passed on to
     * CRPSEndGame.
     */
    boolean nunit = false;

    // First string is the name of the player, second is the option code.
    private HashMap<String, String> moves = new HashMap<String, String>();

    private List<CRPSResult> results;

    private Logger log;
    private CRPSEndGame endGame;
    /**
     * Counts down by one per checkIn call, starting at 180 and never going below zero.
     */
    private int checkIns = 180;

    /**
     * Class constructor used to create a new game that tracks
     * the game data and players of this game.
     * 
     * @param The gameData object thet has games lists with player names
     * @param The plugin, if null the game runs without a plugin (unit tests)
     * @param The logger to be used for logging
     */
    public CRPSGame(GameData gameData, CustomRPSLite plugin, Logger log)
    {
        this.gameData = gameData;
        this.log = log;
        log.log(Level.FINE, "CRPSGame " + gameData.getGameName()
                + " with code " + gameData.getGameCodeType() + ": OnEnable:");
        if (plugin == null)
        {
            nunit = true;
        }
        // Built after nunit is decided, so the end game sees the final unit-test flag.
        endGame = new CRPSEndGame(gameData, log, nunit);
    }

    /**
     * Returns the number of players that have or had invites to the game.
     * 
     * @return An int of the number of players invited/had invites.
     */
    public int getNumberOfGamePlayers() { return gameData.getGamePlayers().size(); }

    /**
     * Returns the number of players actively in the game.
     * 
     * @return An int of the number of players in the game.
     */
    public int getNumberOfActivePlayers() { return activePlayers.size(); }

    /**
     * Returns ( GAME CODE ) TYPE that is used for players to play
     * multiple games in the same plugin/program simultaneously.
     * 
     * @return The game code type.
     */
    public String getGameCodeType() { return gameData.getGameCodeType(); }

    /**
     * Gets the game code without the paenteses.
     * 
     * @return The game code
     */
    public String getGameCode() 
    { 
        // Removes every parenthesis, not just the outer pair, so "(rps)" becomes "rps".
        return gameData.getGameCode().replace("(", "").replace(")", "");
    }

    /**
     * Returns a list of the names of all players invited and had invites.
     * 
     * @return A List of Strings (Names of the players) that had invites.
     */
    public List<String> getGamePlayers() { return gameData.getGamePlayers(); }

    /**
     * Adds the name of an active player.
     * 
     * @param The name of the active player.
     */
    public void addActivePlayer(String activePlayer) 
    { 
        activePlayers.add(activePlayer);
    }

    /**
     * Returns a list of the names of all active players.
     * 
     * @return A List of Strings (Names of the active players).
     */
    public List<String> getActivePlayer() { return new ArrayList<String>(activePlayers); }

    /**
     * Adds the names and code type of all players that made an
     * move selection to this game.
     * 
     * @param the move code as a string.
     * @param the players name as a string
     */
    public void addMove(String move, String playerName) 
    { 

        // Keyed by player name, so a second move from the same player replaces the first.
        moves.put(playerName, move); 
    }

    /**
     * Gets a map of the player names to their move codes.
     * 
     * @return Returns a map of move codes.
     */
    public HashMap<String,String> getAllMoves() { return moves; }

    /**
     * Updates what player has moved.
     * 
     * @param The name of player that has moved.
     */
    public void updateMovedPlayer(String playerName)
    {
        // Moves the first matching name from the list returned by gameData into activePlayers.
        // Names that are not found are ignored.
        List<String> gPlayers = gameData.getGamePlayers();
        for (int i = 0; i < gPlayers.size(); i++)
        {
            String player = gPlayers.get(i);
            if (player.equals(playerName))
            {
                // Runs before the player is added to activePlayers, so a player moving for the
                // first time is not sent their own move message.
                printNewMovedPlayer(playerName);

                // Returns straight after the remove because the indices shift, and carrying on
                // would skip the next entry.
                activePlayers.add(gPlayers.get(i));
                gPlayers.remove(i);
                return;
            }
        }
    }

    /**
     * Removes only the first matching name. Returns false and logs nothing when the name is
     * absent.
     */
    public boolean declinePlayer(String playerName)
    {
        List<String> gPlayers = gameData.getGamePlayers();
        for (int i = 0; i < gPlayers.size(); i++)
        {
            String player = gPlayers.get(i);
            if (player.equals(playerName))
            {
                gPlayers.remove(i);
                if (!nunit)
                {
                    log.info("GameName: " + gameData.getGameName() 
                            + ", player " + playerName + " decline/removed.");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Checks a player name that is given and sees if a player is in the game.
     * 
     * @param The name of the player to check for.
     * @return True if the player is part of this game. False, if not.
     */
    public boolean isPlayerInGame(String player)
    {
        // Looks only at the gameData player list. A player moved across by updateMovedPlayer is
        // found through isPlayerActive instead.
        List<String> gPlayersList = gameData.getGamePlayers();
        for (String gPlayer : gPlayersList)
        {
            // equals is called on the argument, so a null name throws.
            if (player.equals(gPlayer))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks a player name that is given and sees if a player is active in the game.
     * 
     * @param The name of the player to check for.
     * @return True if the player is active in this game. False, if not.
     */
    public boolean isPlayerActive(String player)
    {
        for (String activePlayer : activePlayers)
        {
            if (player.equals(activePlayer))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the name of this game.
     * 
     * @return A String of the name of this game.
     */
    public String getGameName() { return gameData.getGameName(); }

    /**
     * Sets the results of the game.
     * 
     * @param The results of the game.
     */
    public void addResults(final List<CRPSResult> res)
    {
        this.results = res;
    }

    /**
     * Processes the moves of the active players, stores the results
     * and logs the winning players.
     */
    public void endTheGame()
    {
        // Replaces any results set earlier through addResults.
        endGame.processEndGame(activePlayers, moves);
        this.results = endGame.getResults();

        // Display Top Winners
        if (nunit) { return; }
        for (CRPSResult result : results)
        {
            // A result counts as a winner when isKill is false. CRPSResult starts with kill set to
            // true.
            if (!result.isKill())
            {
                log.info("GameName: " + gameData.getGameName()
                        + ", player that wins " + result.getPlayerName());
            }
        }
    }

    public void clearGamePlayers() { gameData.getGamePlayers().clear(); }

    /**
     * Sends a message to all active players that the given player made a move.
     * @param playerName
     */
    public void printNewMovedPlayer(String playerName)
    {
        for (String activePlayer : activePlayers)
        {
            // Looked up by name, and null when that player is offline.
            Player player = Bukkit.getPlayer(activePlayer);
            // Players that are no longer online are skipped.
            if (player != null)
            {
                player.sendMessage(ChatColor.WHITE + playerName 
                        + ChatColor.GREEN + " Made a move in game: " 
                        + ChatColor.WHITE + gameData.getGameName());
            }
        }
    }

    public void stopGame()
    {
        // Passes the remaining gameData players where endTheGame passes the moves map.
        endGame.processEndGame(activePlayers, gameData.getGamePlayers()); 
        endGame.stopGame();
        // Logs in unit tests too, unlike declinePlayer and endTheGame.
        log.info("GameName: " + gameData.getGameName() + ", Was stopped.");
    }

    public int getCheckIns() { return checkIns; }
    
    public void checkIn()
    {
        // Floors at zero. Once zero is reached, further calls leave the value unchanged.
        if (checkIns > 0)
        checkIns--;
    }
}
