// Stand-in for Fabric Loader: the start, filling the vanilla registries and calling every mod's entrypoints.
package standin.loader;

import com.google.gson.JsonObject;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;

public class Loader {
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        if (Agent.transformer == null) throw new IllegalStateException("The Mixin agent is not running: start the JVM with -javaagent:<host-standin jar>");
        started = true;
        Bootstrap.bootStrap();
        int before = BuiltInRegistries.BLOCK.size();
        List<JsonObject> mods = Agent.mods();
        for (JsonObject mod : mods) {
            // Each name is taken as a plain class name, without the member references or language
            // adapters that Fabric Loader supports.
            for (String name : entrypoints(mod, "main")) ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonObject mod : mods) {
            // Client entrypoints run unconditionally here; Fabric Loader runs them only on a
            // physical client.
            for (String name : entrypoints(mod, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        for (JsonObject mod : mods) System.out.println("Loaded " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        System.out.println("Blocks: " + before + " before, " + BuiltInRegistries.BLOCK.size() + " after");
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        return Agent.list(mod.getAsJsonObject("entrypoints"), kind);
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }
}
