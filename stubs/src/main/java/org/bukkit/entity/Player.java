// Stand-in for Bukkit's Player: what the server keeps of one player, and what that player received.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private String displayName, listName;
	private GameMode mode = GameMode.SURVIVAL;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private final Set<Player> hidden = new HashSet<>();
	private Inventory open;
	/**
	 * sendMessage and playSound only append lines here; Bukkit's Player sends them to the client.
	 */
	public final List<String> received = new ArrayList<>();

	public Player(String name, Collection<String> permissions) {
		this.name = displayName = listName = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		received.add(message);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		received.add("sound " + sound + " " + volume + " " + pitch);
	}

	public Location getLocation() {
		return new Location();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public GameMode getGameMode() {
		return mode;
	}

	public void setGameMode(GameMode mode) {
		this.mode = mode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItemInHand();
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	/**
	 * Empty here; in Bukkit this resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void openInventory(Inventory inv) {
		open = inv;
	}

	/**
	 * Gives the inventory last opened, or null, whereas Bukkit returns an InventoryView.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	/**
	 * Ignores force and always replaces; Bukkit without force keeps an existing effect of that
	 * type.
	 */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other);
	}

	// As in Bukkit, a player cannot hide from themselves.
	public void hidePlayer(Player other) {
		if (other != this) {
			hidden.add(other);
		}
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
	}

	public String toString() {
		String s = name + ": " + mode + ", display name " + displayName + ", list name " + listName, by = "", of = "-";
		for (int i = 0; i < 36; i++) {
			if (inventory.getItem(i) != null) {
				s += "\n  slot " + i + ": " + inventory.getItem(i);
			}
		}
		for (Player o : Bukkit.getOnlinePlayers()) {
			by += o.canSee(this) ? "" : " " + o.name;
			of = o.inventory == open ? o.name : of;
		}
		return s + "\n  armour (boots to helmet): " + Arrays.toString(inventory.getArmorContents()) + "\n  effects: "
				+ effects.values() + "\n  not seen by:" + by + "\n  open inventory: " + of;
	}
}
