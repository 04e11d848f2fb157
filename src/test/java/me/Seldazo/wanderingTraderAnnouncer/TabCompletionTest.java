/*
 * Checks the /wta suggestions that a line ending in a space asks for, as filtered by each sender's
 * permissions.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TabCompletionTest extends ServerTestBase {

    @Test
    void subcommandsAreSuggestedByPermission() throws Exception {
        // By default Steve is offered only help and toggle, while Alex, an op, is offered all five
        // in this order.
        assertEquals(List.of("[Steve] tab: help, toggle", "[Alex] tab: announcements, help, settings, reload, toggle"),
                run("tab Steve wta ", "tab Alex wta "));
    }

    @Test
    void announcementsSuggestTheActionsByNodeThenOnlinePlayers() throws Exception {
        // Granting check makes "announcements" appear with check as its only action. Player names
        // follow in any letter case, and an unknown action yields nothing.
        assertEquals(List.of("[Steve] tab: ", "[Steve] tab: announcements, help, toggle", "[Steve] tab: check", "[Steve] tab: Alex, Steve", "[Steve] tab: "),
                run("tab Steve wta announcements ",
                        "perm Steve wanderingtraderannouncer.announcements.check true",
                        "tab Steve wta ", "tab Steve wta announcements ", "tab Steve wta Announcements CHECK ", "tab Steve wta announcements mute "));
    }

    @Test
    void reloadSuggestsItsFourTargets() throws Exception {
        // The console gets the four reload targets, and Steve, lacking reload, gets none.
        assertEquals(List.of("[console] tab: config, messages, players, gui", "[Steve] tab: "),
                run("tab console wta reload ", "tab Steve wta reload "));
    }
}
