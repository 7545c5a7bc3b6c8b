/*
 * Keeps one saved tag of each player's data, keyed by UUID, and restores it in place of death.
 * Joining, using a bed and the time-reset hook only queue the player, and onEndServerTick then
 * saves every queued player and empties the queue. Loading leaves the snapshot stored, so each
 * later death returns to the same state until the next save.
 */
package com.example.returnbydeath;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_1293;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class WorldSnapshotManager {
    private final Map<UUID, class_2487> snapshots = new HashMap<>();
    /**
     * A set, so a player queued several times within one tick is saved only once.
     */
    private final Set<class_3222> pendingSnapshots = new HashSet<>();

    public void onServerStarting(MinecraftServer server) {
        snapshots.clear();
    }

    public void onServerStopping(MinecraftServer server) {
        // Stopping drops only the queue; the snapshots stay until onServerStopped.
        pendingSnapshots.clear();
    }

    public void onServerStopped(MinecraftServer server) {
        snapshots.clear();
    }

    public void onEndServerTick(MinecraftServer server) {
        pendingSnapshots.forEach(this::saveSnapshot);
        pendingSnapshots.clear();
    }

    public void onPlayerJoin(class_3222 player) {
        pendingSnapshots.add(player);
    }

    public void onSleepTimeResetAllowed(class_3222 player) {
        pendingSnapshots.add(player);
    }

    public void onBedBlockUsed(class_3222 player) {
        pendingSnapshots.add(player);
    }

    public int saveLatestSnapshotCommand(class_3222 player) {
        saveSnapshot(player);
        return 1;
    }

    public int loadSnapshotCommand(class_3222 player) {
        class_2487 snapshot = snapshots.get(player.method_5667());
        if (snapshot == null) {
            return 0;
        }

        player.method_5651(snapshot);
        player.method_6092(new class_1293(ReturnByDeathMod.WITCH_FRAGRANCE_EFFECT, 6000, 0));
        ReturnByDeathMod.playReloadSound(player);
        ReturnByDeathMod.playRollbackFlash(player);
        ReturnByDeathMod.freezeInput(player, 40);
        return 1;
    }

    public boolean onAllowDeath(class_3222 player) {
        // With a stored snapshot the death becomes a rollback and false is returned, cancelling
        // it; with none, loading returns 0 and the death goes ahead.
        return loadSnapshotCommand(player) == 0;
    }

    public int clearMajoCommand(class_3222 player) {
        return ReturnByDeathMod.clearWitchFragrance(player) ? 1 : 0;
    }

    private void saveSnapshot(class_3222 player) {
        // Writes into a fresh tag and replaces any earlier snapshot for the same UUID.
        snapshots.put(player.method_5667(), player.method_5647(new class_2487()));
    }
}
