// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound { BAT_HURT, CHICKEN_HURT, GHAST_MOAN, AMBIENCE_THUNDER }
