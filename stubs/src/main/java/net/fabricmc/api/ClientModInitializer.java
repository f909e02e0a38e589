// Stand-in for Fabric Loader: the entrypoint a mod's "client" class implements.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
