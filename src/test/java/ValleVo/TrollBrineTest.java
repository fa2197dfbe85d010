/*
 * Drives the plug-in end to end through org.bukkit.Server, which loads it from plugin.yml and
 * turns console lines into commands, hotbar choices, right-clicks and pickups. Each test starts
 * from the same four joined players. It then checks inventories, game modes, who can see whom and
 * what each player received. Most tests call enter() first and assert only on what happens after
 * it.
 */
package ValleVo;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in in the stand-in server and acts through it. */
public class TrollBrineTest {
	Server server;
	/**
	 * setUp gives troll and mod the Troll.* permission, legit the Legit.* permission and bob none,
	 * which the visibility checks below rely on.
	 */
	Player troll, bob, mod, legit;

	@Before
	public void setUp() throws Exception {
		// The constructor reads plugin.yml through this class loader, registers its commands and
		// calls the main class's onEnable, so the plug-in is live before anyone joins.
		server = new Server(getClass().getClassLoader());
		// In a join line, every word after the name becomes one of that player's permissions.
		run("join troll Troll.*", "join bob", "join mod Troll.*", "join legit Legit.*");
		troll = server.player("troll");
		bob = server.player("bob");
		mod = server.player("mod");
		legit = server.player("legit");
	}

	void run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
	}

	void enter() throws Exception {
		run("troll /trollbrine");
		// Clearing here means assertions on troll.received see only what the tools produce later,
		// not whatever entering the mode sent.
		troll.received.clear();
	}

	/**
	 * String.valueOf turns an empty slot into the text "null", which several assertions compare
	 * against.
	 */
	String slot(Player p, int i) {
		return String.valueOf(p.getInventory().getItem(i));
	}

	@Test
	public void loadsWithTheCommand() {
		assertTrue(server.commands.get("trollbrine").executor instanceof TrollBrine);
	}

	@Test
	public void refusesWithoutPermission() throws Exception {
		run("bob /trollbrine");
		// The second entry can only come from Server.run sending the command's usage, so this also
		// expects onCommand to return false when it refuses.
		assertEquals(Arrays.asList("§cNot allowed to enter TrollBrine Mode", "/trollbrine"), bob.received);
	}

	@Test
	public void entersTheMode() throws Exception {
		// A helmet is set first so the test can see that entering removes it.
		troll.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
		enter();
		assertEquals(GameMode.CREATIVE, troll.getGameMode());
		assertEquals("§rHerobrine", troll.getDisplayName());
		assertNull(troll.getInventory().getHelmet());
		assertEquals("ANVIL x1 \"§cSCARY SWITCH\"", slot(troll, 1));
		assertEquals("BLAZE_POWDER x1 \"§6§lPARTICLES\" {KNOCKBACK=10}", slot(troll, 2));
		assertEquals("PUMPKIN x1 \"§3§LPUMPKIN HEAD\"", slot(troll, 3));
		assertEquals("DIAMOND_BARDING x1 \"§rVISIBILITY\"", slot(troll, 4));
		assertEquals("DEAD_BUSH x1 \"§5§lDEAD CRY\" {DAMAGE_ALL=100}", slot(troll, 8));
		// bob and legit lack Troll.*, while mod holds it and is expected to keep seeing the troll.
		assertFalse(bob.canSee(troll) || legit.canSee(troll));
		assertTrue(mod.canSee(troll));
	}

	@Test
	public void leavingGivesEverythingBack() throws Exception {
		ItemStack helmet = new ItemStack(Material.PUMPKIN);
		troll.getInventory().setItem(5, new ItemStack(Material.STONE, 5));
		troll.getInventory().setHelmet(helmet);
		enter();
		run("troll /trollbrine");
		assertEquals("STONE x5", slot(troll, 5));
		// assertSame rather than assertEquals: the very helmet object must come back, not an equal
		// copy.
		assertSame(helmet, troll.getInventory().getHelmet());
		assertEquals(GameMode.SURVIVAL, troll.getGameMode());
		assertEquals("troll", troll.getDisplayName());
		assertTrue(bob.canSee(troll));
		// Once out of the mode, a diamond barding in hand must do nothing on a click and stay as
		// it is in slot 0.
		troll.getInventory().setItem(0, new ItemStack(Material.DIAMOND_BARDING));
		run("troll click bob");
		assertEquals("DIAMOND_BARDING x1", slot(troll, 0));
	}

	@Test
	public void noPickupInTheMode() throws Exception {
		enter();
		// bob's pickup shows that only the player in the mode has pickups cancelled.
		run("troll pickup STONE", "bob pickup STONE");
		assertEquals("null", slot(troll, 0));
		assertEquals("STONE x1", slot(bob, 0));
	}

	@Test
	public void anvilOpensTheTargetAndFillsItWithRecords() throws Exception {
		enter();
		run("troll hold 1", "troll click bob");
		// The click line fires PlayerInteractEntityEvent with bob as the clicked entity.
		assertSame(bob.getInventory(), troll.getOpenInventory());
		assertTrue(slot(troll, 1).startsWith("ANVIL"));
		// 36 matches the Inventory slot count, so every storage slot must hold the record.
		for (int i = 0; i < 36; i++) {
			assertEquals("RECORD_5 x1 \"§4You are dead!\"", slot(bob, i));
		}
	}

	@Test
	public void deadBushScaresTheTargetOnly() throws Exception {
		enter();
		run("troll hold 8", "troll click bob");
		// Volume and pitch appear as 7.0 because Player.playSound prints its float arguments.
		assertEquals("[sound BAT_HURT 7.0 7.0, sound CHICKEN_HURT 7.0 7.0, sound GHAST_MOAN 7.0 7.0, sound AMBIENCE_THUNDER 7.0 7.0]",
				bob.received.toString());
		assertTrue(troll.received.isEmpty() && mod.received.isEmpty());
	}

	@Test
	public void blazePowderIsStillWip() throws Exception {
		enter();
		run("troll hold 2", "troll click bob");
		assertEquals(Arrays.asList("Still WIP!"), troll.received);
	}

	@Test
	public void pumpkinMarksTheTarget() throws Exception {
		enter();
		run("troll hold 3", "troll click bob");
		assertEquals("PUMPKIN x1 \"§rThe Mark of Herobrine\"", bob.getInventory().getHelmet().toString());
	}

	@Test
	public void bardingTogglesVisibilityOnceAClick() throws Exception {
		enter();
		run("troll hold 4", "troll click bob");
		// After the click the troll is seen by all, slot 4 is empty and the gold barding is placed
		// in slot 0 rather than in the held slot.
		assertTrue(bob.canSee(troll) && legit.canSee(troll));
		assertEquals("null", slot(troll, 4));
		assertEquals("GOLD_BARDING x1 \"§rINVISIBILITY\"", slot(troll, 0));
		run("troll hold 0", "troll click bob");
		assertEquals("DIAMOND_BARDING x1 \"§rVISIBILITY\"", slot(troll, 0));
		// Toggling back hides the troll from bob and mod again, but legit keeps seeing the troll,
		// unlike right after entering.
		assertFalse(bob.canSee(troll) || mod.canSee(troll));
		assertTrue(legit.canSee(troll));
		// The gold barding now lands in the hand slot, and must not switch back in the same click.
		run("troll click bob");
		assertTrue(slot(troll, 0).startsWith("GOLD_BARDING") && bob.canSee(troll));
	}

	@Test
	public void toolsDoNothingOnNonPlayersOrOutsideTheMode() throws Exception {
		enter();
		for (int i : new int[] {1, 2, 3, 4, 8}) {
			run("troll hold " + i);
			// A bare Entity rather than a Player is clicked with each held tool.
			server.callEvent(new PlayerInteractEntityEvent(troll, new Entity()));
			ItemStack tool = troll.getInventory().getItem(i);
			// bob holds the troll's tool outside the mode, and his click must leave that same
			// stack in his slot.
			bob.getInventory().setItem(0, tool);
			run("bob click troll");
			assertSame(tool, bob.getInventory().getItem(0));
		}
		// None of the tools may have acted: nothing opened, the barding unchanged, no helmet and
		// no messages.
		assertNull(troll.getOpenInventory());
		assertNull(bob.getOpenInventory());
		assertTrue(slot(troll, 4).startsWith("DIAMOND_BARDING"));
		assertNull(troll.getInventory().getHelmet());
		assertTrue(troll.received.isEmpty() && bob.received.isEmpty());
	}
}
