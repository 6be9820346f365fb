package solvarel.soulpouches;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Console;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays the mod through the host, which loads it and raises its events as the game does.
class SoulPouchesTest
{
    private static final String DIE_WITH_DIRT = "give minecraft:dirt 5;xp 30;kill;respawn;";
    private static final String DIRT_POUCH = "1 soulpouches:soul_pouch {StoredInventory:{XPLevel:3,XP:30,Items:[{id:\"minecraft:dirt\",Count:5}]}}";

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

    @Test
    void startWritesTheServerConfigWithItsDefaults() throws Exception
    {
        String writtenConfig = Files.readString(world.resolve("serverconfig/soulpouches-server.toml"));
        assertTrue(writtenConfig.contains("soulPouchRecoveryItem = \"minecraft:diamond\"") && writtenConfig.contains("soulPouchRecoveryCost = 1"));
    }

    @Test
    void deathKeepsItemsAndExperienceInAPouchGivenBackOnRespawn() throws Exception
    {
        assertPlays("minecraft:diamond", 1, DIE_WITH_DIRT + "inv", "slot 0: " + DIRT_POUCH + "\nexperience: level 0, total 0", "ground: [], 0 experience");
    }

    @Test
    void usingAPouchPaysTheItemCostAndGivesTheContentsBack() throws Exception
    {
        assertPlays("minecraft:diamond", 1, DIE_WITH_DIRT + "give minecraft:diamond 2;use 0;inv",
                "CONSUME", "slot 1: 1 minecraft:diamond\nslot 2: 5 minecraft:dirt\nexperience: level 3, total 30", "soul_pouch]=1");
    }

    @Test
    void tooltipShowsContentsLevelsAndCost() throws Exception
    {
        assertPlays("minecraft:diamond", 2, DIE_WITH_DIRT + "tooltip 0",
                "Soul Pouch\n[GREEN] Holds 3 experience levels\n[GOLD] Opening costs 2 Diamond\nimage 20x26", "item 5 minecraft:dirt at 2,2");
        assertPlays("minecraft:diamond", 1, "give minecraft:dirt 512;kill;respawn;tooltip 0", "image 128x46");
    }

    @Test
    void pouchStaysClosedAndWholeWhenTheCostCannotBePaid() throws Exception
    {
        assertPlays("minecraft:diamond", 3, DIE_WITH_DIRT + "give minecraft:diamond 2;use 0;inv", "FAIL\nok: use 0\nslot 0: " + DIRT_POUCH + "\nslot 1: 2 minecraft:diamond");
        assertPlays("", 5, DIE_WITH_DIRT + "levels 4;use 0", "FAIL");
        assertPlays("minecraft:nothing", 1, DIE_WITH_DIRT + "tooltip 0;use 0", "[RED] Cannot be opened: minecraft:nothing is not an item", "FAIL");
    }

    @Test
    void recoveryCostsLevelsOrNothing() throws Exception
    {
        assertPlays("", 5, DIE_WITH_DIRT + "levels 6;tooltip 0;use 0;inv", "[GOLD] Opening costs 5 experience levels", "CONSUME", "level 3, total 30");
        assertPlays("minecraft:diamond", 1, DIE_WITH_DIRT + "creative;use 0", "CONSUME");
        assertFalse(assertPlays("minecraft:diamond", 0, DIE_WITH_DIRT + "tooltip 0;use 0", "CONSUME").contains("[GOLD]"));
    }

    @Test
    void pouchCarriedAtDeathIsUnwrappedNotNested() throws Exception
    {
        assertPlays("minecraft:diamond", 1, DIE_WITH_DIRT + "give minecraft:stone 1;kill;respawn;inv",
                "slot 0: " + DIRT_POUCH + "\nslot 1: 1 soulpouches:soul_pouch {StoredInventory:{XPLevel:0,XP:0,Items:[{id:\"minecraft:stone\",Count:1}]}}");
    }

    @Test
    void deadPlayerWhoRelogsStillGetsThePouch() throws Exception
    {
        assertPlays("minecraft:diamond", 1, DIE_WITH_DIRT.replace("respawn", "relog;respawn") + "inv", "slot 0: " + DIRT_POUCH);
    }
}
