// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.scores;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.scores.criteria.*;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    public final Map<String, Map<Objective, Score>> scores = new LinkedHashMap<>();

    public Objective m_83477_(String name) { return objectives.get(name); }
    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        Objective objective = new Objective(name);
        // The criteria, display name and render type are not kept here, unlike Minecraft's
        // objective.
        objectives.put(name, objective);
        return objective;
    }

    public Score m_83471_(String playerName, Objective objective) {
        return scores.computeIfAbsent(playerName, k -> new LinkedHashMap<>()).computeIfAbsent(objective, k -> new Score());
    }
}
