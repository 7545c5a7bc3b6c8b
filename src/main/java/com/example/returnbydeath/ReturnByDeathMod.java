/*
 * Wires the mod into the server by registering one sound and five status effects at startup. It
 * then forwards player joins, sleep time resets, block use, player deaths, server lifecycle, end
 * of each tick and three commands to one shared WorldSnapshotManager. It also offers static
 * helpers that send a sound, a rollback flash packet and an input-freeze packet to a single
 * player. Two thread-local flags let other code ask whether a fragrance removal or an extra spawn
 * pass is in progress. Each flag is set around a call and restored afterwards, so nested calls
 * keep the outer value.
 */
package com.example.returnbydeath;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

public class ReturnByDeathMod implements ModInitializer {
    public static final String MOD_ID = "return-by-death";
    public static final class_2960 RELOAD_SOUND_ID = new class_2960(MOD_ID, "reload");
    public static final class_2960 ROLLBACK_FLASH_PACKET_ID = new class_2960(MOD_ID, "rollback_flash");
    public static final class_2960 FREEZE_INPUT_PACKET_ID = new class_2960(MOD_ID, "freeze_input");
    public static final class_2960 WITCH_FRAGRANCE_EFFECT_ID = new class_2960(MOD_ID, "witch_fragrance");
    public static final class_2960 WITCH_FRAGRANCE_LURE_EFFECT_ID = new class_2960(MOD_ID, "witch_fragrance_lure");
    public static final class_2960 WITCH_FRAGRANCE_POWER_EFFECT_ID = new class_2960(MOD_ID, "witch_fragrance_power");
    public static final class_2960 WITCH_FRAGRANCE_RESISTANCE_EFFECT_ID = new class_2960(MOD_ID, "witch_fragrance_resistance");
    public static final class_2960 WITCH_FRAGRANCE_SPEED_EFFECT_ID = new class_2960(MOD_ID, "witch_fragrance_speed");

    /**
     * Built from the same id it is registered under in onInitialize, so the registered entry and
     * this instance stay in step.
     */
    public static final class_3414 RELOAD_SOUND_EVENT = class_3414.method_47908(RELOAD_SOUND_ID);
    /**
     * Effect instances are created once here and only become usable after onInitialize registers
     * them under the ids above.
     */
    public static final class_1291 WITCH_FRAGRANCE_EFFECT = new WitchFragranceStatusEffect();
    public static final class_1291 WITCH_FRAGRANCE_LURE_EFFECT = new WitchFragranceLureStatusEffect();
    public static final class_1291 WITCH_FRAGRANCE_POWER_EFFECT = WitchFragranceAttributeStatusEffect.attackDamage();
    public static final class_1291 WITCH_FRAGRANCE_RESISTANCE_EFFECT = new WitchFragranceResistanceStatusEffect();
    public static final class_1291 WITCH_FRAGRANCE_SPEED_EFFECT = WitchFragranceAttributeStatusEffect.movementSpeed();

    // Per-thread flags: whether the fragrance effect may be removed, and whether an extra spawn pass is running
    private static final ThreadLocal<Boolean> WITCH_FRAGRANCE_CLEAR_ALLOWED = ThreadLocal.withInitial(() -> false);
    /**
     * withInitial(false) means a thread that never entered a pass reads false rather than null.
     */
    private static final ThreadLocal<Boolean> WITCH_FRAGRANCE_EXTRA_SPAWN_PASS = ThreadLocal.withInitial(() -> false);

    /**
     * One instance is shared by every event hook and command registered below, so all of them act
     * on the same state.
     */
    private static final WorldSnapshotManager SNAPSHOT_MANAGER = new WorldSnapshotManager();

    public static WorldSnapshotManager getSnapshotManager() {
        return SNAPSHOT_MANAGER;
    }

    /**
     * Sends a packet carrying the sound id straight to this player's connection, then calls
     * method_17356 with the registered event at volume 1 and pitch 1.
     */
    public static void playReloadSound(class_3222 player) {
        player.field_13987.method_14364(new class_2770(RELOAD_SOUND_ID, class_3419.field_15250));
        player.method_17356(RELOAD_SOUND_EVENT, class_3419.field_15250, 1.0F, 1.0F);
    }

    /**
     * Sends only when the client has said it accepts this channel; otherwise the call does nothing
     * and raises no error. The payload is empty, so the packet itself is the whole signal.
     */
    public static void playRollbackFlash(class_3222 player) {
        if (ServerPlayNetworking.canSend(player, ROLLBACK_FLASH_PACKET_ID)) {
            ServerPlayNetworking.send(player, ROLLBACK_FLASH_PACKET_ID, PacketByteBufs.empty());
        }
    }

    /**
     * A tick count of zero or less returns early with nothing sent. Otherwise the buffer holds
     * only the count, so freezeInput(p, 20) sends a single buffer holding 20.
     */
    public static void freezeInput(class_3222 player, int ticks) {
        if (ticks <= 0 || !ServerPlayNetworking.canSend(player, FREEZE_INPUT_PACKET_ID)) {
            return;
        }

        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10804(ticks);
        ServerPlayNetworking.send(player, FREEZE_INPUT_PACKET_ID, buffer);
    }

