// Fabric API stand-in: the callback that registers commands
package net.fabricmc.fabric.api.command.v2;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2170;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>();

    void register(class_2170 dispatcher, Object registryAccess, Object environment);
}
