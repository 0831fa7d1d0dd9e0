/*
 * Attaches a skill record to each player and persists it: the provider owns one PlayerSkills
 * instance, hands it out through getCapability and turns it into a tag and back for saving.
 * PlayerSkills keeps five maps keyed by string id: XP, levels derived from XP through the skill
 * registry, reward levels already granted, buff levels and ability levels. XP changes go through
 * addXp or recalculateLevels so that levels follow XP, while reward code writes the other maps
 * directly. copyFrom reuses the tag round trip, so saving and copying share one format.
 */
package net.bv.skills.capability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.bv.skills.skill.Skill;
import net.bv.skills.skill.SkillRegistry;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * A player's skill data, saved with the player.
 */
public class SkillCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<PlayerSkills> PLAYER_SKILLS = CapabilityManager.get(new CapabilityToken<>(){});

    private final PlayerSkills skills = new PlayerSkills();
    /**
     * The LazyOptional wraps the single skills instance, so every lookup through this provider
     * sees the same object.
     */
    private final LazyOptional<PlayerSkills> optional = LazyOptional.of(() -> skills);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // orEmpty yields the optional only when the requested capability is PLAYER_SKILLS; any
        // other capability gets an empty optional, and the side is never consulted.
        return PLAYER_SKILLS.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        skills.saveNBTData(tag);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        skills.loadNBTData(tag);
    }

    @AutoRegisterCapability
    public static class PlayerSkills {
        private final Map<String, Integer> xp = new HashMap<>();
        /**
         * Levels are stored rather than recomputed on load, so a skill missing from the registry
         * still reports its saved level.
         */
        private final Map<String, Integer> levels = new HashMap<>();
        /**
         * For each skill id, the levels whose rewards were already granted, read through
         * hasReceivedRewards and written through markRewardsReceived.
         */
        private final Map<String, Set<Integer>> rewarded = new HashMap<>();
        private final Map<String, Integer> buffs = new HashMap<>();
        private final Map<String, Integer> abilities = new HashMap<>();

        public int getLevel(String skillId) {
            return levels.getOrDefault(skillId, 0);
        }

        public void addXp(String skillId, int amount) {
            // merge returns the new running total: 10 stored plus 5 gives 15, which with 10 XP a
            // level and a maximum of at least 1 sets level 1.
            int total = xp.merge(skillId, amount, Integer::sum);
            updateLevel(skillId, total);
        }

        public void recalculateLevels() {
            // Re-derives every level from stored XP, for use after the skill definitions change.
            xp.forEach(this::updateLevel);
        }

        // A skill no longer registered keeps its stored level rather than dropping to 0.
        private void updateLevel(String skillId, int skillXp) {
            Skill skill = SkillRegistry.getSkill(skillId);
            if (skill != null) {
                levels.put(skillId, skill.getLevelForXp(skillXp));
            }
        }

        public Map<String, Integer> getAllSkillXp() {
            // Returns a copy, so callers such as the sync packet get a snapshot that later XP
            // changes do not alter.
            return new HashMap<>(xp);
        }

        public Map<String, Integer> getAllSkillLevels() {
            return new HashMap<>(levels);
        }

        public Map<String, Integer> getAllEnchantmentBuffs() {
            return new HashMap<>(buffs);
        }

        public Map<String, Integer> getAllAbilities() {
            return new HashMap<>(abilities);
        }

        public int getEnchantmentBuff(String buff) {
            return buffs.getOrDefault(buff, 0);
        }

        public void setEnchantmentBuff(String buff, int level) {
            buffs.put(buff, level);
        }

        public void clearAllEnchantmentBuffs() {
            buffs.clear();
        }

        public void unlockAbility(String abilityId, int level) {
            // Keeps the higher level, so holding level 2 and unlocking level 1 leaves 2.
            abilities.merge(abilityId, level, Math::max);
        }

        public void clearAllAbilities() {
            abilities.clear();
        }

        public boolean hasReceivedRewards(String skillId, int level) {
            // An unknown skill falls back to an empty set, so the answer is false and no entry is
            // created.
            return rewarded.getOrDefault(skillId, Set.of()).contains(level);
        }

        public void markRewardsReceived(String skillId, int level) {
            rewarded.computeIfAbsent(skillId, k -> new HashSet<>()).add(level);
        }

        public void clearReceivedRewards(String skillId) {
            rewarded.remove(skillId);
        }

        public void copyFrom(PlayerSkills other) {
            CompoundTag tag = new CompoundTag();
            other.saveNBTData(tag);
            // Going through a tag copies the reward sets as well, so the two records never share a
            // set, and because loading clears each map first, none of this record's old data is
            // left.
            loadNBTData(tag);
        }

        public void saveNBTData(CompoundTag tag) {
            tag.m_128365_("xp", writeInts(xp));
            tag.m_128365_("levels", writeInts(levels));
            tag.m_128365_("buffs", writeInts(buffs));
            tag.m_128365_("abilities", writeInts(abilities));
            CompoundTag rewardTag = new CompoundTag();
            rewarded.forEach((skillId, done) ->
                rewardTag.m_128385_(skillId, done.stream().mapToInt(Integer::intValue).toArray()));
            tag.m_128365_("rewarded", rewardTag);
        }

        public void loadNBTData(CompoundTag tag) {
            readInts(tag.m_128469_("xp"), xp);
            readInts(tag.m_128469_("levels"), levels);
            readInts(tag.m_128469_("buffs"), buffs);
            readInts(tag.m_128469_("abilities"), abilities);
            // Cleared before refilling because markRewardsReceived only adds; without it, levels
            // from an earlier load would stay.
            rewarded.clear();
            CompoundTag rewardTag = tag.m_128469_("rewarded");
            for (String skillId : rewardTag.m_128431_()) {
                for (int level : rewardTag.m_128465_(skillId)) {
                    markRewardsReceived(skillId, level);
                }
            }
        }

        private static CompoundTag writeInts(Map<String, Integer> values) {
            CompoundTag tag = new CompoundTag();
            values.forEach(tag::m_128405_);
            return tag;
        }

        private static void readInts(CompoundTag tag, Map<String, Integer> target) {
            // Clearing first makes a load replace the map, so a key absent from the tag is dropped
            // rather than kept.
            target.clear();
            for (String key : tag.m_128431_()) {
                target.put(key, tag.m_128451_(key));
            }
        }
    }
}
