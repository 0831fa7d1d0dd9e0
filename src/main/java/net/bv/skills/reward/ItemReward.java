/*
 * Builds a stack from an item id and a count, gives it to a server player and tells them in chat.
 * An id that does not name a registered item is logged and skipped, and nothing is given.
 */
package net.bv.skills.reward;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gives the player a stack of an item.
 */
public class ItemReward implements SkillReward {
    private static final Logger LOGGER = LoggerFactory.getLogger(ItemReward.class);

    private final String itemId;
    private final int count;
    private final String displayName;

    public ItemReward(String itemId, int count, String displayName) {
        this.itemId = itemId;
        this.count = count;
        // A null or blank display name falls back to the raw id, for example "minecraft:torch".
        this.displayName = displayName == null || displayName.isBlank() ? itemId : displayName;
    }

    @Override
    public void apply(Player player, String skillId, int level) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // ITEMS is a defaulted registry: without this check an unknown id would give air.
        ResourceLocation id = ResourceLocation.m_135820_(itemId);
        // The null check covers ids that the parse call rejects; in both cases the method returns
        // before any stack or message is made.
        if (id == null || !ForgeRegistries.ITEMS.containsKey(id)) {
            LOGGER.error("Unknown item '{}' for item reward", itemId);
            return;
        }

        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id), count);
        // When the first inventory call reports false, the stack goes to the second call instead,
        // so the chat line below is sent either way.
        if (!serverPlayer.m_150109_().m_36054_(stack)) {
            serverPlayer.m_36176_(stack, false);
        }
        serverPlayer.m_213846_(Component.m_237113_("§6§l[Item Reward] §e" + count + "x " + displayName));
    }

    @Override
    public RewardType getType() {
        return RewardType.ITEM;
    }

    @Override
    public String getDescription() {
        return "Item: " + count + "x " + displayName;
    }
}
