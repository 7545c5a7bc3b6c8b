// Fabric API stand-in: the server's lifecycle and tick events
package net.fabricmc.fabric.api.event.lifecycle;

import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public interface v1 {
    interface ServerLifecycleEvents {
        /**
         * Fabric's real events use their own named listener interfaces here, not Consumer.
         */
        Event<Consumer<MinecraftServer>> SERVER_STARTING = new Event<>();
        Event<Consumer<MinecraftServer>> SERVER_STOPPING = new Event<>();
        Event<Consumer<MinecraftServer>> SERVER_STOPPED = new Event<>();
    }

    interface ServerTickEvents {
        Event<Consumer<MinecraftServer>> END_SERVER_TICK = new Event<>();
    }
}
