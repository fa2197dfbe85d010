// Stand-in for Bukkit's ItemStack: a material, an amount, a display name and enchantments.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private String name;
	private Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * The meta here holds only the display name; Bukkit's meta also carries enchantments and lore.
	 */
	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		name = meta.getDisplayName();
		return true;
	}

	public void addUnsafeEnchantment(Enchantment e, int level) {
		enchantments.put(e, level);
	}

	public boolean isSimilar(ItemStack o) {
		return type == o.type && Objects.equals(name, o.name) && enchantments.equals(o.enchantments);
	}

	public ItemStack clone() {
		ItemStack c = new ItemStack(type, amount);
		c.name = name;
		c.enchantments = new HashMap<>(enchantments);
		return c;
	}

	public String toString() {
		return type + " x" + amount + (name == null ? "" : " \"" + name + "\"") + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
