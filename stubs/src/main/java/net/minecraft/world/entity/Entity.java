// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public abstract class Entity implements CommandSource {
    public int f_19797_;
    // Forge's CapabilityProvider part: the providers that AttachCapabilitiesEvent gave this entity
    public final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    protected final Level level;
    private final String name;
    private final UUID uuid;
    private boolean capsValid = true;

    protected Entity(Level level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public Component m_7755_() { return Component.m_237113_(name); }
    public String m_6302_() { return name; }
    /**
     * Players get permission level 0 here too, since nothing overrides this, where Minecraft gives
     * a server player its operator level.
     */
    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, 0, name, level.server); }
    @Override
    public void m_213846_(Component message) { }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capsValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) { return found; }
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }
}
