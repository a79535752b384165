/*
 * Drives each command end to end through PluginTestCase: each test types commands as Alice, Bob,
 * Carol or the console, then checks the text everyone was sent and the files written under the
 * plug-in folder. Tests cover starting, moving, scoring, status, the ignore list, game codes, the
 * timer, the logger, restarts and shutdown. Each test starts from a fresh folder and a newly
 * enabled plug-in.
 */
package io.github.DrareZo;

import org.junit.Test;

/** One test for each command, typed as a player or the console would. */
public class JobsTest extends PluginTestCase {

	@Test
	public void enableCreatesTheProfileAndRegistersEveryCommand() throws Exception {
		// A first enable writes a profile with the timer and logger off and the two default codes,
		// rps and BigBang.
		assertHas(read("ProfileConfig.xml"), "Timer=\"false\"", "Log=\"false\"", "GSetting=\"(rps)/(rock,scissors)",
				"GSetting=\"(BigBang)/(scissors,paper,lizard)");
		// Each command answers "help" with a header naming itself, so every one of the seven must
		// be registered.
		for (String command : new String[] { "crps", "cstart", "cmove", "cignore", "cstatus", "ccode", "ctoggle" })
			assertHas(run("/" + command + " help"), "Help " + command + ":");
	}

	@Test
	public void credits() {
		assertHas(run("Alice /crps"), "[Alice] CustomRPS was designed and developed by: PluginAuthor.");
	}

	@Test
	public void startInvitesEveryListedPlayer() {
		// Game names come from the starter: the first game Alice starts is named Alice, and the
		// invited players' messages list the rps rules.
		String sent = run("Alice /cstart rps Bob-Carol");
		assertHas(sent, "[Alice] Game name: Alice", "[Bob] Game name: Alice", "[Carol] Game name: Alice",
				"[Bob] Game code name: rps", "[Bob] -> rock > scissors", "[Carol] -> scissors > paper");
		// With a game named Alice already running, the next is named Alice_0; "all" invites every
		// other online player.
		assertHas(run("Alice /cstart rps all"), "[Carol] Game name: Alice_0", "[Bob] Game name: Alice_0");
		// The three moves finish game Alice, freeing its name, so the start at the end of this
		// line takes Alice again.
		run("Alice /cmove Alice rock", "Bob /cmove Alice paper", "Carol /cmove Alice rock", "Alice /cstart rps Bob");
		// Alice and Alice_0 are both in use now, so the expected name is Alice_1, the first free
		// one.
		assertHas(run("Alice /cstart rps Bob"), "[Bob] Game name: Alice_1");
	}

	@Test
	public void movesAreScoredWhenEveryoneHasMoved() {
		run("Alice /cstart rps Bob");
		String sent = run("Alice /cmove rock");
		assertHas(sent, "[Alice] You have made your move.");
		// With Bob still to move, nothing is scored yet.
		assertHasNot(sent, "Results");
		// Paper beats rock, so Bob gets win = 1 and an overall score of 1, and Alice gets loss = 1
		// and 0.
		sent = run("Bob /cmove paper");
		assertHas(sent, "[Alice] Bob Made a move in game: Alice", "[Bob] You Win against Alice who picked rock",
				"[Bob] win = 1", "[Alice] loss = 1", "[Bob] You win with a over all game score of: 1",
				"[Alice] You lose with a over all game score of: 0");
		// A scored game is removed from the list of active games.
		assertHas(run("Alice /cstatus"), "Currently no active games");
	}

	@Test
	public void statusOfAllGamesOneGameAndThePlugin() {
		run("Alice /cstart rps Bob", "Carol /cstart bigbang Alice", "Bob /cmove rock");
		// Bob is not in Carol's game, so its line ends right after the code; the trailing newline
		// checks that no "did move" follows.
		assertHas(run("Bob /cstatus"), "[Bob] GameName: Alice, code: rps, did move: true",
				"[Bob] GameName: Carol, code: bigbang\n");
		assertHas(run("Alice /cstatus"), "GameName: Alice, code: rps, did move: false",
				"GameName: Carol, code: bigbang, did move: false");
		// Game Alice holds Alice and Bob, and Bob has moved, so one player is waiting and one has
		// moved.
		assertHas(run("Alice /cstatus Alice"), "Game code name: rps", "Waiting for players to move: 1",
				"Players that have moved: 1");
		assertHas(run("Alice /cstatus Nobody"), "The game with the name of Nobody, wasn't found.");
		assertHas(run("Alice /cstatus plugin"), "The number of game codes: 2", "Game timer: false, running: false",
				"Game logger: false", "Active games: 2");
	}

