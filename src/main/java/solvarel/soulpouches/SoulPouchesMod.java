/*
 * Mod entry point that registers the items on the mod event bus and registers Config.SPEC as a
 * server config, so the recovery settings belong to the world rather than to each client.
 */
package solvarel.soulpouches;

import com.mojang.logging.LogUtils;

import solvarel.soulpouches.registry.ItemRegistry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SoulPouchesMod.MODID)
public class SoulPouchesMod
{
    public static final String MODID = "soulpouches";
    private static final Logger LOGGER = LogUtils.getLogger();

    public SoulPouchesMod(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        ItemRegistry.register(modEventBus);

        context.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
    }
}
