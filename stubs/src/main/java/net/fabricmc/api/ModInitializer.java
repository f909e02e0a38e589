// Stand-in for Fabric Loader: the entrypoint a mod's "main" class implements.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
