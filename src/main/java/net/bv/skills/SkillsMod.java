/*
 * Boots the mod and carries skill data across death. The constructor hooks `setup` onto the mod
 * bus and registers this instance on the Forge bus, which routes commands, capability attachment,
 * death and respawn here. `setup` loads the three JSON configs from the mod's config folder and
 * registers networking. It then loads the skills and syncs them back to config, registers the
 * three event handler objects, and defers both integrations to `enqueueWork`. On a server player's
 * death the skill capability is serialized into `deathCache`. On respawn that entry is removed,
 * loaded into the new player's capability and sent to the client.
 */
package net.bv.skills;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.command.SkillCommands;
import net.bv.skills.config.FortuneBlockConfig;
import net.bv.skills.config.RecipeUnlockConfig;
import net.bv.skills.config.SkillConfigSync;
import net.bv.skills.config.SkillEffectConfig;
import net.bv.skills.event.PlayerEventHandler;
import net.bv.skills.event.RecipeLockHandler;
import net.bv.skills.event.SkillEventHandler;
import net.bv.skills.integration.TideIntegration;
import net.bv.skills.integration.UltimineIntegration;
import net.bv.skills.network.NetworkHandler;
import net.bv.skills.network.SkillSyncPacket;
import net.bv.skills.skill.SkillRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("bvskills")
public class SkillsMod {
    public static final String MOD_ID = "bvskills";
    public static final Logger LOGGER = LoggerFactory.getLogger(SkillsMod.class);
    
    // Skill data saved on death and restored on respawn, keyed by player UUID
    private static final Map<UUID, CompoundTag> deathCache = new HashMap<>();

    public SkillsMod() {
        LOGGER.info("========================================");
        LOGGER.info("BV Skills Mod - Starting Initialization");
        LOGGER.info("Mod ID: {}", MOD_ID);
        LOGGER.info("========================================");
        
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::setup);
        LOGGER.info("✓ Registered setup event listener");

        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("✓ Registered to Forge event bus");

        LOGGER.info("✓ BV Skills Mod constructor completed successfully");
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("========================================");
        LOGGER.info("BV Skills - Common Setup Phase");
        LOGGER.info("========================================");

        // One folder, the `bvskills` subfolder of the game's config directory, is handed to every
        // config loader and to the skill config sync below.
        Path configDir = FMLPaths.CONFIGDIR.get().resolve(MOD_ID);

        // The configs are loaded before the event handlers are registered further down. For
        // `RecipeUnlockConfig` this means the handlers first see the file's values rather than the
        // built-in defaults it starts with.
        FortuneBlockConfig.load(configDir);
        SkillEffectConfig.load(configDir);
        RecipeUnlockConfig.load(configDir);
        
        LOGGER.info("✓ Fortune blocks config loaded");
        LOGGER.info("✓ Skill effects config loaded");
        LOGGER.info("✓ Recipe unlock config loaded");

        NetworkHandler.register();
        LOGGER.info("✓ Network handler registered");

        // Skills must be loaded before `syncSkillsToConfig` runs, since the sync works from the
        // registry. The logged count comes from `getAllSkills()` after loading, so zero means no
        // skill JSON was read.
        SkillRegistry.loadSkills();
        LOGGER.info("✓ Loaded {} skills from JSON", SkillRegistry.getAllSkills().size());
        SkillConfigSync.syncSkillsToConfig(configDir);
        LOGGER.info("✓ Config sync completed");

        // These three handler objects are registered during common setup, not in the constructor.
        // Their listeners therefore start only once configs, networking and skills are in place.
        MinecraftForge.EVENT_BUS.register(new SkillEventHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerEventHandler());
        MinecraftForge.EVENT_BUS.register(new RecipeLockHandler());
        LOGGER.info("✓ Event handlers registered");

        // The queued task runs after this method returns, not inline. Integration setup therefore
        // happens later than everything else here, and its log lines appear after "Setup
        // Complete".
        event.enqueueWork(() -> {
            UltimineIntegration.init();
            LOGGER.info("✓ Ultimine integration initialized");
            TideIntegration.init();
            LOGGER.info("✓ Tide integration initialized");
        });

        LOGGER.info("========================================");
        LOGGER.info("✓ BV Skills Mod - Setup Complete!");
        LOGGER.info("========================================");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SkillCommands.register(event.getDispatcher());
        LOGGER.info("✓ Skill commands registered");
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players receive the capability. The `isPresent` check skips attaching when
        // `PLAYER_SKILLS` is already supplied, so a player never carries a second skills provider
        // under this key.
        if (event.getObject() instanceof Player && !event.getObject().getCapability(SkillCapabilityProvider.PLAYER_SKILLS).isPresent()) {
            event.addCapability(new ResourceLocation(MOD_ID, "skills"), new SkillCapabilityProvider());
        }
    }

    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        // Only `ServerPlayer` deaths are cached. Any other entity, including a non-server player
        // object, leaves the cache untouched.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
            // The whole skill state is written into a fresh tag. `put` replaces any earlier entry
            // for the same UUID, so the most recent death is the one restored.
            CompoundTag data = new CompoundTag();
            skills.saveNBTData(data);
            deathCache.put(player.m_20148_(), data);
            LOGGER.info("Cached skill data for {} before death: XP={}",
                player.m_7755_().getString(), skills.getAllSkillXp());
        });
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // `remove` consumes the entry, so it is applied at most once. A respawn with no recorded
        // death gets null and leaves the capability as it is.
        CompoundTag cachedData = deathCache.remove(player.m_20148_());
        if (cachedData != null) {
            player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
                skills.loadNBTData(cachedData);
                LOGGER.info("Restored skill data for {} after respawn: XP={}",
                    player.m_7755_().getString(), skills.getAllSkillXp());

                // The sync is sent only after loading, so the client receives the restored XP,
                // levels, enchantment buffs and abilities rather than the fresh player's values.
                NetworkHandler.sendToPlayer(
                    new SkillSyncPacket(
                        skills.getAllSkillXp(),
                        skills.getAllSkillLevels(),
                        skills.getAllEnchantmentBuffs(),
                        skills.getAllAbilities()
                    ), player
                );
            });
        }
    }
}
