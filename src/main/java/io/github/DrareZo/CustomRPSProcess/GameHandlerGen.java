package io.github.DrareZo.CustomRPSProcess;

import io.github.DrareZo.CustomRPSDataVerifier.ConfigCommandTypes;
import io.github.DrareZo.CustomRPSDataVerifier.HandlerVerifier;
import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;

/**
 * Get a new game code:
 * <p>
 * This is a class that checks a start command and gets the new game code for it.
 */
public class GameHandlerGen extends HandlerVerifier{

    private ConfigCommandTypes commandType;

    /**
     * Get New Game Code:
     *
     * @param profileData - What the profile the sender wants to start the game in.
     * @param args - the information of the command.
     * @param nunit - if it is being tested.
     * @return - if the was able to start a game or not.
     */
    public boolean getNewGameCode(CRPSProfileData profileData, String args, boolean nunit) {
        this.nunit = nunit;
        return getNewGameCode(profileData, args, "sender");
    }

    /**
     * Get New Game Code:
     *
     * @param profileData - What the profile the sender wants to start the game in.
     * @param args - the information of the command.
     * @param senderName - Name of the sender.
     * @return - if the was able to start a game or not.
     */
    public boolean getNewGameCode(CRPSProfileData profileData, String args, String senderName) {
        this.profileData = profileData;

        gameType = new StringBuilder();
        startGameErrorCode = "";
        checkWhatCommand(args);

        String[] command = args.split(" ");

        if (commandType.equals(ConfigCommandTypes.Unknown)) return false;
        
        if (!checkGameName(command[0].toLowerCase())) return false;
        
        if (!checkPlayers(command[1], senderName)) return false;
        
        return true;
    }

    /**
     * Check What Command:
     *
     * @param args - checking what command player sent.
     */
    private void checkWhatCommand(String args) {
        String[] command = args.split(" ");
        
        commandType = ConfigCommandTypes.Unknown;
        
        if (command.length < 2) {
            commandType = ConfigCommandTypes.Unknown;
            startGameErrorCode = "Use: /cstart <GameCodeName> <Players|All>";
        }
        
        if (command.length == 2) { 
            commandType = ConfigCommandTypes.Game;
            startGameErrorCode = "Use: /cstart <GameCodeName> <Players|All>";
        }
        
        if (command.length > 2) {
            commandType = ConfigCommandTypes.Unknown;
            startGameErrorCode = "Use: /cstart <GameCodeName> <Players|All>";
        }
    }
}
