// Stand-in for Bukkit's PlayerInventory: storage, four armour slots and the held slot 0-8.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	// Bukkit's order: boots, leggings, chestplate, helmet.
	private ItemStack[] armor = new ItemStack[4];
	private int held;

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items.clone();
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(held);
	}

	public void setItemInHand(ItemStack item) {
		setItem(held, item);
	}
}
