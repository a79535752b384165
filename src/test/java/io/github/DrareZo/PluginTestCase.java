/*
 * Gives each test a freshly enabled plug-in in StandInServer with Alice, Bob and Carol online,
 * working inside a temporary folder. start, stop, run and tick each clear the shared output buffer
 * first, so each returns only the text sent during that call. read and pluginFile reach the
 * plug-in's files, and assertHas and assertHasNot put the whole output in their failure messages.
 */
package io.github.DrareZo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server, with Alice, Bob and Carol online, in a fresh working
 * folder; each helper returns what the players and the console were sent meanwhile.
 */
public abstract class PluginTestCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private String userDir;
	private StandInServer server;
	private boolean enabled;

	@Before
	public void setUp() throws Exception {
		userDir = System.getProperty("user.dir");
		// StandInServer creates plugins/ under user.dir, so pointing user.dir at the temporary
		// folder keeps every file out of the real working directory.
		System.setProperty("user.dir", folder.getRoot().getPath());
		start();
	}

	@After
	public void tearDown() {
		stop();
		// Restores user.dir so that later tests and other code see the original working directory.
		System.setProperty("user.dir", userDir);
	}

	protected String start() throws Exception {
		output.reset();
		// Each start builds a new server, so plug-in state does not carry over; only the files in
		// the folder do.
		server = new StandInServer(new PrintStream(output, true, "UTF-8"), "Alice", "Bob", "Carol");
		server.enable();
		enabled = true;
		return sent();
	}

	protected String stop() {
		output.reset();
		// The enabled flag lets a test call stop() itself without tearDown disabling the plug-in a
		// second time.
		if (enabled)
			server.disable();
		enabled = false;
		return sent();
	}

	protected String run(String... lines) {
		output.reset();
		for (String line : lines)
			server.run(line);
		return sent();
	}

	protected String tick(long ticks) {
		output.reset();
		server.tick(ticks);
		return sent();
	}

	protected File pluginFile(String name) {
		return new File(folder.getRoot(), "plugins/CustomRSP/" + name);
	}

	protected String read(String name) throws IOException {
		return new String(Files.readAllBytes(pluginFile(name).toPath()), StandardCharsets.UTF_8);
	}

	protected static void assertHas(String text, String... parts) {
		for (String part : parts)
			assertTrue("expected \"" + part + "\" in:\n" + text, text.contains(part));
	}

	protected static void assertHasNot(String text, String part) {
		assertTrue("did not expect \"" + part + "\" in:\n" + text, !text.contains(part));
	}

	private String sent() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}
}
