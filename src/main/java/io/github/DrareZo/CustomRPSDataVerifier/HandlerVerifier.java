/*
 * Base for game-start handlers that check a requested game and its players and fill a shared
 * GameData. Each check stores a message in startGameErrorCode and returns false on failure, or
 * appends a marker to gameType on success. Calling checkGameName then checkPlayers builds
 * "(GameName)-(GameCode)(Playses)" for getGameTypeCode.
 */
package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class HandlerVerifier
{
	protected GameData game = new GameData();
	/**
	 * gameType and profileData are not created here and must be set before checkGameName or
	 * checkPlayers runs.
	 */
	protected StringBuilder gameType;
	/**
	 * When nunit is true, checkPlayers skips the player lookup and only records the step.
	 */
	protected boolean nunit = false;
	protected String startGameErrorCode;
	protected CRPSProfileData profileData;
	
	public GameData getGameData(){return game;}
	
	public String getErrorCode(){return startGameErrorCode;}
	
	protected boolean checkGameName(String name)
	{
		String gameCode = profileData.getGameSettingWithName(name);
		// A missing name shows up as the "not_found" return value; game is left unchanged in that
		// case.
		if(gameCode.equals("not_found")){
			startGameErrorCode = "The game name you are looking for " + name + " was not found."; 
			return false;
		}
		// Only the text after the first '/' and before any second one is kept as the game code; a
		// setting with no '/' throws here.
		game.setGameCode(gameCode.split("/")[1]);
		game.setGameCodeType(name);
		
		gameType.append("(GameName)-(GameCode)");
		return true;
	}

	protected boolean checkPlayers(String players,String senderName)
	{
		// count is the least number of other players needed. With "all", a player sender needs
		// more than 1 non-ignored online player (itself included) and console needs more than 2.
		// With named players, a player sender needs at least 1 name and console at least 2.
		int count = 2;
		if(!nunit){
			List<String> gamePlayers = new ArrayList<String>();
			Player[] onlinePlayerList = Bukkit.getServer().getOnlinePlayers();
			
			if(players.toLowerCase().equals("all"))//checks to see if the 'all' command is being used.
			{
				if(!senderName.toLowerCase().equals("console"))
					count--;
				
				for(Player onlinePlayer : onlinePlayerList)
				{
					if(onlinePlayer.getName().equals(senderName))
						if(profileData.isPlayerOnIgnoreList(senderName)) profileData.playerToIgnore(senderName);
					
					if(!profileData.isPlayerOnIgnoreList(onlinePlayer.getName()))
						gamePlayers.add(onlinePlayer.getName());
				}

				if(gamePlayers.size() > count)
				{
					game.setGamePlayers(gamePlayers);
					gameType.append("(Playses)");
					return true;
				}
				else
				{
					startGameErrorCode = "You need +" + count + " or more players online to start a game.";
					return false;
				}
			}
			else//runs if player names were given to play with.
			{
				if(!senderName.toLowerCase().equals("console"))
				{
					if(profileData.isPlayerOnIgnoreList(senderName))
						profileData.playerToIgnore(senderName);
					
					gamePlayers.add(senderName);
					count--;
				}
			}
			
			// Names are joined by '-'. For example, sender Ann with "Bob-Cy" gives count 1, two
			// names, and players [Ann, Bob, Cy] if both are online.
			String[] playerNames = players.split("-");
			if(playerNames.length < count)
			{
				startGameErrorCode = "You need +" + count + " or more players online to start a game.";
				return false;
			}
			
			//searches the online players to make sure the names are legal.
			for(String player : playerNames)
			{
				boolean isFound = false;
				
				for(Player onlinePlayer : onlinePlayerList)
				{
					if(player.equals(onlinePlayer.getName()))
					{
						if(player.equals(senderName))
						{
							startGameErrorCode = senderName + " your auto added, can't play with yourself.";
							return false;
						}
						
						// An ignored online player is not added, so isFound stays false and they
						// are reported as not online.
						if(!profileData.isPlayerOnIgnoreList(onlinePlayer.getName()))
						{
							gamePlayers.add(onlinePlayer.getName());
							isFound = true;
						}
					}
				}
				
				if(!isFound)
				{
					startGameErrorCode = "The player with the name of " + player + " is not online.";
					return false;
				}
			}
			
			game.setGamePlayers(gamePlayers);
		}
		
		// Also reached when nunit is true, in which case no players are set on game.
		gameType.append("(Playses)");
		return true;
	}
	
	public String getGameTypeCode(){return gameType.toString();}
	
}
