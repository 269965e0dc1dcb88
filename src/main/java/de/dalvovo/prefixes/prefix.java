/*
 * Rewrites the chat format of each message from the sender's PermissionsEx group. The rank label
 * and player name are written straight into the format, and the message text fills the %2$s
 * placeholder. Groups are tested in a fixed order and the first match wins. If no group matches,
 * the event keeps its existing format.
 */
package de.dalvovo.prefixes;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class prefix implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        // The message is inserted through the %2$s placeholder so that '%' in chat text is not read as a format
        if (PermissionsEx.getUser(p).inGroup("Leitung")) {
            // Because this test comes first, a player in both Leitung and Admin gets this format.
            e.setFormat("§7[§4Leitung] §7| §4" + p.getName() + " §7» §6" + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Admin")) {
            e.setFormat("§7[§cAdmin§7] §7| §c" + p.getName() + " §7» §6" +  "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Developer")) {
            e.setFormat("§7[§bDeveloper§7] §7| §b" + p.getName() + " §7» " +  "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("SrModerator")) {
            e.setFormat("§7[§cSrModerator§7] §7| §c" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Moderator")) {
            e.setFormat("§7[§cModerator§7] §7| §c" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Supporter")) {
            e.setFormat("§7[§9Supporter§7] §7| §9" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("YouTuber")) {
            e.setFormat("§7[§5YT§7] | " + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Gold+")) {
            // "Gold+" is tested before "Gold", so a member of both groups gets the Gold+ format.
            e.setFormat("§7[§eGold+§7] | §e" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Gold")) {
            e.setFormat("§7[§6Gold§7] | §7" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Spieler")) {
            // Spieler and default produce the same plain format, with the name in gray and no rank
            // label.
            e.setFormat("§7" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("default")) {
            e.setFormat("§7" + p.getName() + " §7» " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Iron")) {
            // Iron, ELITE and Builder are tested after Spieler and default, so a player who is
            // also in one of those earlier groups gets the plain format instead.
            e.setFormat("§7[Iron] §7| " + p.getName() + " §7 " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("ELITE")) {
            e.setFormat("§7[§9ELITE§7] | §9 " + p.getName() + " §9 " + "%2$s");
        }else if (PermissionsEx.getUser(p).inGroup("Builder")) {
            // Builder is the last test in the chain, so a player in no group it names keeps the
            // chat format the event already had.
            e.setFormat("§7[§2Builder§7] | §2 " + p.getName() + " §9 " + "%2$s");
        }
    }
}
