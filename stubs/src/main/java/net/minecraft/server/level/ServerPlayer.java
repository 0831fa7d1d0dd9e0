// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final Set<String> recipeBook = new TreeSet<>();

    public ServerPlayer(MinecraftServer server, String name, UUID uuid) {
        super(server.level, name, uuid);
        f_8924_ = server;
    }

    public int m_7281_(Collection<Recipe<?>> recipes) {
        // Only the recipe ids are stored and the new ones counted; unlike Minecraft, nothing is
        // sent to the client and no unlock trigger fires.
        return (int) recipes.stream().filter(recipe -> recipeBook.add(recipe.m_6423_().toString())).count();
    }

    public int m_7279_(Collection<Recipe<?>> recipes) {
        return (int) recipes.stream().filter(recipe -> recipeBook.remove(recipe.m_6423_().toString())).count();
    }

    @Override
    public void m_213846_(Component message) { f_8924_.out.println("[" + m_6302_() + "] " + message.getString()); }
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) { f_8924_.out.println("[" + m_6302_() + " action bar] " + message.getString()); } else {
            m_213846_(message);
        }
    }
}