	@Test
	public void ignoredPlayersAreListedAndNotInvited() {
		assertHas(run("Carol /cignore who"), "There are no players on the ignore list.");
		// A bare /cignore toggles the sender, so the second call at 247 takes Carol off the list.
		assertHas(run("Carol /cignore"), "[Carol] You have been added to the ignore list!");
		assertHas(run("Bob /cignore who"), "[Bob] ->: Carol");
		// An ignored player gets no invite from "all".
		assertHasNot(run("Alice /cstart rps all"), "[Carol]");
		assertHas(run("Carol /cignore"), "[Carol] You have been removed from the ignore list!");
		assertHas(run("Alice /cstart rps all"), "[Carol] Game name: Alice_0");
	}

	@Test
	public void codesAreListedAddedAndRemovedInTheProfile() throws Exception {
		assertHas(run("/ccode"), "Game Code: rps", "Game Code: bigbang", "-> spock > scissors, rock");
		// The code name is stored in lower case, so "Dice" becomes dice both in the reply and in
		// the profile.
		assertHas(run("/ccode add (Dice)/(one,two)-(two,one)"), "The game (dice)/(one,two)-(two,one) has being added");
		assertHas(read("ProfileConfig.xml"), "GSetting=\"(dice)/(one,two)-(two,one)\"");
		assertHas(run("/ccode remove bigbang"), "The game code (bigbang)/");
		// The code is removed from the profile although it was stored as BigBang and the command
		// named bigbang.
		assertHasNot(read("ProfileConfig.xml"), "BigBang");
		assertHas(run("/ccode remove bigbang"), "The game with the name bigbang wan not found.");
		String codes = run("/ccode");
		assertHas(codes, "Game Code: dice", "-> one > two");
		assertHasNot(codes, "bigbang");
		// In dice, two beats one, and Bob's invite shows that rule.
		assertHas(run("Alice /cstart dice Bob"), "[Bob] -> two > one");
	}

	@Test
	public void timerEndsAGameAfter180CheckIns() throws Exception {
		// Toggling the timer is written to the profile straight away.
		assertHas(run("/ctoggle timer"), "The game timer has been enabled.");
		assertHas(read("ProfileConfig.xml"), "Timer=\"true\"");
		run("Alice /cstart rps Bob-Carol", "Alice /cmove rock", "Bob /cmove paper");
		// After 40 ticks (two seconds at StandInServer's 20 ticks a second), the status shows 178.
		tick(40);
		assertHas(run("/cstatus Alice"), "Game timer: 178");
		assertHasNot(tick(3579), "Results");
		// The three tick calls add up to 3620 ticks, or 181 seconds: the game ends on the last
		// tick and not the one before, and Bob's win is scored while Carol is still to move.
		assertHas(tick(1), "[Bob] You win with a over all game score of: 1", "[Alice] loss = 1");
		// Once the timer has ended the game, Carol has no games left.
		assertHasNot(run("Carol /cstatus"), "GameName");

		run("Alice /cstart rps Bob", "Alice /cmove rock");
		// After the same 3620 ticks, a game where only Alice has moved is stopped, not scored.
		assertHas(tick(3620), "[Alice] Game: Alice stopped, not enough accepted.");
		assertHas(run("/ctoggle timer", "/cstatus plugin"), "The game timer has been disabled.",
				"Game timer: false, running: false");
		assertHas(read("ProfileConfig.xml"), "Timer=\"false\"");
	}

	@Test
	public void loggerWritesTheLogFile() throws Exception {
		assertHas(run("/ctoggle logger"), "The game file logger has been enabled.");
		assertHas(read("ProfileConfig.xml"), "Log=\"true\"");
		run("Alice /cignore who");
		// While the logger is on, each message sent to a player is also written to
		// CustomRPSLog.log.0.
		assertHas(read("CustomRPSLog.log.0"), "SendPlayerMessage: Player Alice, There are no players on the ignore list.");
		run("/ctoggle logger", "Bob /cignore who");
		// Once the logger is off, Bob's message is no longer written to the log file.
		assertHasNot(read("CustomRPSLog.log.0"), "Player Bob");
		assertHas(read("ProfileConfig.xml"), "Log=\"false\"");
	}

	@Test
	public void settingsSurviveARestart() throws Exception {
		// Adding dice and removing rps leaves two codes, dice and bigbang.
		run("/ccode add (dice)/(one,two)-(two,one)", "/ccode remove rps", "/ctoggle timer", "/ctoggle logger");
		// Stop and start reuse the same folder, so the new plug-in reads the profile the old one
		// wrote.
		stop();
		start();
		assertHas(run("/cstatus plugin"), "The number of game codes: 2", "Game timer: true", "Game logger: true");
		String codes = run("/ccode");
		assertHas(codes, "Game Code: dice", "Game Code: bigbang");
		assertHasNot(codes, "rps");
	}

	@Test
	public void disableStopsRunningGames() {
		run("Alice /cstart rps Bob", "Alice /cmove rock");
		// The messages that onDisable sends are returned by stop(), so a running game is shown as
		// stopped to both of its players.
		assertHas(stop(), "[Alice] Game: Alice stopped, not enough accepted.",
				"[Bob] Game: Alice stopped, not enough accepted.");
	}
}
