// Fabric API stand-in: the entity events that the mod listens to
package net.fabricmc.fabric.api.entity.event;

import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;

public interface v1 {
    interface EntitySleepEvents {
        Event<Predicate<class_1309>> ALLOW_RESETTING_TIME = new Event<>();
    }

    interface ServerLivingEntityEvents {
        Event<AllowDeath> ALLOW_DEATH = new Event<>();

        interface AllowDeath {
            boolean allowDeath(class_1309 entity, Object source, float damageAmount);
        }
    }
}
