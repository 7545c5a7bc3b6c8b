// Fabric API stand-in: server networking, sending to the player's network handler
package net.fabricmc.fabric.api.networking;

import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface v1 {
    interface PacketByteBufs {
        static class_2540 empty() {
            return new class_2540();
        }

        static class_2540 create() {
            return new class_2540();
        }
    }

    interface ServerPlayConnectionEvents {
        Event<Join> JOIN = new Event<>();

        interface Join {
            void onPlayReady(class_3244 handler, Object sender, MinecraftServer server);
        }
    }

    interface ServerPlayNetworking {
        static boolean canSend(class_3222 player, class_2960 channel) {
            // Always true here; Fabric's canSend checks whether the player's client accepts the
            // channel.
            return true;
        }

        static void send(class_3222 player, class_2960 channel, class_2540 buf) {
            player.field_13987.method_14364(Map.entry(channel, buf));
        }
    }
}
