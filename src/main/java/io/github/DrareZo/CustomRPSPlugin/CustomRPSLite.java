/*
 * Bukkit entry point. On enable it creates one CustomRPSPlugin and registers it as the executor
 * for all seven commands, then starts MetricsLite when the release flag is set. On disable it
 * tells that controller to reload.
 */
package io.github.DrareZo.CustomRPSPlugin;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class CustomRPSLite extends JavaPlugin{
	private CustomRPSPlugin controlProcess;
	// Release build flag
	private boolean isRelease = true;

	@Override
	public void onEnable() {
		getLogger().info("[CustomRPS Info] onEnable has been invoked!");

		// create control process
		controlProcess = new CustomRPSPlugin(this);
		// regist commands
		getCommand("crps").setExecutor(controlProcess);
		getCommand("cstart").setExecutor(controlProcess);
		getCommand("cmove").setExecutor(controlProcess);
		getCommand("cignore").setExecutor(controlProcess);
		getCommand("cstatus").setExecutor(controlProcess);
		getCommand("ccode").setExecutor(controlProcess);
		getCommand("ctoggle").setExecutor(controlProcess);

		// load metrics stats
		loadMetricsLite();
	}

	@Override
	public void onDisable() {
		// controlProcess is assigned in onEnable, so this relies on onEnable having run.
		controlProcess.onReload();
		getLogger().info("[CustomRPS Info] onDisable has been invoked!");
	}

	private void loadMetricsLite() {
		if (isRelease) {
			try {
				getLogger().info("[CustomRPS Info] Loading MetricsLite to get some status for this plugin...");
				// Only an IOException from construction or start is caught; it is logged and the
				// plugin carries on without metrics.
				MetricsLite metrics = new MetricsLite(this);
				metrics.start();
			} catch (IOException e) {
				// if i cant start
				getLogger().info("[CustomRPS Info] Failed to submit the stats :-( for MetricsLite.");
			}
		}
	}

}
