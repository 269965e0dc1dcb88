// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

public interface ConsoleCommandSender {
    void sendMessage(String message);
}
