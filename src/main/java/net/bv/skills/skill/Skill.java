/*
 * Parses one skill definition: id, max_level and xp_per_level are required, name falls back to the
 * id, and block_xp maps block ids to XP per break. Levels come from XP by whole division, capped
 * at max_level.
 */
package net.bv.skills.skill;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One skill read from its JSON file. The JSON is kept whole, since rewards and the config sync
 * read it again.
 */
public class Skill {
    private final String id;
    private final String name;
    private final int maxLevel;
    private final int xpPerLevel;
    private final Map<String, Integer> blockXp = new HashMap<>();
    private final JsonObject json;

    public Skill(JsonObject json) {
        this.json = json;
        // Gson's get returns null for a missing member, so a file without id, max_level or
        // xp_per_level throws here, and the registry skips it.
        this.id = json.get("id").getAsString();
        this.name = json.has("name") ? json.get("name").getAsString() : id;
        this.maxLevel = json.get("max_level").getAsInt();
        this.xpPerLevel = json.get("xp_per_level").getAsInt();
        if (json.has("block_xp")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("block_xp").entrySet()) {
                blockXp.put(entry.getKey(), entry.getValue().getAsInt());
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBlockXp(String blockId) {
        return blockXp.getOrDefault(blockId, 0);
    }

    public int getLevelForXp(int xp) {
        // With 10 XP a level and a maximum of 5, 25 XP gives 2 and 80 XP gives 5; an xp_per_level
        // of 0 throws on the division.
        return Math.min(maxLevel, xp / xpPerLevel);
    }

    public JsonObject getJson() {
        return json;
    }
}
