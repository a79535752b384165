/*
 * Routes the plugin's chat commands to PluginProcess. onCommand picks a handler by the command's
 * registered name. Each handler first checks whether the last argument is exactly 'help' and, if
 * so, prints usage lines for that command. Otherwise it checks argument count and permissions and
 * forwards to one PluginProcess call, returning that call's boolean or true. Under Bukkit's
 * CommandExecutor contract, returning false makes the server show the command's usage text.
 */
package io.github.DrareZo.CustomRPSPlugin;

import io.github.DrareZo.CustomRPSProcess.PluginProcess;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class CustomRPSPlugin implements CommandExecutor, Listener {
	CustomRPSLite plugin;
	/**
	 * Created in the constructor with the plugin instance; every command and onReload goes through
	 * this one object.
	 */
	PluginProcess pluginProcess;

	public CustomRPSPlugin(CustomRPSLite plugin) {
		this.plugin = plugin;
		// make plugin process
		pluginProcess = new PluginProcess(plugin);
	}

	/**
	 * Matching uses cmd.getName() case-insensitively rather than label, so aliases of a command
	 * reach the same handler.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// crps command
		if (cmd.getName().equalsIgnoreCase("crps")) {
			if (args.length > 0) {
				// Only the last argument is checked and the match is case-sensitive, so '/crps foo
				// help' shows help but '/crps HELP' does not.
				if (args[(args.length - 1)].equals("help")) {
					pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY
							+ "Help crps:" + ChatColor.YELLOW + " ------------");
					pluginProcess.sendPlayerMessage(sender,
							ChatColor.YELLOW + "/crps:" + ChatColor.WHITE + " Prints devloper information, who now you must give cake too:D.");
					return true;
				}
			}

			// Any other /crps call prints the credit line, sent straight to the sender rather than
			// through pluginProcess.
			sender.sendMessage(ChatColor.GREEN + "CustomRPS was designed and developed by:" + ChatColor.WHITE
					+ ChatColor.ITALIC + " PluginAuthor.");
			return true;
		}
		// cstart command
		if (cmd.getName().equalsIgnoreCase("cstart")) {
			return processStartCommand(sender, args);
		}
		// cmove command
		if (cmd.getName().equalsIgnoreCase("cmove")) {
			return processMoveCommand(sender, args);
		}
		// cstatus command
		if (cmd.getName().equalsIgnoreCase("cstatus")) {
			return processStatusCommand(sender, args);

		}
		// cignore command
		if (cmd.getName().equalsIgnoreCase("cignore")) {
			return processIgnoreCommand(sender, args);
		}
		// ccode command
		if (cmd.getName().equalsIgnoreCase("ccode")) {
			return processCodeCommand(sender, args);
		}
		// ctoggle command
		if (cmd.getName().equalsIgnoreCase("ctoggle")) {
			return processToggleCommand(sender, args);
		}
		// Reached only for a command name not handled above.
		return false;
	}

	private boolean processStartCommand(CommandSender sender, String[] args) {
		if (args.length > 0) {
			if (args[(args.length - 1)].equals("help")) {
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cstart:" + ChatColor.YELLOW
								+ " ------------");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cstart CodeName all:" + ChatColor.WHITE + " Create game with everyone.");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstart CodeName playerOne-palyerTwo:"
						+ ChatColor.WHITE + " Create game with players.");
				return true;
			}
		}
		
		// All arguments are joined back into one string for PluginProcess to parse, e.g. '/cstart
		// CodeName p1-p2' becomes 'CodeName p1-p2'; with no arguments an empty string is passed.
		String command = StringUtils.join(args, " ");
		pluginProcess.startNewGame(sender, command);
		

		// Always true, so Bukkit never shows usage text for /cstart.
		return true;
	}

	private boolean processMoveCommand(CommandSender sender, String[] args) {
		// cmove move || cmove GameName move
		if (args.length > 0) {
			if (args[(args.length - 1)].equals("help")) {
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cmove:" + ChatColor.YELLOW
								+ " ------------");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cmove move:" + ChatColor.WHITE + " Make a move if your in one game.");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cmove GameName move:" + ChatColor.WHITE
						+ " Make a move if your in two or more games.");
				return true;
			}
		}
		
		// Joined the same way as for cstart, leaving PluginProcess to tell '/cmove move' from
		// '/cmove GameName move'.
		String command = StringUtils.join(args, " ");
		pluginProcess.playerMakeMove(sender, command);
		
		return true;
	}

	private boolean processStatusCommand(CommandSender sender, String[] args) {
		if (args.length > 0) {
			if (args[(args.length - 1)].equals("help")) {
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cstatus:" + ChatColor.YELLOW
								+ " ------------");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cstatus:" + ChatColor.WHITE + " Print all/you game information.");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cstatus GameName:" + ChatColor.WHITE
								+ " Print game information.");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cstatus Plugin:" + ChatColor.WHITE + " Print CustomRPS current information.");
				return true;
			}
		}
		// cstatus
		if (args.length == 0) {
			pluginProcess.listAllGamesData(sender);
		} else if (args.length == 1) {
			// cstatus game
			// cstatus plugin
			if (args[0].equalsIgnoreCase("plugin")) {
				// A game named plugin, in any case, therefore cannot be looked up through this
				// command.
				return pluginProcess.printStatus(sender);
			}
			pluginProcess.getGameInformation(sender, args[0]);
		} else {
			return false;
		}
		return true;
	}

	private boolean processIgnoreCommand(CommandSender sender, String[] args) {
		// cignore
		if (args.length > 0) {
			if (args[(args.length - 1)].equals("help")) {
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cignore:" + ChatColor.YELLOW
								+ " ------------");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cignore:" + ChatColor.WHITE + " Add/remove yourself from the ignore list.");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/cignore who:" + ChatColor.WHITE + " Print everyone on the ignore list.");
				return true;
			}
		}

		// No arguments toggles the sender's ignore entry. Otherwise only a first argument ending
		// in 'who', in any case, lists the ignore list, and anything else returns false.
		if (args.length == 0) {
			return pluginProcess.toggleIgnore(sender);
		} else {
			// cignore who
			if (args[0].toLowerCase().endsWith("who")) {
				return pluginProcess.listAllPlayersToIgnore(sender);
			}
		}
		return false;
	}

	private boolean processCodeCommand(CommandSender sender, String[] args) {
		if (args.length > 0) {
			if (args[(args.length - 1)].equals("help")) {
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help ccode:" + ChatColor.YELLOW
								+ " ------------");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/ccode:" + ChatColor.WHITE + " Print all the game codes.");
				// The add and remove lines are shown only to senders holding
				// CustomRockPaperScissors.cset, the same permission checked below.
				if (sender.hasPermission("CustomRockPaperScissors.cset")) {
					pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ccode add FullCode:" + ChatColor.WHITE
							+ " Add a game code(full code).");
					pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ccode remove CodeName:"
							+ ChatColor.WHITE + " Remove a game code by name.");
				}
				return true;
			}
		}
		// ccode
		if (args.length == 0) {
			pluginProcess.listAllGameCodes(sender);
		} else if (args.length == 2) {
			if (sender.hasPermission("CustomRockPaperScissors.cset")) {
				if (args[0].toLowerCase().endsWith("add")) {
					// args[1] is the whole code, so a code containing spaces would be split across
					// arguments and fail the count check.
					return pluginProcess.processInputForGameSetting(sender, args[1]);
				} else if (args[0].toLowerCase().endsWith("remove")) {
					return pluginProcess.processRemoveGameSetting(sender, args[1]);
				}
			}
			return false;
		} else {
			return false;
		}
		return true;
	}

	private boolean processToggleCommand(CommandSender sender, String[] args) {
		// /ctoggle timer | logger
		if (args.length == 0) {
			return false;
		}
		if (args.length > 0) {
			if (args[(args.length - 1)].equals("help")) {
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help ctoggle:" + ChatColor.YELLOW
								+ " ------------");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/ctoggle timer" + ChatColor.WHITE + " Toggle timer on/off.");
				pluginProcess.sendPlayerMessage(sender,
						ChatColor.YELLOW + "/ctoggle logger" + ChatColor.WHITE + " Toggle plugin logger on/off.");
				return true;
			}
		}
		// Only the first argument is read; anything after timer or logger is ignored.
		if (args[0].equalsIgnoreCase("timer")) {
			return pluginProcess.toggleGameTimer(sender);
				
		} else if (args[0].equalsIgnoreCase("logger")) {
			return pluginProcess.toggleLogger(sender);
		}
		return false;
	}

	/**
	 * Called from the plugin's onDisable.
	 */
	public void onReload() {
		pluginProcess.onReload();
	}
}
