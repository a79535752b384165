/*
 * Checks a player's move command against the games they are in and records the chosen game, move
 * or decline for the caller to read. getIsPlayerMoveValid counts the sender's games, parses the
 * arguments, picks the active game, then matches the move; each step writes errorCode and stops on
 * failure. Results stay in fields until a later call overwrites them, and isInSecondGame is only
 * ever set to true.
 */
package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;

import java.util.ArrayList;
import java.util.List;

public class MoveVerifier
{
	public MoveVerifier(List<CRPSGame> currentGames)
	{
		// Replaces the empty list from the field initializer, which runs before this body, so the
		// caller's own list is searched.
		games = currentGames;
	}
	
	private List<CRPSGame> games = new ArrayList<CRPSGame>();
	private CRPSGame activeGame;
	private String gameName;
	private String playerMove;
	private String move;
	private String errorCode = "na";
	private boolean didPlayerDecline = false;
	private boolean isInSecondGame = false;
	
	public boolean getIsPlayerMoveValid(String sender, String args)
	{
		if(isCommandRightSize(getIsPlayerInMoreGames(sender),args,sender))
				return isMoveCorrect();
		return false;
	}
	
	private boolean isMoveCorrect()
	{
		gameName = activeGame.getGameName();
		
		// playerMove is already lowercased, so any case of "decline" or "dec" is accepted before
		// the move lookup.
		if(playerMove.toLowerCase().equals("decline") || playerMove.toLowerCase().equals("dec"))
		{
			didPlayerDecline = true;
			return true;
		}
		
		// Sums are separated by '-' and a sum's name is its first ',' field. For example,
		// "bit,gun-dit,gun" with move "dit" matches the second sum and sets move to "dit".
		String[] gameCode = activeGame.getGameCode().split("-");
		
		for(String sum : gameCode)
		{
			String[] sumName = sum.split(",");
			// playerMove is lowercased, so only sum names written in lowercase can match.
			if(playerMove.equals(sumName[0]))
			{
				move = sumName[0];
				return true;
			}
		}

		errorCode = "The value " + playerMove + " was not found in the game " + activeGame.getGameName();
		return false;
	}
	
	private boolean getTheActiveGame(String player)
	{
		for(CRPSGame game : games)
		{
			if(game.isPlayerInGame(player))	
			{
				activeGame = game;
				return true;
			}
		}
		
		errorCode = "Could not find the game with the " + player;
		return false;
	}
	
	private boolean getActiveGame(String gameName)
	{
		for(CRPSGame game : games)
		{
			if(game.getGameName().equals(gameName))	
			{
				activeGame = game;
				return true;
			}
		}
		
		errorCode = "Could not find the game " + gameName;
		return false;
	}
	
	private boolean isCommandRightSize(boolean playInSecondGame,String args,String player)
	{
		// Splits on single spaces, so "LexGuns bit" gives two parts, while a doubled space adds an
		// empty part that changes the count.
		String[] command = args.split(" ");
		
		if(playInSecondGame)
		{
			if(command.length == 2)
			{
				playerMove = command[1].toLowerCase();
				if(getActiveGame(command[0])) return true;
				else return false;
			}
			errorCode = "The commend should be /cmove <GameName> <YourMove>";
			return false;
		}
		else
		{
			if(command.length == 1)
			{
				playerMove = command[0].toLowerCase();
				if(getTheActiveGame(player)) return true;
				else return false;
			}
			else if(command.length == 2)
			{
				playerMove = command[1].toLowerCase();
				// The named game must exist, but activeGame is then replaced by the first game
				// containing the sender.
				if(getActiveGame(command[0]))
					if(getTheActiveGame(player)) return true;
				
				return false;
			}
			errorCode = "The commend should be /cmove <YourMove>";
			return false;
		}
	}
	
	private boolean getIsPlayerInMoreGames(String player)
	{
		int count = 0;
		
		for(CRPSGame game : games)
		{
			if(game.isPlayerInGame(player))
				count++;
		}
		
		// With two or more games the command must name its game.
		if(count > 1)
		{
			isInSecondGame = true;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String getPlayerMove(){return move;}
	
	public boolean getisInSecondGame(){return isInSecondGame;}
	
	public String getErrorCode(){return errorCode;}
	
	public boolean didPlayerDecline(){return didPlayerDecline;}
	
	public String getGameName(){return gameName;}
}
