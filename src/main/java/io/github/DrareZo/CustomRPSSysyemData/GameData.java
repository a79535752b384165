package io.github.DrareZo.CustomRPSSysyemData;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of one game: its name, its game code, the code's name and the players still to move.
 */
public class GameData {

    private String gameName;
    private String gameCode;
    private String gameCodeType;
    private List<String> gamePlayers = new ArrayList<String>();

    public String getGameName() { return gameName; }

    public void setGameName(String gameName) { this.gameName = gameName; }

    /**
     * Gets the game code without its parentheses, e.g. "(rock,scissors)-(paper,rock)" gives
     * "rock,scissors-paper,rock".
     * 
     * @return The game code
     */
    public String getGameCode() { return gameCode.replace("(", "").replace(")", ""); }

    public void setGameCode(String gameCode) { this.gameCode = gameCode; }

    public String getGameCodeType() { return gameCodeType; }

    public void setGameCodeType(String gameCodeType) { this.gameCodeType = gameCodeType; }

    /**
     * Returns the live list of the players still to move.
     */
    public List<String> getGamePlayers() { return gamePlayers; }

    public void setGamePlayers(List<String> gamePlayers) { this.gamePlayers = gamePlayers; }
}
