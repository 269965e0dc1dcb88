/*
 * Builds one shared scoreboard with a team per rank, each team carrying a colored prefix, and
 * registers both this class and the chat listener. When a player joins, it finds their
 * PermissionsEx group, puts them in the matching team, and puts that team's prefix in front of
 * their display name. It then sets the shared scoreboard on every online player. onEnable must
 * have built the scoreboard before any join is handled, because setPrefix reads it.
 */
package de.dalvovo.prefixes;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin implements Listener {

    /**
     * Shared scoreboard, created in onEnable and null until then; every team lookup in setPrefix
     * goes through it.
     */
    Scoreboard sb;
    public static String Prefix = "§8[§cprefixes§8] ";

    public void onEnable(){
        Bukkit.getConsoleSender().sendMessage("§aPrefixes wurde aktiviert!");

        // The chat listener is a separate object, while this class registers itself for its own
        // join handler.
        Bukkit.getPluginManager().registerEvents(new prefix(), this);
        Bukkit.getPluginManager().registerEvents(this, this);

        // Numbered team names keep the tab list sorted by rank
        sb = Bukkit.getScoreboardManager().getNewScoreboard();
        sb.registerNewTeam("00000Leitung");
        sb.registerNewTeam("00001Dev");
        sb.registerNewTeam("00002Admin");
        sb.registerNewTeam("00003Mod");
        sb.registerNewTeam("00004Supp");
        sb.registerNewTeam("00005Builder");
        sb.registerNewTeam("00006YouTuber");
        sb.registerNewTeam("00007Ultimate");
        sb.registerNewTeam("00008ELITE");
        sb.registerNewTeam("00009Iron");
        sb.registerNewTeam("00010Gold");
        sb.registerNewTeam("00011Wood");
        sb.registerNewTeam("00012Spieler");
        // Each prefix ends in a color code, so the player name that follows takes that color; the
        // Spieler team sets only a color and shows no rank label.
        sb.getTeam("00000Leitung").setPrefix("§4Leitung §7| §4");
        sb.getTeam("00001Dev").setPrefix("§bDev §7| §b");
        sb.getTeam("00002Admin").setPrefix("§cAdmin §7| §c");
        sb.getTeam("00003Mod").setPrefix("§cMod §7| §c");
        sb.getTeam("00004Supp").setPrefix("§9Supp §7| §9");
        sb.getTeam("00005Builder").setPrefix("§aBuilder §7| §a");
        sb.getTeam("00006YouTuber").setPrefix("§5Yt §7| §5");
        sb.getTeam("00007Ultimate").setPrefix("§1U §7| §1");
        sb.getTeam("00008ELITE").setPrefix("§3ELITE §7| §3");
        sb.getTeam("00009Iron").setPrefix("§7Iron §7| §7");
        sb.getTeam("00010Gold").setPrefix("§7[§6G§7] §7| §6");
        sb.getTeam("00011Wood").setPrefix("§1Wood §7| §3");
        sb.getTeam("00012Spieler").setPrefix("§2");
    }

    public void onDisable(){
        Bukkit.getConsoleSender().sendMessage("§cPrefixes wurde deaktiviert!");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        setPrefix(e.getPlayer());
    }

    /**
     * Groups are tested in a fixed order and the first match wins, so a player in both Admin and
     * Moderator lands in 00002Admin. The test order differs from the team numbering: Gold and
     * Spieler are checked before Iron, so a player in Spieler and Iron lands in 00012Spieler. With
     * no match, the team stays 00012Spieler.
     */
    private void setPrefix(Player p){
        String team = "00012Spieler";
        if (PermissionsEx.getUser(p).inGroup("Leitung")) {
            team = "00000Leitung";
        }else if(PermissionsEx.getUser(p).inGroup("Developer"))  {
            team = "00001Dev";
        }else if (PermissionsEx.getUser(p).inGroup("Admin")) {
            team = "00002Admin";
        }else if (PermissionsEx.getUser(p).inGroup("Moderator")){
            team = "00003Mod";
        }else if (PermissionsEx.getUser(p).inGroup("Supporter")){
            team = "00004Supp";
        }else if (PermissionsEx.getUser(p).inGroup("Builder")){
            team = "00005Builder";
        }else if (PermissionsEx.getUser(p).inGroup("YouTuber")){
            team = "00006YouTuber";
        }else if (PermissionsEx.getUser(p).inGroup("Gold")){
            team = "00010Gold";

        }else if (PermissionsEx.getUser(p).inGroup("Spieler")){
            team = "00012Spieler";

        }else if (PermissionsEx.getUser(p).inGroup("Iron")){
            team = "00009Iron";

        }else if (PermissionsEx.getUser(p).inGroup("ELITE")){
            team = "00008ELITE";

        }else if (PermissionsEx.getUser(p).inGroup("Wood")){
            team = "00011Wood";

        }else if (PermissionsEx.getUser(p).inGroup("Ultimate")){
            team = "00007Ultimate";

        }
        sb.getTeam(team).addPlayer(p);
        // The display name is the prefix followed by the name, so an Admin named Alex becomes
        // "§cAdmin §7| §cAlex".
        p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
        // Every online player gets the shared scoreboard again, so the joiner and those already
        // online see the same team prefixes.
        for (Player all : Bukkit.getOnlinePlayers()){
            all.setScoreboard(sb);
        }
    }

}
