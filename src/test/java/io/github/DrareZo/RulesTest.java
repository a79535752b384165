/*
 * Checks the rules and error paths behind the commands: bad arguments to /cstart and /cmove,
 * declines, scoring with three players and a draw, each check on a new game code, permission
 * checks, and a hand-written profile with bad lines. Each test runs on its own fresh plug-in from
 * PluginTestCase.
 */
package io.github.DrareZo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The rules, branches and error paths the jobs rest on. */
public class RulesTest extends PluginTestCase {

	@Test
	public void startErrors() {
		assertHas(run("Alice /cstart rps"), "[Alice] Use: /cstart <GameCodeName> <Players|All>");
		// Players are joined by '-' in one argument, so a third argument is a usage error.
		assertHas(run("Alice /cstart rps Bob Carol"), "[Alice] Use: /cstart <GameCodeName> <Players|All>");
		assertHas(run("Alice /cstart dice Bob"), "The game name you are looking for dice was not found.");
		assertHas(run("/cstart rps Bob"), "[CONSOLE] You need +2 or more players online to start a game.");
		assertHas(run("Alice /cstart rps Dave"), "The player with the name of Dave is not online.");
		assertHas(run("Alice /cstart rps Alice"), "Alice your auto added, can't play with yourself.");
		run("Carol /cignore");
		// An ignored player is reported as not online, even though Carol is logged in.
		assertHas(run("Alice /cstart rps Bob-Carol"), "The player with the name of Carol is not online.");
		assertHas(run("/cstart rps all"), "[CONSOLE] You need +2 or more players online to start a game.");
		assertHas(run("/cstatus"), "Currently no active games");
		// Being ignored does not stop Carol from starting a game herself.
		assertHas(run("Carol /cstart rps Bob"), "[Bob] Game name: Carol", "[Carol] Game name: Carol");
	}

	@Test
	public void moveErrors() {
		// A move with no game name uses the sender's own name as the game name, which fails while
		// no game exists.
		assertHas(run("Alice /cmove rock"), "[Alice] Could not find the game with the Alice");
		run("Alice /cstart rps Bob");
		assertHas(run("Alice /cmove lizard"), "[Alice] The value lizard was not found in the game Alice");
		assertHas(run("Alice /cmove Nobody rock"), "[Alice] Could not find the game Nobody");
		// Once Alice is in two games, a move without a game name is refused.
		assertHas(run("Carol /cstart bigbang Alice", "Alice /cmove rock"),
				"[Alice] The commend should be /cmove <GameName> <YourMove>");
		// Alice is not a player in Bob's game with Carol, so her move there is refused.
		assertHas(run("Bob /cstart rps Carol", "Alice /cmove Bob rock"),
				"[Alice] Sorry you are not listed to make a move in the game Bob.");
		// "Spock" is accepted for bigbang whatever its case, and only that game shows that Alice
		// has moved.
		assertHas(run("Alice /cmove Carol Spock"), "[Alice] You have made your move.");
		assertHas(run("Alice /cstatus"), "GameName: Alice, code: rps, did move: false",
				"GameName: Carol, code: bigbang, did move: true");
		assertHas(run("Alice /cmove paper"), "[Alice] You have made your move.");
		// Alice has now moved in both of her games, so a one-word move finds no game.
		assertHas(run("Alice /cmove rock"), "[Alice] Could not find the game with the Alice");
	}

	@Test
	public void aDeclineStopsAGameLeftWithOnePlayer() {
		run("Alice /cstart rps Bob", "Alice /cmove rock");
		// A decline leaves Alice alone in a two-player game, so the game is stopped and not
		// scored.
		assertHas(run("Bob /cmove decline"), "[Alice] Game: Alice stopped, not enough accepted.",
				"[Bob] You have declined the game: Alice");
		assertHas(run("Bob /cstatus"), "Currently no active games");
	}

	@Test
	public void aLastDeclineEndsAGameOfThree() {
		run("Alice /cstart rps Bob-Carol", "Alice /cmove rock", "Bob /cmove scissors");
		// "dec" is taken as a decline; the two who remain have both moved, so the game is scored
		// and not stopped.
		String sent = run("Carol /cmove dec");
		assertHas(sent, "[Carol] You have declined the game: Alice", "[Alice] You Win against Bob who picked scissors",
				"[Alice] You win with a over all game score of: 1", "[Bob] You lose with a over all game score of: 0");
		assertHasNot(sent, "stopped");
	}

