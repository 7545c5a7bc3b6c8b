// Fabric API stand-in: the callback for a block that a player uses
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>();

    class_1269 interact(class_1309 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
