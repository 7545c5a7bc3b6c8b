// Fabric Loader stand-in: the mod's entrypoint type
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
