package io.github.DrareZo.CustomRPSProcess;

import io.github.DrareZo.CustomRPSDataVerifier.MoveVerifier;
import io.github.DrareZo.CustomRPSPlugin.CustomRPSLite;
import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Game Handlers:
 * <p>
 * This class keeps track of the running games, the moves made in them and their timer.
 */
public class GameHandler {
    private List <CRPSGame> games = new ArrayList<> ();
    private List<String> gameNames;
    private String errorCode;
    private CustomRPSLite plugin;
    private BukkitTask gameTimer;
    private boolean isRunning = false;
    private boolean isTimerEnabled = false;

    private Logger log;
    
    /**
     * Construct Game Handler:
     * 
     * @param plugin - the plugin the game timer runs on.
     * @param log - the logger handed to the games.
     */
    public GameHandler(CustomRPSLite plugin, Logger log) {
        this.plugin = plugin;
        this.log = log;
        log.log(Level.FINE, "GameHandler: OnEnable:");
    }
    //Add a game, giving it a numbered name if the name is already taken.
    public GameData addGame(GameData gameData, String gameName) {
        String setGameName = gameName;
        int count = 0;

        while (getGameInformation(setGameName) != null)
            setGameName = gameName + "_" + count++;
        
        gameData.setGameName(setGameName);
        
        games.add(new CRPSGame(gameData, plugin, log));
        setGameTimer();
        return gameData;
    }
    //Add into the game the move the player has made.
    public synchronized boolean makePlayerMove(String sender, String args) {
        errorCode = "not-set, threading error.";
        MoveVerifier moveVerifier = new MoveVerifier(games);
        
        //Check to see if the player's move is valid
        if (!moveVerifier.getIsPlayerMoveValid(sender, args)) {
            errorCode = moveVerifier.getErrorCode();
            return false;
        }
        
        //Did the player decline
        if (moveVerifier.didPlayerDecline()) {
            if (removePlayerFromGameAfterDecline(sender, moveVerifier.getGameName())) {
                checkUserCountAfterDecline(sender, moveVerifier.getGameName());
                checkAllGameIfFin();
                
                //successfully declined from single game
                errorCode = "You have declined the game: " + moveVerifier.getGameName();
                return false;
            }
            return false;
        }
        
        
        if (!moveVerifier.getisInSecondGame()) {
            return makeMoveInGame(sender, moveVerifier.getPlayerMove());
        }
        return makeMoveInGames(sender, args);
    }
    //Remove a player from a game.
    private boolean removePlayerFromGameAfterDecline(String sender, String gameName) {
        
        for (CRPSGame game: games) {
            if (game.getGameName().equals(gameName)) {
                for (String player: game.getGamePlayers()) {
                    if (player.equals(sender)) {
                        return game.declinePlayer(sender);
                    }                   
                }
            }
        }
        errorCode = "Could not find the game you are in.";
        return false;
    }
    //Stop the game if fewer than two players are left in it.
    private boolean checkUserCountAfterDecline(String sender, String gameName) {
        for (int i = 0; i < games.size(); i++) {
            CRPSGame game = games.get(i);
            if (gameName.equals(game.getGameName())) {
                int gamePlayers = game.getNumberOfGamePlayers();
                int activePlayers = game.getNumberOfActivePlayers();
                if ((gamePlayers + activePlayers) < 2) {
                    game.stopGame();
                    games.remove(i);
                    setGameTimer();
                    return false;
                }
                return true;
            }
        }
        errorCode = "Could not find the game you are in.";
        return false;
    }
    //Make a move in a single game
    private boolean makeMoveInGame(String sender, String args) {
        for (CRPSGame game : games) {
            for (String player: game.getGamePlayers()) {
                if (player.equals(sender)) {
                    
                    game.addMove(args.toLowerCase(), sender);
                    
                    game.updateMovedPlayer(sender);
                    
                    return true;
                }
            }
        }
        errorCode = "Could not find the game you are in.";
        return false;
    }
    //Make a move in the game named in the first word of the arguments.
    private boolean makeMoveInGames(String sender, String args) {
        String[] userMove = args.split(" ");
        for (CRPSGame game: games) {
            if (userMove[0].equals(game.getGameName())) {
                //Check to see if the player is in the list of game players.
                for (String player : game.getGamePlayers()) {
                    if (player.equals(sender)) {
                        game.addMove(userMove[1].toLowerCase(), sender);
                        
                        game.updateMovedPlayer(sender);
                        
                        return true;
                    }
                }
                errorCode = "Sorry you are not listed to make a move in the game "
                        + userMove[0]+".";
                return false;
            }
        }
        errorCode = "The game with the name "+userMove[0]+" was not found.";
        return false;
    }
    //check to see if the game is ready to finish
    public void checkAllGameIfFin() {
        for (int i = 0; i < games.size(); i++) {
            CRPSGame game = games.get(i);
            if (isGameReadyToFinish(game)) {
                games.remove(i);
                setGameTimer();
                i--;
            }
        }
    }
    //Is a game ready to finish.
    private boolean isGameReadyToFinish(CRPSGame game) {
        if (game.getGamePlayers().isEmpty()) {
            game.endTheGame();
            return true;
        }
        return false;
    }
    //Return a list of all of the active games
    public List<String> getAllGames() {
        gameNames = new ArrayList<>();
        for (CRPSGame loadedGames : games) {
            gameNames.add(loadedGames.getGameName()+" "+loadedGames.getGameCodeType());
        }
        return new ArrayList<>(gameNames);
    }
    //Return a list of all of the player's games.
    public List<String> getAllPlayerGames(String sender) {
        List<String> myGames = new ArrayList<>();
        for (CRPSGame game: games) {
            for (String player : game.getGamePlayers()) {
                if (player.equals(sender)) {
                    myGames.add(game.getGameName()+" "+game.getGameCodeType());
                }
            }
        }       
        return myGames;
    }
    public List<String> getAllActivePlayerGames(String sender) {
        List<String> myGames = new ArrayList<>();
        for (CRPSGame game: games) {
            for (String player : game.getActivePlayer()) {
                if (player.equals(sender)) {
                    myGames.add(game.getGameName()+" "+game.getGameCodeType());
                }
            }
        }       
        return myGames;
    }
    //Get a specific game information.
    public CRPSGame getGameInformation(String gameName) {
        for (CRPSGame game : games) {
            if (gameName.equals(game.getGameName()))
                return game;
        }
        return null;
    }
    //Get the number of active games.
    public int getNumberOfActiveGames() {
        return games.size();
    }
    //Get the error code
    public String getErrorCode() {
        return errorCode;
    }
    public void setTimer(boolean value) {
        isTimerEnabled = value;
        setGameTimer();
    }
    private void setGameTimer() {
        if (isTimerEnabled) {
            if (isThereAnActiveGame()) {
                if (!isRunning){
                    gameTimer = new GameTimer().runTaskTimer(plugin, 20L, 20L);
                    isRunning = true;
                }
            } else {
                if (isRunning) {
                    gameTimer.cancel();
                    isRunning = false;
                }
            }
        } else {
            if (isRunning) {
                gameTimer.cancel();
                isRunning = false;
            }
        }
    }
    private boolean isThereAnActiveGame() {
        if (games.size() > 0)
            return true;
        return false;
    }
    public boolean getIsTimerRunning() {
        return isRunning;
    }

    public void onReload() {
        for (CRPSGame game: games) {
            game.stopGame();
            setGameTimer();
        }
        games.clear();
        setGameTimer();
    }
    class GameTimer extends BukkitRunnable {

        @Override
        public void run() {
            CRPSGame game;

            /* Check In:
             * Every run each game checks in once. A game without check-ins left
             * is ended if at least two players are active, otherwise stopped, and removed.
             */
            for (int i = 0; i < games.size(); i++) {
                game = games.get(i);
                
                if (game.getCheckIns() == 0) {
                    game.clearGamePlayers();
                    
                    if (game.getActivePlayer().size() >= 2) game.endTheGame();
                    else game.stopGame();

                    games.remove(i);
                    setGameTimer();
                    i--;

                } else {
                    game.checkIn();
                }
            }
        }
    }
}
