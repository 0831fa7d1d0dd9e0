// Stand-in for the Minecraft 1.20.1 dedicated server with Forge 47: loads one mod and takes console lines.
package net.minecraft.server;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public class Main {
    public final MinecraftServer server;
    /**
     * Player data lives only in this map, keyed by name, where the game saves it to the world's
     * player files.
     */
    private final Map<String, CompoundTag> saved = new HashMap<>();

    private Main(MinecraftServer server) { this.server = server; }
    /**
     * Takes the mod's class name as its one argument and reads harness commands from standard
     * input, where the game's entry point parses server options.
     */
    public static void main(String[] args) throws Exception {
        Main main = start(args[0], System.out);
        System.out.println("Ready: join, leave, break, craft, take, tick, die, dimension, show, a command, or stop");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                if (!main.run(line)) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    // Constructs the @Mod class with a fresh mod bus, runs its common setup, then starts the server
    public static Main start(String modClassName, PrintStream out) throws ReflectiveOperationException {
        MinecraftForge.EVENT_BUS = new EventBus();
        EventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        Class<?> modClass = Class.forName(modClassName);
        new ModList(Set.of(modClass.getAnnotation(Mod.class).value()));
        modClass.getConstructor().newInstance();
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        Main main = new Main(new MinecraftServer(out));
        post(new RegisterCommandsEvent(main.server.m_129892_().m_82094_()));
        post(new ServerStartedEvent(main.server));
        return main;
    }

    private static void post(Event event) { MinecraftForge.EVENT_BUS.post(event); }

    public boolean run(String line) {
        String[] args = line.trim().split("\\s+");
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        ServerPlayer player = !Set.of("leave", "break", "craft", "take", "die", "dimension", "show").contains(args[0]) ? null
            : players.stream().filter(online -> online.m_6302_().equals(args[1])).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(args[1] + " is not online"));
        switch (args[0]) {
            case "stop" -> { return false; }
            case "join" -> {
                // Hashes the bare name, where an offline-mode server hashes "OfflinePlayer:" plus
                // the name.
                ServerPlayer joined = new ServerPlayer(server, args[1], UUID.nameUUIDFromBytes(args[1].getBytes(StandardCharsets.UTF_8)));
                CompoundTag data = saved.getOrDefault(args[1], new CompoundTag());
                attachCapabilities(joined).forEach((key, caps) -> caps.deserializeNBT(data.m_128469_(key)));
                players.add(joined);
                post(new PlayerEvent.PlayerLoggedInEvent(joined));
            }
            case "leave" -> {
                CompoundTag data = new CompoundTag();
                serializables(player).forEach((key, caps) -> data.m_128365_(key, caps.serializeNBT()));
                saved.put(args[1], data);
                players.remove(player);
            }
            case "break" -> post(new BlockEvent.BreakEvent(ForgeRegistries.BLOCKS.getValue(id(args[2])).m_49966_(), player));
            case "craft" -> craft(player, args);
            case "take" -> take(player);
            case "tick" -> {
                // Time advances only on this command, where the game ticks every player twenty
                // times a second on its own.
                for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 1; i > 0; i--) {
                    for (ServerPlayer ticked : players) {
                        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, ticked));
                        ticked.f_19797_++;
                        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, ticked));
                    }
                }
            }
            case "die" -> {
                // As the game respawns: a new player of the same name and UUID takes the old one's place
                post(new LivingDeathEvent(player));
                ServerPlayer fresh = new ServerPlayer(server, args[1], player.m_20148_());
                attachCapabilities(fresh);
                fresh.recipeBook.addAll(player.recipeBook);
                player.invalidateCaps();
                post(new PlayerEvent.Clone(fresh, player));
                players.set(players.indexOf(player), fresh);
                post(new PlayerEvent.PlayerRespawnEvent(fresh));
            }
            case "dimension" -> post(new PlayerEvent.PlayerChangedDimensionEvent(player));
            case "show" -> {
                server.out.println(args[1] + " inventory: " + player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).toList());
                server.out.println(args[1] + " recipe book: " + player.recipeBook);
                server.out.println(args[1] + " scores: " + server.m_129896_().scores.getOrDefault(args[1], Map.of()));
            }
            default -> server.m_129892_().m_230957_(server.m_129893_(), line.trim());
        }
        return true;
    }

    // An unknown id is an error here, where the game's registries would give air
    private static ResourceLocation id(String id) {
        if (!ForgeRegistries.ITEMS.containsKey(new ResourceLocation(id))) {
            throw new IllegalArgumentException("Unknown id " + id);
        }
        return new ResourceLocation(id);
    }

    private Map<String, INBTSerializable<CompoundTag>> attachCapabilities(ServerPlayer player) {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(player);
        post(event);
        player.capabilities.putAll(event.getCapabilities());
        return serializables(player);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, INBTSerializable<CompoundTag>> serializables(ServerPlayer player) {
        Map<String, INBTSerializable<CompoundTag>> found = new HashMap<>();
        player.capabilities.forEach((key, caps) -> {
            if (caps instanceof INBTSerializable<?> serializable) {
                found.put(key.toString(), (INBTSerializable<CompoundTag>) serializable);
            }
        });
        return found;
    }

    // Four ids fill the inventory's 2x2 grid, nine open a crafting table; - leaves a slot empty
    private void craft(ServerPlayer player, String[] args) {
        AbstractContainerMenu menu = args.length == 11 ? new CraftingMenu(player) : player.f_36095_;
        if (args.length != 6 && args.length != 11) {
            throw new IllegalArgumentException("craft NAME takes 4 or 9 item ids");
        }
        player.f_36096_ = menu;
        for (int i = 2; i < args.length; i++) {
            menu.m_38853_(i - 1).m_5852_(args[i].equals("-") ? ItemStack.f_41583_ : new ItemStack(ForgeRegistries.ITEMS.getValue(id(args[i])), 1));
        }
        server.out.println(args[1] + " crafting result: " + menu.m_38853_(0).m_7993_());
    }

    // Takes the result into the inventory and uses one of each grid item, which refills the result
    private void take(ServerPlayer player) {
        AbstractContainerMenu menu = player.f_36096_;
        ItemStack result = menu.m_38853_(0).m_7993_();
        server.out.println(player.m_6302_() + " took " + result);
        menu.m_38853_(0).m_5852_(ItemStack.f_41583_);
        for (Slot slot : menu.f_38839_.subList(1, menu.f_38839_.size())) {
            if (slot.m_6657_() && !result.m_41619_()) {
                slot.m_5852_(new ItemStack(slot.m_7993_().m_41720_(), slot.m_7993_().m_41613_() - 1));
            }
        }
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }
    }
}
