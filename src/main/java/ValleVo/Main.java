package ValleVo;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// One instance, so the command and the event handlers share the same lists.
		TrollBrine troll = new TrollBrine(this);
		getCommand("trollbrine").setExecutor(troll);
		getServer().getPluginManager().registerEvents(troll, this);
	}
}
