/*
 * Static, client-wide copy of the last synced skill maps; update swaps in all four maps by
 * reference, and the getters return them as stored.
 */
package net.bv.skills.client;

import java.util.Map;

/**
 * The client's copy of its player's skill data, replaced by each SkillSyncPacket.
 */
public class ClientSkillData {
    /**
     * Each map starts as an empty, unmodifiable Map.of(), which is what the getters return before
     * the first packet arrives.
     */
    private static Map<String, Integer> skillXp = Map.of();
    private static Map<String, Integer> skillLevels = Map.of();
    private static Map<String, Integer> buffs = Map.of();
    private static Map<String, Integer> abilities = Map.of();

    public static void update(Map<String, Integer> xp, Map<String, Integer> levels,
                              Map<String, Integer> newBuffs, Map<String, Integer> newAbilities) {
        skillXp = xp;
        skillLevels = levels;
        buffs = newBuffs;
        abilities = newAbilities;
    }

    public static Map<String, Integer> getSkillXp() {
        return skillXp;
    }

    public static Map<String, Integer> getSkillLevels() {
        return skillLevels;
    }
}
