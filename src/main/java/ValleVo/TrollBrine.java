/*
 * Gives a player a toggled "Herobrine" troll mode on a Bukkit server and reacts when that player
 * right-clicks other players. The command handler saves the player's inventory and armor into the
 * two maps, hands out a kit of five named items, hides the player and records the name in troll
 * and TrollFF. Running the command again restores the saved items and removes the name from all
 * three lists. The listener methods check those lists together with the item held to decide which
 * effect a right-click on another player triggers, and the visibility toggle moves a name back and
 * forth between TrollFF and TrollFFS.
 */
package ValleVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One object serves as both command executor and listener, and the lists are instance fields, so
 * the command and the events share state only when the same instance is registered for both.
 */
public class TrollBrine  implements Listener, CommandExecutor  {
 

private Main plugin;
    
    public TrollBrine(Main plugin) {
    this.plugin = plugin;
    }
    public TrollBrine() {
        
    }
    /**
     * Names of players currently in troll mode; most listeners check this list before acting.
     */
    ArrayList<String> troll = new ArrayList<String>();
    /**
     * Names of troll-mode players holding the VISIBILITY item, filled on entry and by the second
     * branch of TestarFF.
     */
    ArrayList<String> TrollFF = new ArrayList<String>();
    /**
     * Names of players holding the INVISIBILITY item after the first branch of TestarFF.
     */
    ArrayList<String> TrollFFS = new ArrayList<String>();
    /**
     * Keys are Player objects. This map holds the main contents, and the one below the armor.
     */
    public HashMap<Player,ItemStack[]> salvaritens = new HashMap<Player, ItemStack[]>();
    public HashMap<Player,ItemStack[]> salvararmadura = new HashMap<Player, ItemStack[]>();
	/**
	 * Toggles the mode: a name already in troll means leave, and any other name means enter; the
	 * denied path falls through to return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a Player can enter the mode; from the console, Bukkit sends the usage text.
		if(!(sender instanceof Player)) return false;
		Player p = (Player)sender;
		
		// Denial needs both a matching command name and a missing Troll.* permission; any other
		// combination reaches the toggle below.
		if(cmd.getName().equalsIgnoreCase("trollbrine") && !p.hasPermission("Troll.*")) {
				
				p.sendMessage(ChatColor.RED + "Not allowed to enter TrollBrine Mode");
				
		} else {
				
				if(troll.contains(p.getName())) {
					
					p.sendMessage("§cNo more in TrollBrine mode!");
					p.setDisplayName(p.getName());
					p.setPlayerListName(p.getName());
					p.setGameMode(GameMode.SURVIVAL);
					// The kit is cleared before the saved arrays are put back, so none of the
					// troll items survive into the restored inventory.
					p.getInventory().clear();
					p.removePotionEffect(PotionEffectType.INVISIBILITY);
					
					p.updateInventory();
					
					troll.remove(p.getName());
					// Removing the name from both visibility lists covers whichever toggle state
					// the player was in when leaving.
					TrollFF.remove(p.getName());
					TrollFFS.remove(p.getName());
					// The saved entries stay in the maps after being restored and are overwritten
					// on the next entry.
					p.getInventory().setContents(salvaritens.get(p));
					p.getInventory().setArmorContents(salvararmadura.get(p));
					p.updateInventory();
						
					// Shows the player to every online player, undoing both the hiding done on
					// entry and any hiding done by TestarFF.
					for(Player s : Bukkit.getOnlinePlayers()) {
						s.showPlayer(p);
					}
						
						return true;
					
				}
				
				// Only reached when the name was not in troll, since the exit branch returns.
				if(!troll.contains(p.getName())) {
					// Saved before the armor slots are nulled and the inventory is cleared, which
					// would otherwise lose these items.
					salvaritens.put(p,p.getInventory().getContents());
					salvararmadura.put(p,p.getInventory().getArmorContents());
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage("§You have entered the TrollBrine Mode");
					p.getInventory().setHelmet(null);
					p.getInventory().setChestplate(null);
					p.getInventory().setLeggings(null);
					p.getInventory().setBoots(null);
					ItemStack anvil = new ItemStack(
							Material.ANVIL);
					ItemMeta tanvil = anvil.getItemMeta();
					tanvil.setDisplayName("§cSCARY SWITCH");
					
					anvil.setItemMeta(tanvil);
					ItemStack HitKill = new ItemStack(
							Material.DEAD_BUSH);
					ItemMeta aHitKill = HitKill.getItemMeta();
					aHitKill.setDisplayName("§5§lDEAD CRY");
					HitKill.setItemMeta(aHitKill);
					// addUnsafeEnchantment allows levels past the normal maximum, here sharpness
					// level 100 on the item placed in slot 8.
					HitKill.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 100);
					
					ItemStack knock = new ItemStack(
							Material.BLAZE_POWDER);
					ItemMeta tknock = knock.getItemMeta();
					tknock.setDisplayName("§6§lPARTICLES");
					knock.setItemMeta(tknock);
					knock.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
					ItemStack pumpkin = new ItemStack(
							Material.PUMPKIN);
					ItemMeta tpumpkin = pumpkin.getItemMeta();
					tpumpkin.setDisplayName("§3§LPUMPKIN HEAD");
					pumpkin.setItemMeta(tpumpkin);
					ItemStack ff = new ItemStack(
							Material.DIAMOND_BARDING);
					ItemMeta tff = ff.getItemMeta();
					tff.setDisplayName("§rVISIBILITY");
					ff.setItemMeta(tff);
				
					
					// The clear runs after the items are built and before they are placed, so slot
					// 0, slots 5 to 7 and the rest end up empty.
					p.getInventory().clear();
					p.getInventory().setItem(1, anvil);
					p.getInventory().setItem(2, knock);
					p.getInventory().setItem(3, pumpkin);
					p.getInventory().setItem(4, ff);
					p.getInventory().setItem(8, HitKill);
					p.removePotionEffect(PotionEffectType.INVISIBILITY);
					p.updateInventory();
					p.setDisplayName(ChatColor.RESET + "Herobrine");
					p.setPlayerListName(ChatColor.RESET + "Herobrine");
					troll.add(p.getName());
					// Starting in TrollFF means the first DIAMOND_BARDING click in TestarFF is the
					// one that makes the troll visible.
					TrollFF.add(p.getName());
					// Players with Troll.* keep seeing the troll; everyone else has the troll
					// hidden.
					for(Player s : Bukkit.getOnlinePlayers()) {
						if(!s.hasPermission("Troll.*")) {
							s.hidePlayer(p);
						}
					}
					
					return true;
					
				}
				
		}
		
		
		return false;
		
	}
	/**
	 * Blocks pickups while in troll mode, so dropped items do not fill the kit slots.
	 */
	@EventHandler
	public void onAdminPegarItens(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		
		if(troll.contains(p.getName())) {
			e.setCancelled(true);
			
		}
		
		
	}
	/**
	 * Runs on every right-click of an entity; the anvil in hand selects this effect, and the other
	 * interact handlers test different materials, so one click triggers at most one of them.
	 */
	@EventHandler
	public void onAdminAbririnv(PlayerInteractEntityEvent event) {
	    if (!(event.getRightClicked() instanceof Player)) return;

	    Player p1 = event.getPlayer();
	    Player r = (Player) event.getRightClicked();
	    
		if (troll.contains(p1.getName()) && p1.getItemInHand().getType() == Material.ANVIL){
			
			// The view is opened before the clearing, so the troll sees the target's inventory
			// change.
			p1.openInventory(r.getInventory());
            // From here p1 is the target, whose inventory the troll watches being replaced.
            p1 = r;
            p1.getInventory().clear();
			ItemStack ff = new ItemStack(
					Material.RECORD_5);
			ItemMeta tff = ff.getItemMeta();
			tff.setDisplayName("§4You are dead!");
			ff.setItemMeta(tff);
		
			// Adds the same record 78 times; addItem returns whatever did not fit and that result
			// is ignored, so calls past the free space change nothing.
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);
			p1.getInventory().addItem(ff);

			
		}
	}
	
	@EventHandler
	public void DeadCry(PlayerInteractEntityEvent event) {
	    if (!(event.getRightClicked() instanceof Player)) return;

	    Player p1 = event.getPlayer();
	    Player r = (Player) event.getRightClicked();
	    
		if (troll.contains(p1.getName()) && p1.getItemInHand().getType() == Material.DEAD_BUSH){
			// Sounds are played through the target's own playSound at the target's location, so
			// only the target hears them; volume and pitch are both 7.
			r.playSound(r.getLocation() , Sound.BAT_HURT, 7, 7);
			r.playSound(r.getLocation() , Sound.CHICKEN_HURT, 7, 7);
			r.playSound(r.getLocation() , Sound.GHAST_MOAN, 7, 7);
			r.playSound(r.getLocation() , Sound.AMBIENCE_THUNDER, 7, 7);
		}
	}

	@EventHandler
	public void Particles(PlayerInteractEntityEvent event) {
	    if (!(event.getRightClicked() instanceof Player)) return;
	    
	    Player p1 = event.getPlayer();
	    
		// Holding the blaze powder only sends the troll a text reply, and nothing reaches the
		// clicked player.
		if (troll.contains(p1.getName()) && p1.getItemInHand().getType() == Material.BLAZE_POWDER){
			p1.sendMessage("Still WIP!");
		}
	}
	@EventHandler
	public void HELMET(PlayerInteractEntityEvent event) {
	    if (!(event.getRightClicked() instanceof Player)) return;
	    
	    Player p1 = event.getPlayer();
	    Player r = (Player) event.getRightClicked();
	    
		if (troll.contains(p1.getName()) && p1.getItemInHand().getType() == Material.PUMPKIN){
			
			
			ItemStack ff = new ItemStack(
					Material.PUMPKIN);
			ItemMeta tff = ff.getItemMeta();
			tff.setDisplayName("§rThe Mark of Herobrine");
			ff.setItemMeta(tff);
			// Puts a freshly named pumpkin in the clicked player's helmet slot, replacing whatever
			// was there.
			r.getInventory().setHelmet(ff);	
			
		}
	}

	/**
	 * Toggles the troll's visibility by swapping the barding item and moving the name between
	 * TrollFF and TrollFFS; it checks those two lists rather than troll.
	 */
	@EventHandler
	public void TestarFF(PlayerInteractEntityEvent event) {
	    if (!(event.getRightClicked() instanceof Player)) return;
	    
	    Player p1 = event.getPlayer();
	    
		if (TrollFF.contains(p1.getName()) && p1.getItemInHand().getType() == Material.DIAMOND_BARDING){
			
			
			ItemStack ff = new ItemStack(
					Material.GOLD_BARDING);
			ItemMeta tff = ff.getItemMeta();
			tff.setDisplayName("§rINVISIBILITY");
			ff.setItemMeta(tff);
			TrollFF.remove(p1.getName());
			TrollFFS.add(p1.getName());
			// Removes every DIAMOND_BARDING stack, then addItem puts the gold item in the first
			// free slot.
			p1.getInventory().remove(Material.DIAMOND_BARDING);
			p1.getInventory().addItem(ff);
			// Duration and amplifier are both 0, and true forces this effect over any existing
			// invisibility effect.
			p1.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 0, 0),
					true);
			p1.updateInventory();
			
			// Shows the troll to every online player, undoing the hiding done on entry.
			for(Player s : Bukkit.getOnlinePlayers()) {
				s.showPlayer(p1);
				p1.updateInventory();
			}
			// Returning here keeps the second branch from seeing the name just added to TrollFFS
			// and flipping the state back in the same click, should the new gold item have landed
			// in the hand.
			return;
			
		}
		if (TrollFFS.contains(p1.getName()) && p1.getItemInHand().getType() == Material.GOLD_BARDING){
			ItemStack ff = new ItemStack(
					Material.DIAMOND_BARDING);
			ItemMeta tff = ff.getItemMeta();
			tff.setDisplayName("§rVISIBILITY");
			ff.setItemMeta(tff);
			TrollFFS.remove(p1.getName());
			TrollFF.add(p1.getName());
			
			// Replaces only the held gold item, whereas the first branch removes by material.
			p1.getInventory().setItemInHand(ff);
			
			
			for(Player s : Bukkit.getOnlinePlayers()) {
				
				// This branch filters by Legit.* rather than the Troll.* used on entry.
				if(!s.hasPermission("Legit.*")) {
				s.hidePlayer(p1);
				}
			}
			p1.updateInventory();

			
		}
			

	}


}
