/*
 * Handles the plugin's player commands. The game-server constructor loads the XML profile through
 * FileSystem, parses it into CRPSProfileData with ProcessFileData, and builds a GameHandler whose
 * timer follows the stored setting. Command methods then read or change that profile data and
 * write each setting change back to the XML store through FileSystem. Live game state, such as
 * adding games, moves, listings and finishing, is handed to GameHandler. All feedback goes through
 * sendPlayerMessage or sendOtherPlayerMessage, which log each message at FINE and do nothing when
 * the nunit flag is set.
 */
package io.github.DrareZo.CustomRPSProcess;

import io.github.DrareZo.CustomRPSDataVerifier.DataVerifier;
import io.github.DrareZo.CustomRPSDataVerifier.ProcessFileData;
import io.github.DrareZo.CustomRPSPlugin.CustomRPSLite;
import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;
import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;
import io.github.DrareZo.CustomRPSSysyemData.GameData;
import io.github.DrareZo.CustomRPSXMLFile.FileSystem;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Inherits runGameSettingsCheck and getErrorCode from DataVerifier, which
 * processInputForGameSetting uses to validate a new game setting before it is stored.
 */
public class PluginProcess extends DataVerifier
{
	/**
	 * In-memory copy of the profile config; each method that changes a setting here also writes
	 * the same change to the XML file so the two stay in step.
	 */
	private CRPSProfileData profileData;
	private ProcessFileData processFileData = new ProcessFileData();
	private FileSystem fileSystem = new FileSystem();
	private GameHandler gameHandler;
	private Logger log;

	/**
	 * When true, the two message methods skip both logging and sending, so command methods can run
	 * without a server, sender output or logger.
	 */
	private boolean nunit = false;

	public PluginProcess(CustomRPSLite plugin)
	{
		List<String> fileData = fileSystem.readAllXMLProfileInfo();
		// The logger comes from FileSystem, so whether it writes to file is governed by
		// FileSystem.setLogging further down.
		log = fileSystem.getCustomRPSLogger();

		log.log(Level.FINE, "-------------------------------------- Plugin Startup --------------------------------------");

		profileData = processFileData.processXMLProfileConfig(fileData);
		gameHandler = new GameHandler(plugin, log);
		// The game timer starts in whatever state the saved profile holds, which is why
		// toggleGameTimer also writes the XML value.
		gameHandler.setTimer(profileData.getTimerSetting());

		log.log(Level.FINE, "PluginProcess: OnEnable:");

		// Logging stays on through startup so the startup lines above are written; it is switched
		// off only afterwards if the profile disables it.
		if (!profileData.getLogValue())
			fileSystem.setLogging(false);
	}

	// Test constructor: no logger or game handler is set up, messages are suppressed
	public PluginProcess(boolean nunit)
	{
		this.nunit = nunit;
		List<String> fileData = fileSystem.readAllXMLProfileInfo();
		profileData = processFileData.processXMLProfileConfig(fileData);
	}