	@Test
	public void threePlayerBigBangWithADraw() {
		run("Alice /cstart BigBang Bob-Carol", "Alice /cmove rock", "Bob /cmove Rock");
		String sent = run("Carol /cmove scissors");
		// Rock draws with rock and beats scissors: Alice gets win = 1 and draw = 1, Carol gets
		// loss = 2, and Alice and Bob tie at 1 overall.
		assertHas(sent, "[Alice] You draw with Bob who picked rock", "[Alice] You Win against Carol who picked scissors",
				"[Alice] win = 1", "[Alice] draw = 1", "[Carol] loss = 2",
				"[Alice] You draw with a over all game score of: 1", "[Bob] You draw with a over all game score of: 1",
				"[Carol] You lose with a over all game score of: 0");
	}

	@Test
	public void everyCodeCheckRejectsABadCode() throws Exception {
		// Each pair is a code that breaks one check, and the error that check gives.
		String[][] cases = {
				{ "x/(a,b)", "The game code must start with '(' and wnd with ')'" },
				{ "(x)(a,b)", "The game code doesn't have the right format!" },
				{ "(x)/()", "The game code doesn't have the right number of characters!" },
				{ "(x)/-(a,b)", "Character at (0,'-') doesn't match '('" },
				{ "(x)/((a,b)", "Character at (1,'(') doesn't match ','" },
				{ "(x)/(a,b(c)", "Character at (2,'(') doesn't match ')'" },
				{ "(x)/(a,b)(b,a)", "Character at (3,'(') doesn't match '-'" },
				{ "()/(a,b)", "The game name can't be empty" },
				{ "(x)/(a,b,a)", "The sum 'a' has it's name as a value(a) it can beat." },
				{ "(x)/(a,b)-(a,c)", "Error a was found more then once in the game code." },
				{ "(x)/(a,b)-(c,)", "The sum with the name 'c' must have more then one value in it." } };
		for (String[] badCode : cases)
			assertHas(run("/ccode add " + badCode[0]), "[CONSOLE] " + badCode[1], "[CONSOLE] /ccode | /ccode add");
		// No rejected code reaches the profile.
		assertHasNot(read("ProfileConfig.xml"), "(x)");
	}

	@Test
	public void addingAndRemovingCodesNeedsThePermission() throws Exception {
		// Only the console has permissions in StandInServer, so a player's add or remove gets the
		// usage line and leaves the profile as it was.
		assertHas(run("Alice /ccode add (dice)/(one,two)-(two,one)"), "[Alice] /ccode | /ccode add FullCode");
		assertHas(run("Alice /ccode remove rps"), "[Alice] /ccode | /ccode add FullCode");
		// Help for a player leaves out the add command that the console sees.
		assertHasNot(run("Alice /ccode help"), "/ccode add");
		assertHas(run("/ccode help"), "/ccode add FullCode:");
		assertHasNot(read("ProfileConfig.xml"), "dice");
		assertHas(read("ProfileConfig.xml"), "(rps)");
	}

	@Test
	public void badProfileLinesAreSkipped() throws Exception {
		// The plug-in is stopped before the profile is overwritten, so the next start reads the
		// hand-written file.
		stop();
		try (OutputStream profile = new FileOutputStream(pluginFile("ProfileConfig.xml"))) {
			// Timer="yes" and Log="TRUE" are not accepted values, and (bad) lists a as able to
			// beat itself.
			profile.write(("<RspProfileConfig><RspProfile><Setting Timer=\"yes\"/><Setting Log=\"TRUE\"/></RspProfile>"
					+ "<GameSettings><GameSetting GSetting=\"(bad)/(a,a)\"/><GameSetting GSetting=\"(good)/(a,b)-(b,a)\"/>"
					+ "</GameSettings></RspProfileConfig>").getBytes(StandardCharsets.UTF_8));
		}
		start();
		// The test expects the bad lines to be skipped: one code loads, and the timer and logger
		// are both off.
		assertHas(run("/cstatus plugin"), "The number of game codes: 1", "Game timer: false", "Game logger: false");
		String codes = run("/ccode");
		assertHas(codes, "Game Code: good");
		assertHasNot(codes, "bad");
	}
}
