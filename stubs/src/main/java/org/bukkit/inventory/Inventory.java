// Stand-in for Bukkit's Inventory: 36 storage slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Always 36 slots here, whereas a Bukkit inventory's size depends on its holder.
 */
public class Inventory {
	private ItemStack[] items = new ItemStack[36];

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		items = contents.clone();
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		items = new ItemStack[36];
	}

	public void remove(Material m) {
		for (int i = 0; i < 36; i++) {
			if (items[i] != null && items[i].getType() == m) {
				items[i] = null;
			}
		}
	}

	// Tops up like stacks, then fills empty slots in order; returns what did not fit.
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < add.length; k++) {
			int n = add[k].getAmount(), max = add[k].getType().getMaxStackSize();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < 36 && n > 0; i++) {
					if (items[i] == null && pass == 1) {
						items[i] = add[k].clone();
						items[i].setAmount(0);
					}
					if (items[i] != null && items[i].isSimilar(add[k])) {
						int t = Math.min(n, max - items[i].getAmount());
						items[i].setAmount(items[i].getAmount() + t);
						n -= t;
					}
				}
			}
			if (n > 0) {
				ItemStack rest = add[k].clone();
				rest.setAmount(n);
				left.put(k, rest);
			}
		}
		return left;
	}
}