	public boolean startNewGame(CommandSender sender, String args)
	{
		// A new generator is built per call, so the error code it reports describes only this
		// request.
		GameHandlerGen gameGen = new GameHandlerGen();

		// getNewGameCode checks the arguments against the profile's game settings and the sender's
		// name; on false no game is added and the generator's error is shown.
		if (!gameGen.getNewGameCode(profileData, args, sender.getName()))
		{
			sendPlayerMessage(sender, ChatColor.RED + gameGen.getErrorCode());
			return false;
		}

		// addGame returns the registered game, whose player list decides who receives the
		// invitation below.
		GameData game = gameHandler.addGame(gameGen.getGameData(), sender.getName());

		for (String playerName : game.getGamePlayers())
		{
			String[] gCode = game.getGameCode().split("-");
			sendOtherPlayerMessage(playerName, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "You have be invited to a game:" + ChatColor.YELLOW + " ------------");
			sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameName());
			sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Game code name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameCodeType());
			// Rounds of the code are separated by '-'; within each round the first ',' becomes ' >
			// ' and the rest become ', ', so the round 'a,b,c' is shown as 'a > b, c'.
			for (String code : gCode)
				sendOtherPlayerMessage(playerName, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + code.replaceFirst(",", " > ").replace(",", ", "));
			sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Use:" + ChatColor.WHITE + ChatColor.ITALIC + "/cmove <move|decline>" + ChatColor.GREEN + "\n Or " + ChatColor.WHITE + ChatColor.ITALIC + "/cmove <GameName> <move|decline>");
		}

		return true;
	}

	public boolean playerMakeMove(CommandSender sender, String args)
	{	
		// A rejected move returns false and leaves its reason in GameHandler's error code, which
		// is shown below.
		if (gameHandler.makePlayerMove(sender.getName(), args))
		{
			sendPlayerMessage(sender, ChatColor.GREEN + "You have made your move.");
			// Finished games are checked after an accepted move, and by GameHandler after a decline.
			gameHandler.checkAllGameIfFin();
			return true;
		}

		sendPlayerMessage(sender, ChatColor.RED + gameHandler.getErrorCode());
		return false;
	}

	public synchronized void listAllGameCodes(CommandSender sender)
	{
		List<String> codes = profileData.getAllGameSettings();

		if (codes.size() != 0)
		{
			sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All game codes:" + ChatColor.YELLOW + " --------- ");
			for (String code : codes)
			{
				// Each stored setting has the form '(name/rounds)': the parentheses are stripped
				// and '/' splits the name from the round list, so '(std/a,b-b,c)' gives name 'std'
				// and rounds 'a,b' and 'b,c'.
				String[] codeData = code.replace("(", "").replace(")", "").split("/");

				sendPlayerMessage(sender, ChatColor.GREEN + "Game Code: " + ChatColor.WHITE + ChatColor.ITALIC + codeData[0]);
				String[] gCode = codeData[1].split("-");
				for (String codeType : gCode)
					sendPlayerMessage(sender, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + codeType.replaceFirst(",", " > ").replace(",", ", "));
			}
		}
		else
			sendPlayerMessage(sender, ChatColor.RED + "There are no game codes.");
	}

	public synchronized void getGameInformation(CommandSender sender, String gameName)
	{
		// The empty list is checked first so that the no-games hint is shown rather than a
		// not-found message for the given name.
		List<String> games = gameHandler.getAllGames();
		if (games.size() == 0)
		{
			sendPlayerMessage(sender, ChatColor.RED + "Currently no active games*");
			sendPlayerMessage(sender, ChatColor.RED + "Start one with: " + ChatColor.WHITE + "/cstart <GameCodeName> <Player-Player-|All>");
		}
		else
		{
			CRPSGame game = gameHandler.getGameInformation(gameName);
			
			if (game != null)
			{
				String[] gCode = game.getGameCode().split("-");
				sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Game Information:" + ChatColor.YELLOW + " -----------");
				sendPlayerMessage(sender, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameName());
				sendPlayerMessage(sender, ChatColor.GREEN + "Game code name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameCodeType());
				for (String code : gCode)
					sendPlayerMessage(sender, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + code.replaceFirst(",", " > ").replace(",", ", "));
				sendPlayerMessage(sender, ChatColor.GREEN + "Waiting for players to move: " + ChatColor.WHITE + ChatColor.ITALIC+ game.getNumberOfGamePlayers());
				sendPlayerMessage(sender, ChatColor.GREEN + "Players that have moved: " + ChatColor.WHITE + ChatColor.ITALIC+ game.getNumberOfActivePlayers());
				// Check-in counts of 180 or more are not shown.
				if (game.getCheckIns() < 180)
					sendPlayerMessage(sender, ChatColor.GREEN + "Game timer: " + ChatColor.WHITE + ChatColor.ITALIC+ game.getCheckIns());
			}
			else
				sendPlayerMessage(sender, ChatColor.RED + "The game with the name of " + ChatColor.WHITE + ChatColor.ITALIC + gameName  + ChatColor.RED + ", wasn't found.");
		}
	}

	/**
	 * Marks each active game by the sender's part in it: games from getAllPlayerGames show did
	 * move false, games from getAllActivePlayerGames show did move true, and any other game shows
	 * no flag.
	 */
	public synchronized void listAllGamesData(CommandSender sender)
	{
		List<String> games = gameHandler.getAllGames();
		List<String> myGames = gameHandler.getAllPlayerGames(sender.getName());
		List<String> myActiveGames = gameHandler.getAllActivePlayerGames(sender.getName());
		if (games.size() != 0)
		{
			sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All active games " + ChatColor.YELLOW + " -----------");
			// Reset at the end of each iteration so a match in one game does not carry over to the
			// next.
			boolean isInGame = false;
			for (String game : games)
			{
				// Game entries are 'name code' strings split on a space; index 0 is the game name
				// and index 1 its code.
				String[] nameData = game.split(" ");
				for (String mGames : myGames)
				{
					String[] myNameData = mGames.split(" ");
					if (nameData[0].equals(myNameData[0]))
					{
						isInGame = true;
						sendPlayerMessage(sender, ChatColor.GREEN + "GameName: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", code: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1] + ChatColor.GREEN + ", did move: " + ChatColor.WHITE + ChatColor.ITALIC + "false");
					}
				}

				// The moved-games list is searched only when the sender was not found among the
				// players still to move, so a game is printed at most once per list match.
				if (!isInGame)
				{
					for (String myActive : myActiveGames)
					{
						String[] myActiveData = myActive.split(" ");
						if (nameData[0].equals(myActiveData[0]))
						{
							isInGame = true;
							sendPlayerMessage(sender, ChatColor.GREEN + "GameName: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", code: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1] + ChatColor.GREEN + ", did move: " + ChatColor.WHITE + ChatColor.ITALIC + "true");
						}
					}
				}

				if (!isInGame)
					sendPlayerMessage(sender, ChatColor.GREEN + "GameName: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", code: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]);

				isInGame = false;
			}	
			sendPlayerMessage(sender, ChatColor.GREEN + "Displaye game information use: " + ChatColor.WHITE + "/cstatus <GameName>");
		}
		else
		{
			sendPlayerMessage(sender, ChatColor.RED + "Currently no active games*");
			sendPlayerMessage(sender, ChatColor.RED + "Start one with: " + ChatColor.WHITE + "/cstart <GameCodeName> <Player-Player-|All>");
		}
	}

	public synchronized void listAllGames(CommandSender sender)
	{
		List<String> games = gameHandler.getAllGames();

		if (games.size() != 0)
		{
			sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All active games " + ChatColor.YELLOW + " -----------");
			for (String game : games)
			{
				String[] nameData = game.split(" ");
				sendPlayerMessage(sender, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", with the game code of: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]);
			}
			sendPlayerMessage(sender, ChatColor.GREEN + "Use '/cstart <GameName>' for more game info.");
		}
		else
		{
			sendPlayerMessage(sender, ChatColor.RED + "Currently no active games*");
			sendPlayerMessage(sender, ChatColor.RED + "Start one with: " + ChatColor.WHITE + "/cstart <GameCodeName> <Player-Player-|All>");
		}
	}

	public synchronized void listAllGamesForPlayer(CommandSender sender)
	{
		// Only games from getAllPlayerGames, where the sender is listed as still able to move, are
		// shown.
		List<String> myGames = gameHandler.getAllPlayerGames(sender.getName());
		if (myGames.size() != 0)
		{
			sendPlayerMessage(sender, ChatColor.GRAY + "The games you are listed in are:");
			for (String game : myGames)
			{
				String[] nameData = game.split(" ");
				sendPlayerMessage(sender, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", with the game code of: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]);
			}
		}
		else
			sendPlayerMessage(sender, ChatColor.RED + "Sorry you aren't listed in any active games, to make a move.");
	}

	public boolean processRemoveGameSetting(CommandSender sender, String value)
	{
		// Returns the setting text to remove from the file, or the literal 'not_found', which is
		// checked before the file is touched.
		String typeData = profileData.removeGameSettingWithName(value);

		if (typeData.equals("not_found"))
		{
			sendPlayerMessage(sender, ChatColor.RED + "The game with the name " + ChatColor.WHITE + ChatColor.ITALIC + value + ChatColor.RED + " wan not found.");
			return false;
		}

		// The file is changed only after the in-memory removal found the setting.
		fileSystem.removeXMLGameSetting(typeData);
		sendPlayerMessage(sender, ChatColor.GREEN + "The game code " + ChatColor.WHITE + ChatColor.ITALIC + typeData + ChatColor.GREEN + " was removed.");
		return true;
	}

	public boolean processRemoveAllGameSetting(CommandSender sender)
	{
		// Both the in-memory list and the XML file are cleared together so they stay consistent.
		profileData.removeAllGameSetting();
		fileSystem.removeAllXMLGameSetting();
		sendPlayerMessage(sender, ChatColor.GREEN + "All game settings data was removed.");
		return true;
	}

	public boolean processInputForGameSetting(CommandSender sender, String value)
	{
		// On failure the inherited error code explains why, and nothing is written to memory or
		// file.
		if (!runGameSettingsCheck(value))
		{
			sendPlayerMessage(sender, ChatColor.RED + getErrorCode());
			return false;
		}

		// The lower-cased input is what gets stored in both file and memory and what is echoed
		// back.
		fileSystem.addXMLGameSetting(value.toLowerCase());
		profileData.addGameSetting(value.toLowerCase());
		sendPlayerMessage(sender, ChatColor.GREEN + "The game " + ChatColor.WHITE + ChatColor.ITALIC + value.toLowerCase() + ChatColor.GREEN + " has being added to the game settings.");
		return true;
	}

	public CRPSProfileData getProfileData()
	{
		return profileData;
	}

	public boolean printStatus(CommandSender sender)
	{
		sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Sever Stats:" + ChatColor.YELLOW + " ---------------");
		sendPlayerMessage(sender, ChatColor.GREEN + "The number of game codes: " + ChatColor.WHITE + ChatColor.ITALIC + profileData.getAllGameSettings().size());
		sendPlayerMessage(sender, ChatColor.GREEN + "Status of plugin:");
		sendPlayerMessage(sender, ChatColor.GREEN + "Players to ignore: " + ChatColor.WHITE + ChatColor.ITALIC + profileData.getIgnoreList().size());
		// Shows the saved timer setting next to whether GameHandler reports the timer as running,
		// which can differ.
		sendPlayerMessage(sender, ChatColor.GREEN + "Game timer: " + ChatColor.WHITE + ChatColor.ITALIC + profileData.getTimerSetting() + ChatColor.GREEN + ", running: " + ChatColor.WHITE + ChatColor.ITALIC + gameHandler.getIsTimerRunning());
		sendPlayerMessage(sender, ChatColor.GREEN + "Game logger: " + ChatColor.WHITE + ChatColor.ITALIC + profileData.getLogValue());
		sendPlayerMessage(sender, ChatColor.GREEN + "Active games: " + ChatColor.WHITE + ChatColor.ITALIC + gameHandler.getNumberOfActiveGames());

		return true;
	}

	public boolean toggleIgnore(CommandSender sender)
	{
		// playerToIgnore toggles the sender's entry; a true result means the name was on the list
		// and has been removed.
		if (profileData.playerToIgnore(sender.getName()))
			sendPlayerMessage(sender, ChatColor.GREEN + "You have been removed from the ignore list!");
		else
			sendPlayerMessage(sender, ChatColor.GREEN + "You have been added to the ignore list!");

		return true;
	}

	public boolean listAllPlayersToIgnore(CommandSender sender)
	{
		List<String> ignoreList = profileData.getIgnoreList();
		sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Ignore List:" + ChatColor.YELLOW + " -----------------");
		if (ignoreList.isEmpty())
		{
			sendPlayerMessage(sender, ChatColor.GREEN + "There are no players on the ignore list.");
			return true;
		}

		for (String player : ignoreList)
			sendPlayerMessage(sender, ChatColor.GREEN + "->: " + ChatColor.WHITE + ChatColor.ITALIC + player);

		return true;
	}

	public boolean toggleGameTimer(CommandSender sender)
	{
		// The profile, the GameHandler and the XML file are all set to the same new value, so the
		// change holds for running games now and is read back by the constructor at the next
		// start.
		if (profileData.getTimerSetting())
		{
			profileData.setTimerSetting(false);
			gameHandler.setTimer(false);
			fileSystem.editXMLTimerValue("false");
			sendPlayerMessage(sender, ChatColor.GREEN + "The game timer has been disabled.");
		}
		else
		{
			profileData.setTimerSetting(true);
			gameHandler.setTimer(true);
			fileSystem.editXMLTimerValue("true");
			sendPlayerMessage(sender, ChatColor.GREEN + "The game timer has been enabled.");
		}

		return true;
	}

	public boolean toggleLogger(CommandSender sender)
	{
		// setLogging changes file logging at once, while editXMLLogValue keeps the choice for the
		// next start, when the constructor reads it again.
		if (profileData.getLogValue())
		{
			profileData.setIsLogging(false);
			fileSystem.setLogging(false);
			fileSystem.editXMLLogValue("false");
			sendPlayerMessage(sender, ChatColor.GREEN + "The game file logger has been disabled.");
		}
		else
		{
			profileData.setIsLogging(true);
			fileSystem.setLogging(true);
			fileSystem.editXMLLogValue("true");
			sendPlayerMessage(sender, ChatColor.GREEN + "The game file logger has been enabled.");
		}

		return true;
	}

	public void logCustomRSPMessage(CommandSender sender, String message)
	{
		// Written at INFO, unlike the FINE-level message trail, so it stands apart from routine
		// message logs.
		log.info(sender.getName() + " Message: " + message);
		sendPlayerMessage(sender, ChatColor.GREEN + "Message ," + message + ". logged");
	}

	public synchronized void sendPlayerMessage(CommandSender sender, String message)
	{
		// The log call sits inside this check too, so the nunit path never touches the logger.
		if (!nunit)
		{
			log.log(Level.FINE, "SendPlayerMessage: Player " + sender.getName() + ", " + ChatColor.stripColor(message));

			sender.sendMessage(message);
		}
	}

	protected synchronized void sendOtherPlayerMessage(String playerName, String message)
	{
		if (!nunit)
		{
			log.log(Level.FINE, "OtherPlayerMessage: Player " + playerName + ", " + ChatColor.stripColor(message));
			// Bukkit.getPlayer finds an online player by name, so invitations reach only players
			// currently on the server.
			Player player = Bukkit.getPlayer(playerName);

			// Players who are not online cannot be messaged
			if (player != null)
				player.sendMessage(message);
		}
	}

	/**
	 * Reloads the file layer first and then the game handler.
	 */
	public void onReload()
	{
		fileSystem.onReload();
		gameHandler.onReload();
	}
}
