/*
 * Scores a finished rock-paper-scissors style game and tells each player how it went. A caller
 * builds it from GameData, then calls processEndGame with the active players and their moves map.
 * That call turns each move into a CRPSResult, compares every player against every other, and
 * sends chat messages; getResults then exposes the scored list. The other processEndGame overload
 * only stores the player lists that stopGame later reads to announce a cancelled game. Every
 * message goes through sendPlayerMessage, which the nunit flag turns into a no-op.
 */
package io.github.DrareZo.CustomRPSEndGame;

import io.github.DrareZo.CustomRPSSysyemData.CRPSResult;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CRPSEndGame {
	private List<String> activePlayers;
	/**
	 * Set only by the two-list processEndGame overload; stopGame iterates it as well as
	 * activePlayers.
	 */
	private List<String> gamePlayers;
	private HashMap<String, String> moves;
	/**
	 * Segments are separated by '-', and each segment is a comma list whose first field is a move
	 * name; see getMoveOptionCode.
	 */
	private String gameCode;
	private String gameName;
	/**
	 * When true, sendPlayerMessage returns without touching Bukkit, so scoring can run without a
	 * server.
	 */
	private boolean nunit = false;
	private Logger log;
	/**
	 * Never cleared, so each processEndResult call appends one more entry per active player.
	 */
	private List<CRPSResult> results = new ArrayList<CRPSResult>();

	public CRPSEndGame(GameData gameData, Logger log, boolean nunit) {
		this.gameCode = gameData.getGameCode();
		this.gameName = gameData.getGameName();
		this.log = log;
		this.nunit = nunit;
		log.log(Level.FINE, "CRPSEndGame for "+this.gameName+": OnEnable");
	}

	public void processEndGame(List<String> activePlayers, HashMap<String, String> moves) {
		this.activePlayers = activePlayers;
		this.moves = moves;
		processEndResult();
	}

	public void processEndGame(List<String> activePlayers, List<String> gamePlayers) {
		this.activePlayers = activePlayers;
		this.gamePlayers = gamePlayers;
	}

	private void processEndResult() {
		int win;
		int loss;
		int draw;
		//convert moves to results
		for (String player : activePlayers) {
			// A player missing from moves gets null here, which getMoveOptionCode cannot match and
			// maps to its not-found code.
			String move = moves.get(player);
			results.add(new CRPSResult(player, move, getMoveOptionCode(move)));
		}
		//for each player determine score
		double highScore = 0;
		// Round-robin: each result is compared with every other one, so each player's win + draw +
		// loss equals the number of other players.
		for (int i = 0; i < results.size(); i++) {
			CRPSResult result = results.get(i);
			sendPlayerMessage(result.getPlayerName(), ChatColor.YELLOW + "------- " + ChatColor.GRAY + "Results for the game " + ChatColor.GREEN + this.gameName + ChatColor.YELLOW + " -----");
			sendPlayerMessage(result.getPlayerName(),ChatColor.GRAY + "Player Name " +  ChatColor.GREEN + result.getPlayerName()
				 + ChatColor.GRAY + " with the move "+ ChatColor.GREEN +result.getPlayerMove() +ChatColor.GRAY+ ":");
			win = 0;
			loss = 0;
			draw = 0;
			for (int x = 0; x < results.size(); x++) {
				//compare all results to one result to see if you win
				if (i != x) {
					CRPSResult otherResult = results.get(x);
					//compare win,lose, or draw
					if (!result.doYouBeatMe(otherResult.getPlayerMove())) {
						if (!result.doYouEqual(otherResult.getPlayerMove())) {
							//player loses too other
							sendPlayerMessage(result.getPlayerName(),ChatColor.RED + "You lose too " +  ChatColor.WHITE + otherResult.getPlayerName()
									 + ChatColor.RED + " who picked " + ChatColor.WHITE + otherResult.getPlayerMove());
							loss++;
						} else {
							//player draw with other
							draw++;
							sendPlayerMessage(result.getPlayerName(),ChatColor.LIGHT_PURPLE + "You draw with " +  ChatColor.WHITE + otherResult.getPlayerName()
									+ ChatColor.LIGHT_PURPLE + " who picked " + ChatColor.WHITE + otherResult.getPlayerMove());
						}
					} else {
						//player wins from other
						win++;
						sendPlayerMessage(result.getPlayerName(), ChatColor.GREEN + "You Win against " +  ChatColor.WHITE + otherResult.getPlayerName()
								 + ChatColor.GREEN + " who picked " + ChatColor.WHITE + otherResult.getPlayerMove());
					}

				}
			}
			// Draws are worth half a point with integer division: 2 wins and 3 draws give 2 + 3/2
			// = 3.
			int overAllResult = win + (draw / 2);
			result.setResult(win, draw, loss);
			result.setOverAllScore(overAllResult);
			sendPlayerMessage(result.getPlayerName(),ChatColor.GRAY + "Your score is:");
			sendPlayerMessage(result.getPlayerName(),ChatColor.GREEN + "win = " + ChatColor.WHITE + win);
			sendPlayerMessage(result.getPlayerName(),ChatColor.GREEN + "draw = " + ChatColor.WHITE + draw);
			sendPlayerMessage(result.getPlayerName(),ChatColor.GREEN + "loss = " + ChatColor.WHITE + loss);
			// highScore starts at 0 and scores are never negative, so it ends as the largest
			// overall score; if every score is 0 it stays 0.
			if (overAllResult > highScore) {
				highScore = overAllResult;
			}
		}
		//determine who really won
		int winPlayers = 0;
		// Every player tied at the top score has kill cleared, and winPlayers counts them.
		for (CRPSResult result : results) {
			if (result.getOverAllScore() == highScore) {
				result.setKill(false);
				winPlayers++;
			}
		}
		for (CRPSResult result : results) {
			// Players below the top keep whatever kill flag CRPSResult gave them; only results
			// reporting isKill false are treated as top scorers, and a single one wins while a tie
			// makes each a draw.
			if (!result.isKill()) {
				if (winPlayers == 1) {
					//should be win the game
					sendPlayerMessage(result.getPlayerName(),ChatColor.GREEN + "You win with a over all game score of: " + ChatColor.WHITE + result.getOverAllScore());
				} else {
					//draw in game
					sendPlayerMessage(result.getPlayerName(),ChatColor.LIGHT_PURPLE + "You draw with a over all game score of: " + ChatColor.WHITE + result.getOverAllScore());
				}
			} else {
				//dead
				sendPlayerMessage(result.getPlayerName(),ChatColor.RED + "You lose with a over all game score of: " + ChatColor.WHITE + result.getOverAllScore());
			}
		}
	}

	private String getMoveOptionCode(String move) {
		// Example: code 'rock,x-paper,y' with move 'paper' returns 'paper,y'; the first segment
		// whose first field matches is returned.
		String[] gameCodeFormat = gameCode.split("-");
		for(String code : gameCodeFormat){
			String[] format = code.split(",");
			if(format[0].equals(move)){
				return code;
			}
		}
		// Returned when no segment matches, including for a null move.
		return "error-name-not-found";
	}
	
	protected synchronized void sendPlayerMessage(String playerName, String message) {
		if(!this.nunit){
			// An offline or unknown player gives null, and the message is dropped without logging.
			Player player = Bukkit.getPlayer(playerName);
			if (player != null) {
				this.log.log(Level.FINE,"SendPlayerMessage: Player "+playerName+", "+ChatColor.stripColor(message));
				player.sendMessage(message);
			}
		}
	}

	public List<CRPSResult> getResults() {
		return results;
	}

	public void stopGame() {
		// Reads both lists, so the two-list processEndGame overload must have been called first.
		for(String player:activePlayers){
			sendPlayerMessage(player,ChatColor.RED+"Game: "+ChatColor.WHITE+gameName+ChatColor.RED+" stopped, not enough accepted.");
		}
		for(String player:gamePlayers){
			sendPlayerMessage(player,ChatColor.RED+"Game: "+ChatColor.WHITE+gameName+ChatColor.RED+" stopped, not enough accepted.");
		}
	}

}
