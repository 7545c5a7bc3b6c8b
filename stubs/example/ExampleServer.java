// Minecraft stand-in: the host's part, a started server with a player and a bed
package example;

import com.example.returnbydeath.ReturnByDeathMod;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ExampleServer extends MinecraftServer {
    static {
        new ReturnByDeathMod().onInitialize();
    }

    public final class_3222 player = new class_3222();
    private final class_1937 world = new class_1937();
    private final class_2338 bed = new class_2338(0, 64, 0);
    private final class_2170 commands = new class_2170();

    public ExampleServer() {
        world.put(bed, new class_2680(class_3481.field_16443));
        // Passes null for the registry access and the environment, both of which Fabric supplies
        // as real objects.
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(commands, null, null));
        ServerLifecycleEvents.SERVER_STARTING.forEach(listener -> listener.accept(this));
        // The sender is null here, whereas Fabric hands join listeners a packet sender.
        ServerPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(player.field_13987, null, this));
    }

    public Object play(String action) {
        switch (action) {
            case "tick" -> {
                player.nbt.merge("Age", 1, (age, one) -> (Integer) age + 1);
                ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
            }
            case "bed" -> UseBlockCallback.EVENT.forEach(callback -> callback.interact(player, world, class_1268.field_5808, new class_3965(bed)));
            case "sleep" -> EntitySleepEvents.ALLOW_RESETTING_TIME.forEach(listener -> listener.test(player));
            case "die" -> {
                // The damage source is null and the damage a fixed 20; Fabric passes the actual
                // source and amount.
                return ServerLivingEntityEvents.ALLOW_DEATH.stream().allMatch(listener -> listener.allowDeath(player, null, 20));
            }
            case "stop" -> {
                ServerLifecycleEvents.SERVER_STOPPING.forEach(listener -> listener.accept(this));
                ServerLifecycleEvents.SERVER_STOPPED.forEach(listener -> listener.accept(this));
            }
            default -> {
                return commands.execute(action, new class_2168(player));
            }
        }
        return null;
    }

    public static void main(String[] args) {
        ExampleServer server = new ExampleServer();
        for (String action : args) {
            System.out.println(action + ": " + server.play(action) + " " + server.player.nbt + " " + server.player.effects.values());
        }
    }
}
