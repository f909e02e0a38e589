/*
 * Draws the glass held by a GlassInStairEntity in two phases. extractRenderState resets the State
 * and, for a filled entity that has a level, takes the mesh from a GlassMeshCache. It keeps only
 * the faces that face the camera, plus border faces for panes, and resolves the face sprite and,
 * for panes, an edge sprite. submit then sends those faces as custom geometry in a translucent,
 * culled render type. Edge faces and borders are drawn as one flat colour taken from the centre of
 * the pane's top texture.
 */
package dev.cyranex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.cyranex.GlassGeometry;
import dev.cyranex.GlassInStairEntity;
import dev.cyranex.GlassMeshCache;
import dev.cyranex.PaneBorders;
import dev.cyranex.CyraNex;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class GlassRenderer implements BlockEntityRenderer<GlassInStairEntity, GlassRenderer.State> {

    private final SpriteGetter sprites;

    /**
     * Each renderer instance keeps its own cache, which the renderer looks up for every extracted
     * entity.
     */
    private final GlassMeshCache meshes = new GlassMeshCache();

    public GlassRenderer(BlockEntityRendererProvider.Context context) {
        this.sprites = context.sprites();
    }

    @Override
    public GlassRenderer.State createRenderState() {
        return new GlassRenderer.State();
    }

    @Override
    public void extractRenderState(
            GlassInStairEntity entity,
            GlassRenderer.State state,
            float partialTick,
            Vec3 cameraPos,
            ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        BlockEntityRenderState.extractBase(entity, state, crumblingOverlay);
        // Fields are cleared before the early return, so an emptied entity or one without a level
        // never keeps faces or sprites from an earlier extraction.
        state.faces = List.of();
        state.borders = List.of();
        state.sprite = null;
        state.edgeSprite = null;
        if (!entity.filled() || entity.getLevel() == null) {
            return;
        }
        Level level = entity.getLevel();
        BlockPos pos = entity.getBlockPos();
        GlassMeshCache.Mesh mesh = this.meshes.get(entity, level);
        state.faces = mesh.faces().stream()
                .filter(face -> PaneBorders.facesCamera(face, pos, cameraPos))
                .toList();
        // Border faces are only collected for panes; for full glass blocks the list stays empty.
        if (CyraNex.isPane(entity.glass())) {
            state.borders = mesh.borders().stream()
                    .filter(face -> PaneBorders.facesCamera(face, pos, cameraPos))
                    .toList();
        }
        // For red_stained_glass_pane the edge sprite is block/red_stained_glass_pane_top. The face
        // sprite drops the "_pane" suffix and becomes block/red_stained_glass. Both ids use the
        // default namespace.
        String glassPath = BuiltInRegistries.BLOCK.getKey(entity.glass()).getPath();
        if (CyraNex.isPane(entity.glass())) {
            state.edgeSprite = this.sprites.get(new SpriteId(
                    TextureAtlas.LOCATION_BLOCKS,
                    Identifier.withDefaultNamespace("block/" + glassPath + "_top")
            ));
        }
        // Pane faces use the texture of the matching full glass block.
        if (glassPath.endsWith("_pane")) {
            glassPath = glassPath.substring(0, glassPath.length() - "_pane".length());
        }
        state.sprite = this.sprites.get(new SpriteId(
                TextureAtlas.LOCATION_BLOCKS,
                Identifier.withDefaultNamespace("block/" + glassPath)
        ));
    }

    @Override
    public void submit(GlassRenderer.State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        // Without a face sprite or any visible faces nothing is drawn, and border faces are then
        // skipped as well.
        if (state.sprite == null || state.faces.isEmpty()) {
            return;
        }
        // The values are copied into locals, so the deferred geometry callback captures the values
        // from this call rather than the State object.
        List<GlassGeometry.Face> faces = state.faces;
        List<GlassGeometry.Face> borders = state.borders;
        TextureAtlasSprite sprite = state.sprite;
        TextureAtlasSprite edgeSprite = state.edgeSprite;
        int lightCoords = state.lightCoords;
        collector.submitCustomGeometry(poseStack, glassRenderType(), (pose, consumer) -> {
            for (GlassGeometry.Face face : faces) {
                // For panes, main-mesh faces that edgeFace classifies as edges take the edge
                // sprite; all other faces use the glass sprite.
                boolean edge = edgeSprite != null && edgeFace(face);
                draw(face, edge ? edgeSprite : sprite, lightCoords, pose, consumer, edge);
            }
            if (edgeSprite != null) {
                for (GlassGeometry.Face face : borders) {
                    draw(face, edgeSprite, lightCoords, pose, consumer, true);
                }
            }
        });
    }

    public static RenderType glassRenderType() {
        return RenderTypes.entityTranslucentCullItemTarget(TextureAtlas.LOCATION_BLOCKS);
    }

    /**
     * Faces with a Y normal always count as edges, and faces on plane 0.4375 or 0.5625 never do.
     * Otherwise a face is an edge when its horizontal extent is at most 0.125 (b for X normals, a
     * for Z normals), for example a Z-facing face from a0 0.4375 to a1 0.5625.
     */
    public static boolean edgeFace(GlassGeometry.Face face) {
        if (face.normal().getAxis() == Direction.Axis.Y) {
            return true;
        }
        if (face.plane() == 0.4375 || face.plane() == 0.5625) {
            return false;
        }
        double width = face.normal().getAxis() == Direction.Axis.X ? face.b1() - face.b0() : face.a1() - face.a0();
        return width <= 0.125;
    }

    public static void draw(GlassGeometry.Face face, TextureAtlasSprite sprite, int lightCoords, PoseStack.Pose pose, VertexConsumer consumer) {
        draw(face, sprite, lightCoords, pose, consumer, false);
    }

    public static void draw(GlassGeometry.Face face, TextureAtlasSprite sprite, int lightCoords, PoseStack.Pose pose, VertexConsumer consumer, boolean edge) {
        // Winding flips for negative-facing side faces and for the up face. For example, NORTH
        // gives true != false, so reversed; UP gives false != true, so reversed; DOWN gives true
        // != true, so not reversed. This keeps the front side of the quad toward its normal under
        // the culling render type.
        boolean reversed = (face.normal().getAxisDirection() == Direction.AxisDirection.NEGATIVE)
                != (face.normal().getAxis() == Direction.Axis.Y);
        double[][] corners = {
                {face.a0(), face.b0()},
                {face.a1(), face.b0()},
                {face.a1(), face.b1()},
                {face.a0(), face.b1()}
        };
        for (int i = 0; i < 4; i++) {
            double[] corner = corners[reversed ? 3 - i : i];
            // The returned array is used as block-space x, y, z below.
            double[] point = GlassGeometry.point(face.normal().getAxis(), face.plane(), corner[0], corner[1]);
            // UVs come from the block-space position, so the texture lines up across neighbouring
            // faces. Faces with an X normal use z for u, Y faces use z for v, and side faces use 1
            // - y, so y = 1 maps to v = 0 at the top of the texture.
            float u = (float) (face.normal().getAxis() == Direction.Axis.X ? point[2] : point[0]);
            float v = (float) (face.normal().getAxis() == Direction.Axis.Y ? point[2] : 1 - point[1]);
            // All four corners sample the sprite centre, so an edge face shows one flat colour
            // from the edge texture.
            if (edge) {
                u = 0.5f;
                v = 0.5f;
            }
            // Vertices are white and fully opaque, so the sprite is not tinted and its own alpha
            // drives translucency.
            consumer.addVertex(pose, (float) point[0], (float) point[1], (float) point[2])
                    .setColor(255, 255, 255, 255)
                    .setUv(sprite.getU(u), sprite.getV(v))
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(lightCoords)
                    .setNormal(pose, face.normal().getStepX(), face.normal().getStepY(), face.normal().getStepZ());
        }
    }

    /**
     * Filled by extractRenderState and read by submit; the lists default to empty, and the sprites
     * stay null until a filled entity is extracted.
     */
    public static final class State extends BlockEntityRenderState {

        public List<GlassGeometry.Face> faces = List.of();
        public TextureAtlasSprite sprite;
        public TextureAtlasSprite edgeSprite;
        public List<GlassGeometry.Face> borders = List.of();
    }
}
