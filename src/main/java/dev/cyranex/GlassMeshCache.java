package dev.cyranex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

// Caches the glass mesh of each filled block, keyed by its own state and the states of
// its six neighbors; a mesh is rebuilt only when one of them changes.
public final class GlassMeshCache {

    // The glass faces and, for panes, the border faces.
    public record Mesh(List<GlassGeometry.Face> faces, List<GlassGeometry.Face> borders) {}

    /**
     * A neighbor without this block entity is stamped with AIR and X.
     */
    private record Stamp(BlockState state, Block glass, Direction.Axis axis) {}
    private record Key(Stamp self, List<Stamp> neighbors) {}
    private record Entry(Key key, Mesh mesh) {}

    /**
     * Weak keys let an entry go once its entity is no longer referenced elsewhere.
     */
    private final Map<GlassInStairEntity, Entry> entries = new WeakHashMap<>();
    /**
     * Counts rebuilds only; cache hits do not change it.
     */
    private long builds;

    public long builds() {
        return this.builds;
    }

    private static Stamp stamp(BlockGetter level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        return new Stamp(
                level.getBlockState(pos),
                be instanceof GlassInStairEntity entity ? entity.glass() : Blocks.AIR,
                be instanceof GlassInStairEntity entity ? entity.paneAxis() : Direction.Axis.X);
    }

    // Returns the cached mesh, rebuilding it when the block or one of its neighbors changed.
    public Mesh get(GlassInStairEntity entity, BlockGetter level) {
        BlockPos pos = entity.getBlockPos();
        List<Stamp> neighbors = new ArrayList<>(6);
        for (Direction direction : Direction.values()) {
            neighbors.add(stamp(level, pos.relative(direction)));
        }
        // Records compare by value. Neighbors are ordered as in Direction.values(), so equal
        // surroundings give equal keys.
        Key key = new Key(new Stamp(entity.getBlockState(), entity.glass(), entity.paneAxis()), List.copyOf(neighbors));
        Entry entry = this.entries.get(entity);
        if (entry != null && entry.key().equals(key)) {
            return entry.mesh();
        }

        // Build: collect the visible faces, add borders for panes and merge both into larger pieces.
        BlockState state = entity.getBlockState();
        Block glass = entity.glass();
        VoxelShape glassShape = GlassGeometry.glassShape(state, glass, level, pos);
        List<GlassGeometry.Face> faces = GlassGeometry.visibleFaces(state, glass, level, pos);
        // Only panes get border faces.
        List<GlassGeometry.Face> borders = CyraNex.isPane(glass)
                ? PaneBorders.make(faces, glassShape, GlassGeometry.borderSolid(state, level, pos)) : List.of();

        Mesh mesh = new Mesh(merge(faces), merge(borders));
        this.entries.put(entity, new Entry(key, mesh));
        this.builds++;
        return mesh;
    }

    // Merge equally sized neighboring quads of a plane into larger ones.
    public static List<GlassGeometry.Face> merge(List<GlassGeometry.Face> faces) {
        // Exact equality works because all edges come from the same box coordinates. Two faces
        // join when they share normal and plane, have an identical span on one axis and touch on
        // the other.
        List<GlassGeometry.Face> regions = new ArrayList<>(faces);
        boolean merged = true;
        while (merged) {
            merged = false;
            outer:
            for (int i = 0; i < regions.size(); i++) {
                for (int j = i + 1; j < regions.size(); j++) {
                    GlassGeometry.Face a = regions.get(i);
                    GlassGeometry.Face b = regions.get(j);
                    if (a.normal() != b.normal() || a.plane() != b.plane()) continue;
                    boolean sideA = a.b0() == b.b0() && a.b1() == b.b1() && (a.a1() == b.a0() || b.a1() == a.a0());
                    boolean sideB = a.a0() == b.a0() && a.a1() == b.a1() && (a.b1() == b.b0() || b.b1() == a.b0());
                    if (!sideA && !sideB) continue;
                    regions.set(i, new GlassGeometry.Face(a.normal(), a.plane(),
                            Math.min(a.a0(), b.a0()), Math.max(a.a1(), b.a1()),
                            Math.min(a.b0(), b.b0()), Math.max(a.b1(), b.b1())));
                    // j is always greater than i, so removing j leaves the merged face at i in
                    // place.
                    regions.remove(j);
                    merged = true;
                    // Restarts the whole scan after each merge, since indices have shifted and the
                    // grown face may now join others.
                    break outer;
                }
            }
        }
        return List.copyOf(regions);
    }
}
