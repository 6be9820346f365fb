/*
 * Drives the mod end to end through the host Console and checks its printed output. Each
 * assertPlays call writes a recovery item and cost to a settings file, reloads the mod's config
 * spec from it, runs a ';'-separated script on a new Console with a fresh player and level, and
 * asserts that each expected fragment appears in the output. The mod is loaded only once, into a
 * temporary world shared by the whole class.
 */
package solvarel.soulpouches;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Console;
import solvarel.soulpouches.registry.ItemRegistry;
import solvarel.soulpouches.tooltip.SoulPouchTooltip;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays the mod through the host, which loads it and raises its events as the game does.
class SoulPouchesTest
{
    /**
     * Five dirt and 30 points: the stub spends 7, 9 and 11 points on levels 1 to 3 and keeps 3
     * toward level 4, so the record reads XPLevel:3 with XP:30.
     */
    private static final String DIE_WITH_DIRT = "give minecraft:dirt 5;xp 30;kill;";
    private static final String GET_DIRT_POUCH = DIE_WITH_DIRT + "respawn;";
    private static final String DIRT_RECORD = "{XPLevel:3,XP:30,Items:[{id:\"minecraft:dirt\",Count:5}]}";
    private static final String DIRT_POUCH = "1 soulpouches:soul_pouch {StoredInventory:" + DIRT_RECORD + "}";

    @TempDir
    static Path world;

    @BeforeAll
    static void start() throws Exception
    {
        Console.load(world);
    }

    /** Plays the commands, split at ';', for a new player under the given recovery settings. */
    private static String assertPlays(String recoveryItem, int recoveryCost, String commands, String... expected) throws Exception
    {
        // Both keys are written on every call, so a test's settings never depend on which test ran
        // before it.
        Path file = world.resolve("settings.toml");
        Files.writeString(file, "soulPouchRecoveryItem = \"" + recoveryItem + "\"\nsoulPouchRecoveryCost = " + recoveryCost);
        Config.SPEC.load(file);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Console console = new Console(new PrintStream(output, true));
        for (String command : commands.split(";"))
        {
            console.execute(command);
        }
        for (String text : expected)
        {
            assertTrue(output.toString().contains(text), () -> text + " is not in:\n" + output);
        }
        return output.toString();
    }

    private static String assertPlays(String commands, String... expected) throws Exception
    {
        return assertPlays("minecraft:diamond", 1, commands, expected);
    }

    @Test
    void loadingRegistersThePouchTheConfigAndTheTooltipFactory() throws Exception
    {
        String writtenConfig = Files.readString(world.resolve("serverconfig/soulpouches-server.toml"));
        assertTrue(writtenConfig.contains("soulPouchRecoveryItem = \"minecraft:diamond\"") && writtenConfig.contains("soulPouchRecoveryCost = 1"));
        assertPlays("give soulpouches:soul_pouch 2;inv", "slot 0: 1 soulpouches:soul_pouch\nslot 1: 1 soulpouches:soul_pouch\n");
        assertNotNull(Console.TOOLTIPS.create(new SoulPouchTooltip(List.of())));
    }

    @Test
    void deathQueuesOnePouchRecordAndDropsNothing() throws Exception
    {
        assertPlays(DIE_WITH_DIRT + "inv", "experience: level 0, total 0", "ground: [], 0 experience", "queued: {soulpouches:soulstones:[" + DIRT_RECORD + "]}");
        // After 30 points and losing 2 levels the player is at level 1 with 3/13 progress; the
        // record keeps 9 points, 7 to reach level 1 plus about 2 of level 1's 9, not the 30 the
        // counter still holds.
        assertPlays("xp 30;levels -2;kill;inv", "[{XPLevel:1,XP:9,Items:[]}]");
    }

    @Test
    void respawnHandsOutEachQueuedPouchOnce() throws Exception
    {
        // The second death unwraps the carried pouch into the same record, so one DIRT_POUCH
        // followed directly by the experience line shows no record was handed out twice.
        assertPlays(GET_DIRT_POUCH + "kill;respawn;inv", "ok: respawn\nslot 0: " + DIRT_POUCH + "\nexperience");
    }

    @Test
    void deadPlayerWhoRelogsStillGetsThePouch() throws Exception
    {
        assertPlays(DIE_WITH_DIRT + "relog;respawn;inv", "slot 0: " + DIRT_POUCH);
    }

    @Test
    void openingPaysTheDefaultCostAndGivesTheContentsBack() throws Exception
    {
        // One of the two diamonds pays the default cost, the dirt and the 3 levels come back, and
        // the used-item stat reads 1.
        assertPlays(GET_DIRT_POUCH + "give minecraft:diamond 2;use 0;inv",
                "CONSUME\nok: use 0\nslot 1: 1 minecraft:diamond\nslot 2: 5 minecraft:dirt\nexperience: level 3, total 30", "soul_pouch]=1");
    }

