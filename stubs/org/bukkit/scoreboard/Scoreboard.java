// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Team registerNewTeam(String name);

    Team getTeam(String name);
}
