// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends OfflinePlayer {
    void setDisplayName(String name);

    void setScoreboard(Scoreboard scoreboard);
}