    @Test
    void tooltipShowsLevelsCostAndAGridOfTheItems() throws Exception
    {
        assertPlays("minecraft:diamond", 2, GET_DIRT_POUCH + "tooltip 0",
                "Soul Pouch\n[GREEN] Holds 3 experience levels\n[GOLD] Opening costs 2 Diamond\nimage 20x26", "item 5 minecraft:dirt at 2,2");
    }

    @Test
    void deathUnwrapsCarriedPouchesAndQueuesNothingWhenEmptyHanded() throws Exception
    {
        assertPlays(GET_DIRT_POUCH + "give minecraft:stone;kill;inv",
                "queued: {soulpouches:soulstones:[" + DIRT_RECORD + ", {XPLevel:0,XP:0,Items:[{id:\"minecraft:stone\",Count:1}]}]}");
        // 16 points reach level 2 exactly, and losing 2 levels resets the stub player to zero, so
        // nothing is recorded.
        assertPlays("xp 16;levels -2;kill;inv", "queued: {soulpouches:soulstones:[]}");
    }

    @Test
    void respawnDropsWhatDoesNotFitAndHandsOutNothingAfterLeavingTheEnd() throws Exception
    {
        // All 36 slots hold pouches; at respawn their 36 records come back first and fill every
        // slot, so this death's 3-level pouch goes to the ground.
        assertPlays("give soulpouches:soul_pouch 36;xp 30;kill;respawn;inv",
                "slot 35: 1 soulpouches:soul_pouch {StoredInventory:{}}", "ground: [1 soulpouches:soul_pouch {StoredInventory:{XPLevel:3,XP:30,Items:[]}}]");
        assertPlays(DIE_WITH_DIRT + "respawn end;inv", "ok: respawn end\nexperience");
    }

    @Test
    void itemCostIsTakenExactlyAcrossStacksOrNotAtAll() throws Exception
    {
        // The 70 diamonds lie as 64 in slot 1 and 6 in slot 2; a cost of 66 takes the 64 and 2
        // more, leaving 4, and the dirt lands in the emptied slot 1.
        assertPlays("minecraft:diamond", 66, GET_DIRT_POUCH + "give minecraft:diamond 70;use 0;inv",
                "CONSUME\nok: use 0\nslot 1: 5 minecraft:dirt\nslot 2: 4 minecraft:diamond\nexperience");
        assertPlays("minecraft:diamond", 3, GET_DIRT_POUCH + "give minecraft:diamond 2;use 0;inv",
                "FAIL\nok: use 0\nslot 0: " + DIRT_POUCH + "\nslot 1: 2 minecraft:diamond\nexperience");
        assertPlays("minecraft:nothing", 1, GET_DIRT_POUCH + "use 0", "FAIL");
    }

    @Test
    void experienceCostIsTakenOnTheServerOnlyAndFreeOpeningsPayNothing() throws Exception
    {
        // An empty item id makes the cost levels: 4 levels cannot pay 5, while 2 more, 6 in all,
        // succeed.
        assertPlays("", 5, GET_DIRT_POUCH + "levels 4;use 0;levels 2;use 0;inv", "FAIL", "CONSUME\nok: use 0\nslot 1: 5 minecraft:dirt\nexperience: level 3, total 30");
        // The client runs the same use, and must leave the deduction to the server.
        Player client = new Player(new Level(true));
        client.m_6749_(5);
        client.m_150109_().setItem(0, new ItemStack(ItemRegistry.SOUL_POUCH.get()));
        assertEquals("SUCCESS", ItemRegistry.SOUL_POUCH.get().m_7203_(client.m_9236_(), client, InteractionHand.MAIN_HAND).result().name());
        assertEquals(5, client.f_36078_);
        assertPlays(GET_DIRT_POUCH + "creative;use 0", "CONSUME");
        assertPlays("minecraft:diamond", 0, GET_DIRT_POUCH + "use 0", "CONSUME");
    }

    @Test
    void tooltipCostLineFollowsTheModeAndTheGridWrapsAtSeven() throws Exception
    {
        assertPlays("", 5, GET_DIRT_POUCH + "tooltip 0", "[GOLD] Opening costs 5 experience levels");
        assertPlays("minecraft:nothing", 1, GET_DIRT_POUCH + "tooltip 0", "[RED] Cannot be opened: minecraft:nothing is not an item");
        // Upper-case letters are not valid in an id, so the tooltip reports the item as unknown
        // and opening fails too.
        assertPlays("minecraft:Diamond", 1, GET_DIRT_POUCH + "tooltip 0;use 0", "[RED] Cannot be opened: minecraft:Diamond is not an item", "FAIL");
        assertFalse(assertPlays("minecraft:diamond", 0, GET_DIRT_POUCH + "tooltip 0").contains("[GOLD]"));
        // 448 dirt makes 7 stacks in one row, 128 wide, 18 per column plus 2 as in the one-stack
        // 20; the 8th stack from 512 starts a second row, adding 20 to the height.
        assertPlays("give minecraft:dirt 448;kill;respawn;tooltip 0", "image 128x26");
        assertPlays("give minecraft:dirt 512;kill;respawn;tooltip 0", "image 128x46");
    }
}
