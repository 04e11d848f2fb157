/*
 * Drives /wta and its longer label through console lines, and checks each subcommand's replies,
 * permission refusals, usage errors and the files it changes. Every assertion compares the exact
 * lines that run returns. Each line is tagged with its receiver, so the same refusal text is
 * expected as "[console]" or "[Steve]" depending on who typed it. The toggle and announcements
 * tests look for a player's UUID in players.yml. The reload tests edit files on disk first and
 * expect the old text until the matching reload target is run.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTestBase {

    /**
     * Shared reply texts without the receiver tag, which each assertion adds. ANNOUNCEMENTS_SYNTAX
     * carries "[console]" because only the console triggers it here.
     */
    private static final String NO_PERMISSION = "Error: You do not have permission to use this command.";
    private static final String UNKNOWN_COMMAND = "Error: Unknown command. Use /wta help for available commands.";
    private static final String ANNOUNCEMENTS_SYNTAX = "[console] Error: Invalid usage! Use /wta announcements <enable|disable|check> <player>.";

    @Test
    void baseCommandAnswersUnknownCommandAndChecksTheBaseNode() throws Exception {
        // The bare label and an unknown word under the long label give the same unknown-command
        // reply, so both names reach one command. Denying only the base node is enough to refuse
        // help, even though help has its own node.
        assertEquals(List.of("[console] " + UNKNOWN_COMMAND, "[console] " + UNKNOWN_COMMAND), run("wta", "wanderingtraderannouncer nope"));
        assertEquals(List.of("[Steve] " + NO_PERMISSION), run("perm Steve wanderingtraderannouncer.base false", "as Steve /wta help"));
    }

    @Test
    void helpShowsTheHelpTextAndRefusesExtraWords() throws Exception {
        // "HELP" in capitals still matches. The help text arrives as a single message spanning
        // many lines, so only its first and last lines are checked.
        List<String> help = run("as Steve /wta HELP");
        assertEquals(1, help.size());
        assertTrue(help.get(0).startsWith("[Steve] ──────── Wandering Trader Announcer") && help.get(0).endsWith("* /wta help -> Lists available commands."));
        assertEquals(List.of("[Steve] Error: Invalid usage! Use /wta help."), run("as Steve /wta help me"));
        assertEquals(List.of("[Steve] " + NO_PERMISSION), run("perm Steve wanderingtraderannouncer.help false", "as Steve /wta help"));
    }

    @Test
    void toggleFlipsThePlayersOwnSettingBothWaysAndSavesIt() throws Exception {
        // The UUID comes from the server's player cache. players.yml holds the players who opted
        // out, so the first toggle writes Steve's UUID into it and the second toggle removes it
        // again.
        String steve = Bukkit.getOfflinePlayerIfCached("Steve").getUniqueId().toString();

        assertEquals(List.of("[Steve] Wandering Trader notifications are now disabled."), run("as Steve /wta toggle"));
        assertTrue(read("players.yml").contains(steve));
        assertEquals(List.of("[Steve] Wandering Trader notifications are now enabled!"), run("as Steve /wta toggle"));
        assertFalse(read("players.yml").contains(steve));

        // The console has no own setting to flip, and a word after "toggle" gives the usage error
        // instead of toggling.
        assertEquals(List.of("[console] Error: This command must be executed by a player."), run("wta toggle"));
        assertEquals(List.of("[Steve] Error: Invalid usage! Use /wta toggle."), run("as Steve /wta toggle now"));
        assertEquals(List.of("[Steve] " + NO_PERMISSION), run("perm Steve wanderingtraderannouncer.toggle false", "as Steve /wta toggle"));
    }

    @Test
    void announcementsEnableDisableAndCheckOnlineAndOfflinePlayers() throws Exception {
        // The console disables Steve, and the check that follows reads that change back.
        assertEquals(List.of("[console] Announcements have been disabled for Steve.", "[console] Steve is not receiving announcements."),
                run("wta announcements disable Steve", "wta announcements check Steve"));
        // Steve has quit, yet Alex can still enable him. The lower-case "steve" still finds him,
        // and the reply echoes the name as it was typed.
        assertEquals(List.of("[Alex] Announcements have been enabled for Steve.", "[Alex] steve is currently receiving announcements."),
                run("quit Steve", "as Alex /wta announcements enable Steve", "as Alex /wta announcements check steve"));
        assertFalse(read("players.yml").contains(Bukkit.getOfflinePlayerIfCached("Steve").getUniqueId().toString()));
    }

    @Test
    void announcementsRefuseUnknownPlayersWrongArgumentsAndMissingNodes() throws Exception {
        // A name that never joined is reported as not found rather than as a syntax error.
        assertEquals(List.of("[console] Error: Player Nobody was not found."), run("wta announcements check Nobody"));
        // A missing player name and a trailing extra word both give the usage text.
        assertEquals(List.of(ANNOUNCEMENTS_SYNTAX, ANNOUNCEMENTS_SYNTAX), run("wta announcements check", "wta announcements check Steve now"));
        // Steve is refused checking by default. The console holds every node, yet the unknown
        // action "mute" is answered with the permission refusal rather than the usage text.
        assertEquals(List.of("[Steve] " + NO_PERMISSION, "[console] " + NO_PERMISSION),
                run("as Steve /wta announcements check Alex", "wta announcements mute Steve"));
        // Granting only announcements.check is enough for Steve to check another player.
        assertEquals(List.of("[Steve] Alex is currently receiving announcements."),
                run("perm Steve wanderingtraderannouncer.announcements.check true", "as Steve /wta announcements check Alex"));
    }

    @Test
    void reloadReadsEachEditedFileAgain() throws Exception {
        // The edit is not seen until "reload messages" runs; after it, the same mistyped command
        // replies with the edited text.
        edit("messages.yml", "Error: Invalid usage! Use /wta help.", "Edited help error.");
        assertEquals(List.of("[console] Error: Invalid usage! Use /wta help."), run("wta help x"));
        assertEquals(List.of("[console] Messages configuration file successfully reloaded!", "[console] Edited help error."),
                run("wta reload messages", "wta help x"));

        String steve = Bukkit.getOfflinePlayerIfCached("Steve").getUniqueId().toString();
        // Writing Steve's UUID into toggled-off-list and then reloading players makes check report
        // him as opted out, so the list is read from the file.
        edit("players.yml", "toggled-off-list: []", "toggled-off-list: [" + steve + "]");
        assertEquals(List.of("[console] Players configuration file successfully reloaded!", "[console] Steve is not receiving announcements."),
                run("wta reload players", "wta announcements check Steve"));

        edit("gui.yml", "Wandering Trader Announcer Settings", "Edited Title");
        // subList(0, 2) keeps the reload reply and the menu's open line, dropping the slot lines
        // that follow.
        assertEquals(List.of("[Alex] GUI configuration file successfully reloaded!", "[Alex] opens Edited Title"),
                run("as Alex /wta reload gui", "as Alex /wta settings").subList(0, 2));

        // A bare reload picks up both edits. The sound is now off, so no sound line follows the
        // announcement. Steve was put on the opted-out list above, so only Alex receives it.
        edit("config.yml", "spawn-event-play-sound: true", "spawn-event-play-sound: false");
        edit("messages.yml", "has arrived in", "came to");
        assertEquals(List.of("[console] All configuration files have been reloaded.",
                        "[Alex] [WTA] A Wandering Trader came to world, located near X: 0, Y: 0, Z: 0."),
                run("wta reload", "spawn WANDERING_TRADER world 0 0 0"));
    }

    @Test
    void reloadRefusesUnknownTargetsExtraWordsAndMissingNodes() throws Exception {
        // reload takes at most one of its four targets; an unknown word or two targets give the
        // usage text.
        String syntax = "[console] Error: Invalid usage! Use /wta reload [config|messages|players|gui].";
        assertEquals(List.of(syntax, syntax), run("wta reload everything", "wta reload config messages"));
        // Steve joined without op and is refused, while Alex, an op, reloads in the test above.
        assertEquals(List.of("[Steve] " + NO_PERMISSION), run("as Steve /wta reload"));
    }
}
