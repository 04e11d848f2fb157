/*
 * Checks the spawn announcement. Before each test, Nether joins a second world, world_nether. A
 * wandering trader spawned in world sends every online, opted-in player who holds the announce
 * node the message and then the sound line. The shown coordinates are block coordinates, rounded
 * down: 10.7 becomes 10, and -0.3 becomes -1.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TraderSpawnTest extends ServerTestBase {

    private static final String SPAWN = "[WTA] A Wandering Trader has arrived in world, located near X: 10, Y: 64, Z: -1.";
    private static final String SOUND = "sound minecraft:item.goat_horn.sound.0";

    @BeforeEach
    void joinTheNether() throws Exception {
        run("join Nether world_nether");
    }

    @Test
    void aTraderSpawnIsAnnouncedWithItsBlockCoordinatesAndTheSound() throws Exception {
        // announcement-per-world is off by default, so Nether hears it from another world. The
        // lines come in name order: Alex, Nether, Steve.
        assertEquals(List.of("[Alex] " + SPAWN, "[Alex] " + SOUND, "[Nether] " + SPAWN, "[Nether] " + SOUND, "[Steve] " + SPAWN, "[Steve] " + SOUND),
                run("spawn WANDERING_TRADER world 10.7 64 -0.3"));
    }

    @Test
    void playersWhoOptedOutLackTheNodeOrAreOfflineHearNothing() throws Exception {
        // subList(1, 3) skips the toggle reply and the quit output. Steve opted out, Nether lost
        // the node and Gone is offline, which leaves only Alex.
        assertEquals(List.of("[Alex] " + SPAWN, "[Alex] " + SOUND),
                run("as Steve /wta toggle", "perm Nether wanderingtraderannouncer.announce false", "join Gone world", "quit Gone",
                        "spawn WANDERING_TRADER world 10.7 64 -0.3").subList(1, 3));
    }

    @Test
    void configLimitsTheAnnouncementToTheWorldToNaturalSpawnsAndSilencesEvenAnInvalidSound() throws Exception {
        edit("config.yml", "announcement-per-world: false", "announcement-per-world: true");
        edit("config.yml", "only-announce-natural-spawns: false", "only-announce-natural-spawns: true");
        edit("config.yml", "spawn-event-play-sound: true", "spawn-event-play-sound: false");
        edit("config.yml", "spawn-event-sound: minecraft:item.goat_horn.sound.0", "spawn-event-sound: Not A Key");
        run("wta reload config");

        // The per-world setting drops Nether. With the sound off, even the invalid key gives
        // neither an error nor a sound line. A SPAWNER_EGG spawn is not natural, so it is not
        // announced.
        assertEquals(List.of("[Alex] " + SPAWN, "[Steve] " + SPAWN), run("spawn WANDERING_TRADER world 10.7 64 -0.3 NATURAL"));
        assertEquals(List.of(), run("spawn WANDERING_TRADER world 10.7 64 -0.3 SPAWNER_EGG"));
    }

    @Test
    void otherEntitiesAnnounceNothing() throws Exception {
        // Only a wandering trader is announced; a zombie spawn prints nothing.
        assertEquals(List.of(), run("spawn ZOMBIE world 10.7 64 -0.3"));
    }
}
