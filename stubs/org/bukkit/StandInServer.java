// Stand-in for the Bukkit server, not the real one. It does the server's part and no more: loads the
// plug-in named in plugin.yml, enables it, runs typed commands as online players or the console,
// ticks the scheduler at 20 ticks a second and disables the plug-in at the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	// Put on the input queue by identity when standard input ends.
	private static final String END_OF_INPUT = new String("end of input");

	private final PrintStream out;
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Sender console = new Sender("CONSOLE", true);
	private JavaPlugin plugin;
	private long currentTick;

	/** A server whose messages print on out, with these players online. */
	public StandInServer(PrintStream out, String... playerNames) {
		this.out = out;
		for (String name : playerNames)
			players.add(new Sender(name, false));
		Bukkit.setServer(this);
	}

	/** Creates plugins/ in the working directory, loads the plug-in from plugin.yml and enables it. */
	@SuppressWarnings("unchecked")
	public void enable() throws ReflectiveOperationException {
		new File(System.getProperty("user.dir"), "plugins").mkdirs();
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet())
			commands.put(command.getKey(), new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** Runs "Name /command args" as that online player, or "/command args" as the console. */
	public void run(String line) {
		List<String> words = new ArrayList<>(Arrays.asList(line.trim().split(" +")));
		CommandSender sender = console;
		if (!words.get(0).startsWith("/")) {
			sender = Bukkit.getPlayer(words.remove(0));
			if (sender == null || words.isEmpty()) {
				out.println("No online player and command in: " + line);
				return;
			}
		}
		String label = words.remove(0).substring(1).toLowerCase();
		PluginCommand command = commands.get(label);
		if (command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else
			command.execute(sender, label, words.toArray(new String[0]));
	}

	/** Advances the scheduler by this many ticks, running the tasks that fall due. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			tasks.removeIf(task -> task.cancelled);
			for (Task task : new ArrayList<>(tasks)) {
				if (!task.cancelled && currentTick >= task.nextTick) {
					task.nextTick += task.period;
					task.runnable.run();
				}
			}
		}
	}

	@Override
	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public BukkitTask runTaskTimer(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, currentTick + delay, period);
		tasks.add(task);
		return task;
	}

	/** Arguments: the names of the online players. Reads commands from standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out, args);
		server.enable();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			try {
				for (String line = in.readLine(); line != null; line = in.readLine())
					lines.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add(END_OF_INPUT);
		});
		reader.setDaemon(true);
		reader.start();
		long start = System.nanoTime();
		String line;
		while ((line = lines.poll(50, TimeUnit.MILLISECONDS)) != END_OF_INPUT) {
			server.tick((System.nanoTime() - start) / TimeUnit.MILLISECONDS.toNanos(50) - server.currentTick);
			if (line != null && !line.trim().isEmpty())
				server.run(line);
		}
		server.disable();
	}

	/** An online player, or the console, which alone has every permission. */
	private class Sender implements Player {
		private final String name;
		private final boolean isConsole;

		Sender(String name, boolean isConsole) {
			this.name = name;
			this.isConsole = isConsole;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + ChatColor.stripColor(message));
		}

		@Override
		public boolean hasPermission(String permission) {
			return isConsole;
		}
	}

	private static class Task implements BukkitTask {
		private final Runnable runnable;
		private final long period;
		private long nextTick;
		private boolean cancelled;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
