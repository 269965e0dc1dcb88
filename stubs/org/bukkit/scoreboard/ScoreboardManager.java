// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getNewScoreboard();
}
