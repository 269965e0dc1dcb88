// Stand-in for the Bukkit API and a Bukkit server, which no registry serves: main loads the plug-in
// named by plugin.yml and reads join, chat and tab lines from standard input.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.*;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public final class Bukkit {
    private static final List<Listener> listeners = new ArrayList<>();
    private static final Map<String, OnlinePlayer> players = new LinkedHashMap<>();

    public static ConsoleCommandSender getConsoleSender(){
        return System.out::println;
    }

    public static PluginManager getPluginManager(){
        // The plugin argument is ignored here; Bukkit tracks listeners per plugin.
        return (listener, plugin) -> listeners.add(listener);
    }

    public static ScoreboardManager getScoreboardManager(){
        return ServerScoreboard::new;
    }

    public static Collection<? extends Player> getOnlinePlayers(){
        return players.values();
    }

    public static void main(String[] args) throws Exception {
        listeners.clear();
        players.clear();
        BufferedReader yml = new BufferedReader(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
        String main = yml.lines().filter(line -> line.startsWith("main:")).findFirst().get().substring(5).trim();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].equals("join")) {
                OnlinePlayer player = new OnlinePlayer(words[1]);
                players.put(player.name, player);
                for (String group : words.length > 2 ? words[2].split(" ") : new String[0]) {
                    PermissionsEx.getUser(player).addGroup(group);
                }
                call(new PlayerJoinEvent(player));
            } else if (words[0].equals("chat")) {
                OnlinePlayer player = players.get(words[1]);
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
                call(event);
                System.out.println(String.format(event.getFormat(), player.displayName, words[2]));
            } else if (words[0].equals("tab")) {
                for (ServerTeam team : ((ServerScoreboard) players.get(words[1]).scoreboard).values()) {
                    for (String name : team) {
                        System.out.println(team.prefix + name);
                    }
                }
            }
        }
        plugin.onDisable();
    }

    private static void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Calls matching public handlers in registration order; Bukkit orders them by
                // priority instead.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    private static class OnlinePlayer implements Player {
        final String name;
        String displayName;
        Scoreboard scoreboard = new ServerScoreboard();

        OnlinePlayer(String name){
            this.name = name;
            displayName = name;
        }

        public String getName(){
            return name;
        }

        public void setDisplayName(String name){
            displayName = name;
        }

        public void setScoreboard(Scoreboard scoreboard){
            this.scoreboard = scoreboard;
        }
    }

    // The game lists a scoreboard's teams in the order of their names
    private static class ServerScoreboard extends TreeMap<String, ServerTeam> implements Scoreboard {
        public Team registerNewTeam(String name){
            // Replaces an existing team of that name; Bukkit throws IllegalArgumentException
            // instead.
            put(name, new ServerTeam());
            return get(name);
        }

        public Team getTeam(String name){
            return get(name);
        }
    }

    private static class ServerTeam extends TreeSet<String> implements Team {
        String prefix = "";

        public void setPrefix(String prefix){
            this.prefix = prefix;
        }

        public String getPrefix(){
            return prefix;
        }

        public void addPlayer(OfflinePlayer player){
            // Leaves the name in any other team; in Bukkit, joining a team removes the player from
            // their previous team on that scoreboard.
            add(player.getName());
        }
    }
}