    public static boolean canClearWitchFragrance() {
        // Boolean.TRUE.equals yields false instead of throwing if the value were ever null.
        return Boolean.TRUE.equals(WITCH_FRAGRANCE_CLEAR_ALLOWED.get());
    }

    public static boolean isWitchFragranceExtraSpawnPass() {
        return Boolean.TRUE.equals(WITCH_FRAGRANCE_EXTRA_SPAWN_PASS.get());
    }

    /**
     * The entry value is saved and restored in finally, so an exception or a nested call cannot
     * leave the flag stuck. For example, an inner pass inside an outer one resets it to true, not
     * false.
     */
    public static void runWitchFragranceExtraSpawnPass(Runnable action) {
        boolean previous = isWitchFragranceExtraSpawnPass();
        WITCH_FRAGRANCE_EXTRA_SPAWN_PASS.set(true);
        try {
            action.run();
        } finally {
            WITCH_FRAGRANCE_EXTRA_SPAWN_PASS.set(previous);
        }
    }

    /**
     * The removal runs with the clear flag set, so anything that checks canClearWitchFragrance
     * during method_6016 sees permission. The call's own result is returned, and the flag returns
     * to its prior value afterwards.
     */
    public static boolean clearWitchFragrance(class_3222 player) {
        boolean previous = canClearWitchFragrance();
        WITCH_FRAGRANCE_CLEAR_ALLOWED.set(true);
        try {
            return player.method_6016(WITCH_FRAGRANCE_EFFECT);
        } finally {
            WITCH_FRAGRANCE_CLEAR_ALLOWED.set(previous);
        }
    }

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41172, RELOAD_SOUND_ID, RELOAD_SOUND_EVENT);
        class_2378.method_10230(class_7923.field_41174, WITCH_FRAGRANCE_EFFECT_ID, WITCH_FRAGRANCE_EFFECT);
        class_2378.method_10230(class_7923.field_41174, WITCH_FRAGRANCE_LURE_EFFECT_ID, WITCH_FRAGRANCE_LURE_EFFECT);
        class_2378.method_10230(class_7923.field_41174, WITCH_FRAGRANCE_POWER_EFFECT_ID, WITCH_FRAGRANCE_POWER_EFFECT);
        class_2378.method_10230(class_7923.field_41174, WITCH_FRAGRANCE_RESISTANCE_EFFECT_ID, WITCH_FRAGRANCE_RESISTANCE_EFFECT);
        class_2378.method_10230(class_7923.field_41174, WITCH_FRAGRANCE_SPEED_EFFECT_ID, WITCH_FRAGRANCE_SPEED_EFFECT);

        // When handler.field_14140 is null, no join is recorded.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (handler.field_14140 != null) {
                SNAPSHOT_MANAGER.onPlayerJoin(handler.field_14140);
            }
        });
        // Always returns true, so this hook never blocks the time reset. The manager is notified
        // only for server players.
        EntitySleepEvents.ALLOW_RESETTING_TIME.register(player -> {
            if (player instanceof class_3222 serverPlayer) {
                SNAPSHOT_MANAGER.onSleepTimeResetAllowed(serverPlayer);
            }
            return true;
        });
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The manager hook runs only for the hand value field_5808, a server player for whom
            // method_7325 is false, and a block at the hit position in tag field_16443.
            if (hand == class_1268.field_5808
                    && player instanceof class_3222 serverPlayer
                    && !serverPlayer.method_7325()
                    && world.method_8320(hitResult.method_17777()).method_26164(class_3481.field_16443)) {
                SNAPSHOT_MANAGER.onBedBlockUsed(serverPlayer);
            }
            // The same value is returned in every branch, so the manager call never changes what
            // this callback reports.
            return class_1269.field_5811;
        });
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                // For players, the manager's answer decides whether the death goes ahead. Every
                // other entity gets true and dies as normal.
                return SNAPSHOT_MANAGER.onAllowDeath(player);
            }
            return true;
        });

        ServerLifecycleEvents.SERVER_STARTING.register(SNAPSHOT_MANAGER::onServerStarting);
        ServerLifecycleEvents.SERVER_STOPPING.register(SNAPSHOT_MANAGER::onServerStopping);
        ServerLifecycleEvents.SERVER_STOPPED.register(SNAPSHOT_MANAGER::onServerStopped);
        ServerTickEvents.END_SERVER_TICK.register(SNAPSHOT_MANAGER::onEndServerTick);

        // Each of the three commands takes no arguments and passes the source's player from
        // method_9207 to the manager. The manager's return value becomes the command result.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("save_load")
                .executes(context -> SNAPSHOT_MANAGER.saveLatestSnapshotCommand(context.getSource().method_9207())));
            dispatcher.register(class_2170.method_9247("load_save")
                    .executes(context -> SNAPSHOT_MANAGER.loadSnapshotCommand(context.getSource().method_9207())));
            dispatcher.register(class_2170.method_9247("clear_majo")
                .executes(context -> SNAPSHOT_MANAGER.clearMajoCommand(context.getSource().method_9207())));
        });
    }
}
