// Stand-in for Bukkit's Entity: anything a player can right-click.
package org.bukkit.entity;

public class Entity {
}
