/*
 * Feeds scripted join, chat and tab lines to Bukkit.main on standard input and compares all it
 * prints with the expected text, which server wraps in the messages printed before input and after
 * it ends.
 */
package de.dalvovo.prefixes;

import static org.junit.Assert.assertEquals;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.Test;

// Runs the plug-in in the stand-in server and reads what it printed
public class PrefixesTest {

    /**
     * Restores standard output in finally so a failing run can't leave it captured.
     */
    private static String run(String... input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", input).getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Bukkit.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    private static String server(String printed){
        return "§aPrefixes wurde aktiviert!\n" + printed + "§cPrefixes wurde deaktiviert!\n";
    }

    @Test
    public void enableAndDisable() throws Exception {
        assertEquals(server(""), run());
    }

    @Test
    public void joinSortsTabListByRank() throws Exception {
        // Both tab viewers see the same listing, so the block appears twice.
        String tab = "§bDev §7| §bCarl\n§cAdmin §7| §cAnna\n§2Ben\n";
        assertEquals(server(tab + tab), run("join Ben Spieler", "join Anna Admin", "join Carl Developer", "tab Carl", "tab Ben"));
    }

    @Test
    public void chatIsFormattedByGroup() throws Exception {
        // The message is a format argument, not the format, so its % prints as is.
        assertEquals(server("§7[§cAdmin§7] §7| §cAnna §7» §6100% sicher\n"), run("join Anna Admin", "chat Anna 100% sicher"));
    }

    @Test
    public void chatChecksAdminFirstButTabChecksDeveloperFirst() throws Exception {
        assertEquals(server("§7[§cAdmin§7] §7| §cDora §7» §6hi\n§bDev §7| §bDora\n"), run("join Dora Developer Admin", "chat Dora hi", "tab Dora"));
    }

    @Test
    public void joinGivesUnlistedGroupsThePlainTeamAndKeepsTheName() throws Exception {
        // Tom's Wood group keeps the default chat format; Eve and Max share the §2 team.
        assertEquals(server("<§1Wood §7| §3Tom> hi\n§1Wood §7| §3Tom\n§2Eve\n§2Max\n"), run("join Tom Wood", "join Eve default", "join Max", "chat Tom hi", "tab Max"));
    }
}
