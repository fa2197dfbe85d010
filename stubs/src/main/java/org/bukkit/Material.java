// Stand-in for Bukkit's Material: the plug-in's items, AIR and STONE, with their stack sizes.
package org.bukkit;

public enum Material {
	AIR, STONE, ANVIL, DEAD_BUSH, BLAZE_POWDER, PUMPKIN,
	DIAMOND_BARDING(1), GOLD_BARDING(1), RECORD_5(1);

	private final int maxStack;

	Material() {
		this(64);
	}

	Material(int maxStack) {
		this.maxStack = maxStack;
	}

	public int getMaxStackSize() {
		return maxStack;
	}
}
