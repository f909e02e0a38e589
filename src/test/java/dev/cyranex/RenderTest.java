/*
 * Checks how filled blocks are drawn on the client, through a LevelRenderer and
 * SubmitNodeCollector that record vertices with their UV and normal. The tests cover which faces
 * and sprites are submitted, which sides GlassGeometry keeps beside other glass, and how often
 * GlassMeshCache rebuilds. Tests that render call level.pair(client) before filling, so the server
 * level's changes reach the client level whose block entities the renderer walks. The other tests
 * work on the server level directly.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();
    private final ClientLevel client = new ClientLevel();
    private final TextureAtlas atlas = new TextureAtlas();

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    /**
     * A new renderer is built for each frame over the client level and this test's atlas. The
     * returned list holds every vertex that any block entity renderer submitted.
     */
    private List<SubmitNodeCollector.Vertex> frame(Vec3 camera) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        new LevelRenderer(client, atlas).renderBlockEntities(camera, collector);
        return collector.vertices();
    }

    // The texture names of the sprites whose atlas slots the vertices fall in.
    private Set<String> sprites(List<SubmitNodeCollector.Vertex> vertices, String... names) {
        // Each vertex gets the first name whose atlas rectangle holds its UV, or none. The bounds
        // are inclusive, so a UV on a shared edge goes to the earlier name. Because the result is
        // a set, any stray vertex adds none and breaks the equality checks.
        return vertices.stream().map(vertex -> {
            for (String name : names) {
                TextureAtlasSprite sprite = atlas.getSprite(new SpriteId(TextureAtlas.LOCATION_BLOCKS, Identifier.withDefaultNamespace(name)));
                if (vertex.u >= sprite.getU(0) && vertex.u <= sprite.getU(1) && vertex.v >= sprite.getV(0) && vertex.v <= sprite.getV(1)) return name;
            }
            return "none";
        }).collect(Collectors.toSet());
    }

    @Test
    void filledBlocksDrawTheirGlassFacesTowardTheCameraAndEmptyOnesNothing() {
        level.pair(client);
        Host.fill(level, POS, Blocks.OAK_STAIRS.defaultBlockState(), Blocks.GLASS);
        level.setBlock(new BlockPos(4, 64, 0), CyraNex.ALL_VARIANTS.get(Blocks.OAK_SLAB).defaultBlockState(), Block.UPDATE_ALL);
        Vec3 camera = new Vec3(0.5, 66, 10);
        List<SubmitNodeCollector.Vertex> vertices = frame(camera);
        assertFalse(vertices.isEmpty());
        for (SubmitNodeCollector.Vertex vertex : vertices) {
            // The empty twin slab spans x 4 to 5, so any vertex past x 1 would have come from it.
            assertTrue(vertex.x <= 1, "only the filled block draws");
            // This is the dot product of the vertex-to-camera vector with the face normal. With
            // the camera at z 10, a south face at z 1 gives (10 - 1) * 1 = 9 and is kept. A north
            // face at z 0 gives (10 - 0) * -1 = -10 and must not be drawn.
            double toCamera = (camera.x - vertex.x) * vertex.normal[0] + (camera.y - vertex.y) * vertex.normal[1]
                    + (camera.z - vertex.z) * vertex.normal[2];
            assertTrue(toCamera > 0, "faces toward the camera only");
        }
        assertEquals(Set.of("block/glass"), sprites(vertices, "block/glass"));
    }

    @Test
    void stainedPanesDrawEdgesWithThePaneTopAndFacesWithTheGlass() {
        level.pair(client);
        Host.fill(level, POS, Blocks.OAK_SLAB.defaultBlockState(), Blocks.WHITE_STAINED_GLASS_PANE);
        // The camera sits above and to the side, so top faces and side faces are both in view.
        List<SubmitNodeCollector.Vertex> vertices = frame(new Vec3(5, 70, 6));
        assertEquals(Set.of("block/white_stained_glass", "block/white_stained_glass_pane_top"),
                sprites(vertices, "block/white_stained_glass", "block/white_stained_glass_pane_top"));
    }

    @Test
    void glassHidesItsFaceOnlyTowardFullGlassOfItsOwnFamily() {
        Host.fill(level, POS, Blocks.OAK_SLAB.defaultBlockState(), Blocks.GLASS);
        level.setBlock(POS.relative(Direction.EAST), Blocks.WHITE_STAINED_GLASS.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(POS.relative(Direction.NORTH), Blocks.GLASS_PANE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(POS.relative(Direction.WEST), Blocks.GLASS.defaultBlockState(), Block.UPDATE_ALL);
        // Only faces on the block's outer planes 0 or 1 count. West is hidden by the plain glass,
        // while the stained glass to the east and the pane to the north leave their sides drawn.
        Set<Direction> sides = GlassGeometry.visibleFaces(level.getBlockState(POS), Blocks.GLASS, level, POS).stream()
                .filter(face -> face.plane() == 0.0 || face.plane() == 1.0).map(GlassGeometry.Face::normal).collect(Collectors.toSet());
        assertEquals(Set.of(Direction.UP, Direction.EAST, Direction.NORTH, Direction.SOUTH), sides);
    }

    @Test
    void meshesAreRebuiltOnlyWhenTheBlockOrANeighbourChanges() {
        GlassInStairEntity entity = Host.fill(level, POS, Blocks.OAK_STAIRS.defaultBlockState(), Blocks.GLASS);
        GlassMeshCache cache = new GlassMeshCache();
        cache.get(entity, level);
        cache.get(entity, level);
        assertEquals(1, cache.builds());
        // A neighbour change alone forces a rebuild, so the cache checks the surroundings and not
        // only the entity.
        level.setBlock(POS.above(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        cache.get(entity, level);
        assertEquals(2, cache.builds());
    }
}
