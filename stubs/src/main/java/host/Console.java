// Stands in for the game and Forge's loader, and plays one world from standard input.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Console
{
    private static final IEventBus GAME_BUS = new EventBus();
    public static final RegisterClientTooltipComponentFactoriesEvent TOOLTIPS = new RegisterClientTooltipComponentFactoriesEvent();

    private final PrintStream out;
    private final Level level = new Level(false);
    private ServerPlayer player = join();
    private boolean dead;

    public Console(PrintStream out)
    {
        this.out = out;
    }

    public static void main(String[] args) throws Exception
    {
        load(Path.of(args.length > 0 ? args[0] : "world"));
        Console console = new Console(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && console.execute(line); line = in.readLine())
        {
        }
    }

    /** Builds each mod that a META-INF/mods.toml names, registers its items, then loads its server config. */
    public static void load(Path world) throws Exception
    {
        MutableComponent.loadLanguage("minecraft");
        Map<String, FMLJavaModLoadingContext> mods = new LinkedHashMap<>();
        for (URL toml : Collections.list(Console.class.getClassLoader().getResources("META-INF/mods.toml")))
        {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root))
            {
                for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList())
                {
                    classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, Console.class.getClassLoader()));
                }
            }
            for (Config entry : new TomlParser().parse(toml.openStream()).<List<Config>>get("mods"))
            {
                String modId = entry.get("modId");
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(new EventBus());
                for (Class<?> type : classes)
                {
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                    {
                        type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // A single-player game is client and integrated server in one.
                    if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT))
                    {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : GAME_BUS).register(type);
                    }
                }
                MutableComponent.loadLanguage(modId);
                mods.put(modId, context);
            }
        }
        Files.createDirectories(world.resolve("serverconfig"));
        mods.forEach((modId, context) ->
        {
            context.getModEventBus().post(new RegisterEvent());
            context.getModEventBus().post(TOOLTIPS);
            if (context.configs.containsKey(ModConfig.Type.SERVER))
            {
                context.configs.get(ModConfig.Type.SERVER).load(world.resolve("serverconfig/" + modId + "-server.toml"));
            }
        });
    }

    public boolean execute(String line)
    {
        String[] args = line.trim().split("\\s+");
        try
        {
            switch (args[0])
            {
                case "stop" -> { return false; }
                case "give" -> give(args[1], args.length > 2 ? Integer.parseInt(args[2]) : 1);
                case "xp" -> player.m_6756_(Integer.parseInt(args[1]));
                case "levels" -> player.m_6749_(Integer.parseInt(args[1]));
                case "creative", "survival" -> player.m_150110_().f_35937_ = args[0].equals("creative");
                case "kill" -> kill();
                // Clone is posted with wasDeath true even for respawn end, whereas the game posts
                // it with false when a player leaves the End.
                case "respawn" -> respawn(List.of(args).contains("end"));
                case "relog" -> relog();
                case "use" -> use(Integer.parseInt(args[1]));
                case "tooltip" -> tooltip(player.m_150109_().m_8020_(Integer.parseInt(args[1])));
                case "inv" -> inventory();
                default -> throw new IllegalArgumentException(args[0]);
            }
            out.println("ok: " + line.trim());
        }
        catch (IllegalArgumentException | IndexOutOfBoundsException e)
        {
            out.println("usage: give <item id> [count] | xp <points> | levels <n> | creative | survival | kill | respawn [end]"
                    + " | relog | use <slot> | tooltip <slot> | inv | stop");
        }
        return true;
    }

    private ServerPlayer join()
    {
        ServerPlayer joined = new ServerPlayer(level);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(joined);
        GAME_BUS.post(event);
        joined.capabilities.putAll(event.capabilities);
        return joined;
    }

    private void give(String id, int count)
    {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
        if (item == null)
        {
            throw new IllegalArgumentException(id);
        }
        ItemStack stack = new ItemStack(item, count);
        if (!player.m_36356_(stack))
        {
            player.m_36176_(stack, false);
        }
    }

    private void kill()
    {
        if (!GAME_BUS.post(new LivingExperienceDropEvent(player)))
        {
            level.groundExperience += Math.min(player.f_36078_ * 7, 100);
        }
        List<ItemEntity> drops = new ArrayList<>();
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++)
        {
            if (!inventory.m_8020_(slot).isEmpty())
            {
                drops.add(new ItemEntity(level, inventory.m_8020_(slot)));
            }
            inventory.setItem(slot, ItemStack.EMPTY);
        }
        if (!GAME_BUS.post(new LivingDropsEvent(player, drops)))
        {
            level.groundItems.addAll(drops);
        }
        dead = true;
    }

    private void respawn(boolean endConquered)
    {
        ServerPlayer original = leave();
        player = join();
        dead = false;
        GAME_BUS.post(new PlayerEvent.Clone(player, original, true));
        GAME_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
    }

    private void relog()
    {
        CompoundTag saved = leave().save(new CompoundTag());
        player = join();
        player.load(saved);
    }

    /** Only the dead come back; leaving the world invalidates the player's capabilities. */
    private ServerPlayer leave()
    {
        // Here respawn end and relog both need a prior kill, whereas the game lets a living player
        // leave the End or log out.
        if (!dead)
        {
            throw new IllegalArgumentException("alive");
        }
        player.invalidateCaps();
        return player;
    }

    private void use(int slot)
    {
        // Any of the 36 slots can be selected here, whereas the game's selected slot only ranges
        // over the 9 hotbar slots.
        player.m_150109_().selected = slot;
        out.println(player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).result());
    }

    private void tooltip(ItemStack stack)
    {
        out.println(stack.m_41720_().m_41466_().getString());
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        for (Component line : lines)
        {
            out.println("[" + line.getStyle() + "] " + line.getString());
        }
        stack.m_41720_().m_142422_(stack).map(TOOLTIPS::create).ifPresent(image ->
        {
            out.println("image " + image.m_142069_(new Font()) + "x" + image.m_142103_());
            image.m_183452_(new Font(), 0, 0, new GuiGraphics(out));
        });
    }

    private void inventory()
    {
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
        {
            if (!player.m_150109_().m_8020_(slot).isEmpty())
            {
                out.println("slot " + slot + ": " + player.m_150109_().m_8020_(slot));
            }
        }
        out.println("experience: level " + player.f_36078_ + ", total " + player.f_36079_ + (dead ? " (dead)" : ""));
        out.println("ground: " + level.groundItems.stream().map(ItemEntity::m_32055_).toList() + ", " + level.groundExperience + " experience");
        out.println("stats: " + player.stats);
        out.println("queued: " + player.save(new CompoundTag()).m_128469_("ForgeCaps"));
    }
}
