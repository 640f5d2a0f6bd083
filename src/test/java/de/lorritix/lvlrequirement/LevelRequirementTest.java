/*
 * Drives the level-requirement plug-in through the scripted Server. Each test may write a
 * config.yml into a fresh plugins folder, then enables the plug-in, acts out lines such as "join",
 * "give" or "hit", disables it and compares everything printed with the expected text. start must
 * run before stop, because stop acts on the server that start built and returns the output
 * captured since start redirected System.out; restoreConsole undoes that redirect after every
 * test. Several tests also read config.yml back to see what the plug-in stored.
 */
package de.lorritix.lvlrequirement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LevelRequirementTest {
	/**
	 * Asks level 10 for a diamond sword and leaves properties open, so a test can append one
	 * switch indented by two spaces.
	 */
	private static final String SWORD_10 = "items:\n  DIAMOND_SWORD: 10\nproperties:\n";
	private static final String DENIED = "Your level isn't high enough to use this!\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;

	/** Writes config.yml when given, then loads and enables the plug-in as the stand-in server does. */
	private void start(String config) throws Exception {
		if(config != null){
			// Files.write creates no folders, so the plug-in's folder is made first.
			configFile().getParentFile().mkdirs();
			Files.write(configFile().toPath(), config.getBytes());
		}
		// Redirected before the server exists, so whatever enabling prints is captured as well.
		System.setOut(new PrintStream(printed, true));
		server = new Server();
		server.enable(getClass().getClassLoader(), plugins.getRoot());
	}

	/** Acts out the lines, disables the plug-in and returns what was printed. */
	private String stop(String... lines){
		// Exceptions from act are not caught here, so an action that fails ends the test.
		for(String line : lines)
			server.act(line);
		server.disable();
		return printed.toString();
	}

	private File configFile(){
		return new File(plugins.getRoot(), "LevelRequirement/config.yml");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(configFile().toPath()));
	}

	@After
	public void restoreConsole(){
		System.setOut(console);
	}

	@Test
	public void startWritesTheDefaultsAndKeepsStoredSwitches() throws Exception {
		start(null);
		stop();
		String defaults = "properties:\n  enableInventoryCheck: false\n  enableDamageCheck: true\n"
				+ "  enableInteractCheck: true\n  enableMoveInventory: true\n";
		assertEquals(defaults, config());
		// Only enableDamageCheck is stored; the assertion needs it kept at false and first, while
		// missing switches may follow it.
		start("properties:\n  enableDamageCheck: false\n");
		stop();
		assertTrue(config().startsWith("properties:\n  enableDamageCheck: false\n"));
	}

	@Test
	public void addStoresTheHeldMaterial() throws Exception {
		start(null);
		assertEquals("to Op: You successfully added the item to the config\n",
				stop("join Op", "op Op", "give Op 0 DIAMOND_SWORD", "cmd Op lvlrq add 20"));
		assertTrue(config().contains("items:\n  DIAMOND_SWORD: 20\n"));
	}

	@Test
	public void addRefusesConsoleWrongArgumentsNonOpAndEmptyHand() throws Exception {
		start(null);
		String invalid = "to Op: Invalid Arguments! Help can be found under the Bukkit Plugin Page\n";
		// The console and the empty-handed "add 5" print nothing; "lvlrq" with no arguments and
		// "add 5 6" each print the invalid message, and Guest is refused for not being op.
		assertEquals(invalid + invalid + "to Guest: You have to be OP to use this\n",
				stop("cmd console lvlrq add 5", "join Op", "op Op", "cmd Op lvlrq", "cmd Op lvlrq add 5 6",
						"cmd Op lvlrq add 5", "join Guest", "give Guest 0 STONE", "cmd Guest lvlrq add 5"));
		assertFalse(config().contains("items"));
	}

	@Test
	public void hitNeedsALevelAboveTheRequirement() throws Exception {
		start(SWORD_10 + "  enableDamageCheck: true\n");
		// Level 10 is denied and 11 passes, so the level must be above 10. The lore's "Req. Lvl:
		// 3" is rewritten to 10, B passes through the bypass permission at level 0, and Zombie is
		// no player.
		assertEquals("to A: " + DENIED + "EntityDamageByEntityEvent cancelled\n"
				+ "slot 0: DIAMOND_SWORD [Sharp, Req. Lvl: 10]\n" + "EntityDamageByEntityEvent passed\n"
				+ "EntityDamageByEntityEvent passed\n" + "EntityDamageByEntityEvent passed\n",
				stop("join A", "level A 10", "give A 0 DIAMOND_SWORD Sharp|Req. Lvl: 3", "hit A", "inv A",
						"level A 11", "hit A", "join B", "perm B levelrequirement.bypass",
						"give B 0 DIAMOND_SWORD", "hit B", "hit Zombie"));
	}

	@Test
	public void inventoryClickNeedsALevelAboveTheRequirement() throws Exception {
		start(SWORD_10 + "  enableInventoryCheck: true\n");
		// Clicking outside gives no current item, and that click passes.
		assertEquals("to A: " + DENIED + "inventory sent to A\nInventoryClickEvent cancelled\n"
				+ "InventoryClickEvent passed\nInventoryClickEvent passed\n",
				stop("join A", "level A 10", "give A 5 DIAMOND_SWORD", "click A 5", "click A outside",
						"level A 11", "click A 5"));
	}

	@Test
	public void useMovesTheItemToAFreeSlotOrDropsItAndCancels() throws Exception {
		start("items:\n  APPLE: 10\n  DIAMOND_SWORD: 10\nproperties:\n  enableMoveInventory: true\n  enableInteractCheck: true\n");
		List<String> lines = new ArrayList<String>(Arrays.asList("join A", "give A 0 DIAMOND_SWORD", "use A",
				"inv A", "join B", "give B 0 DIAMOND_SWORD"));
		// Slot 0 holds the sword and slots 1 to 35 hold stone, so B has no free slot and the sword
		// is dropped.
		for(int slot = 1; slot < 36; slot++)
			lines.add("give B " + slot + " STONE");
		lines.addAll(Arrays.asList("use B", "inv B", "join C", "give C 0 APPLE", "use C", "inv C"));
		String out = stop(lines.toArray(new String[0]));
		String denied = DENIED + "PlayerInteractEvent cancelled\n";
		// The drop height of 67 is 3 above the player's 0 64 0. A's and C's items move to slot 1,
		// and no slot 0 line is printed, so the hand is left empty.
		assertTrue(out, out.startsWith("inventory sent to A\nto A: " + denied + "slot 1: DIAMOND_SWORD [Req. Lvl: 10]\n"
				+ "dropped DIAMOND_SWORD at 0.0 67.0 0.0\ninventory sent to B\nto B: " + denied + "slot 1: STONE\n"));
		assertTrue(out, out.endsWith("inventory sent to C\nto C: " + denied + "slot 1: APPLE [Req. Lvl: 10]\n"));
	}

	@Test
	public void stopKeepsWhatWasEditedOnDisk() throws Exception {
		start(null);
		Files.write(configFile().toPath(), "items:\n  STONE: 7\n".getBytes());
		// Disabling leaves the file as edited, so the defaults held in memory are not written
		// back.
		stop();
		assertEquals("items:\n  STONE: 7\n", config());
	}

	@Test
	public void setWritesAtOnceAndGetRereads() throws Exception {
		start(null);
		YMLManager.getInstance().set("items.STONE", 4);
		assertTrue(config().contains("items:\n  STONE: 4\n"));
		// Changed without going through the manager, so reading 6 shows that get rereads the file.
		Files.write(configFile().toPath(), "items:\n  STONE: 6\n".getBytes());
		assertEquals(6, YMLManager.getInstance().get("items.STONE"));
		stop();
	}

	@Test
	public void betterLoreReplacesOrAppendsTheRequirement() {
		YMLManager manager = YMLManager.getInstance();
		List<String> expected = Arrays.asList("Sharp", "Req. Lvl: 10");
		// A stale requirement is replaced in place, keeping "Sharp" first.
		assertEquals(expected, manager.betterLore(new ArrayList<String>(Arrays.asList("Sharp", "Req. Lvl: 5")), "Req. Lvl: 10"));
		assertEquals(expected, manager.betterLore(new ArrayList<String>(Arrays.asList("Sharp")), "Req. Lvl: 10"));
		// a fixed-size list: any change to it would throw
		assertEquals(expected, manager.betterLore(expected, "Req. Lvl: 10"));
	}
}
