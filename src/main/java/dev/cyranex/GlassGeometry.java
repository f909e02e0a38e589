/*
 * Computes the shapes and visible face patches of glass placed inside a host block such as stairs
 * or a fence, where blocks implementing GlazedBlock are first mapped back to their original block.
 * paneState derives pane arms from the neighbors, stairShape gives the host's shape, and
 * glassShape removes that shape from a full block or from the connected pane shape. faces cuts the
 * glass shape into axis-aligned patches, and visibleFaces then drops boundary patches that a
 * neighbor covers. All coordinates are block-local, from 0 to 1, and a and b are the two axes
 * other than the normal, in the order that point uses.
 */
package dev.cyranex;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class GlassGeometry {

    // Whether a pane connects toward the block at neighborPos: filled blocks and glass always,
    // anything else by the iron-bars attach rule.
    public static boolean paneConnects(Block pane, BlockGetter level, BlockPos neighborPos, Direction direction) {
        BlockState neighbor = level.getBlockState(neighborPos);
        // Air never gets an arm.
        if (neighbor.isAir()) return false;
        // A filled neighbor connects whatever its host block is, so panes link up across filled
        // stairs.
        if (level.getBlockEntity(neighborPos) instanceof GlassInStairEntity filled && filled.filled()) return true;
        // Maps a wrapped neighbor back to its original block, so the attach rule and the glass
        // test see the ordinary stair or fence state.
        if (neighbor.getBlock() instanceof GlazedBlock g) neighbor = CyraNex.copyStructure(neighbor, g.originalBlock());
        // The attach rule is evaluated only for non-glass neighbors, and it casts pane to
        // IronBarsBlock. Sturdiness is tested on the neighbor's face that points back at this
        // pane.
        return CyraNex.isGlass(neighbor.getBlock())
                || ((IronBarsBlock) pane).attachsTo(neighbor, neighbor.isFaceSturdy(level, neighborPos, direction.getOpposite()));
    }

    public static BlockState paneState(Block pane, BlockGetter level, BlockPos pos) {
        BlockState state = pane.defaultBlockState();
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            boolean connects = paneConnects(pane, level, pos.relative(direction), direction);
            state = state.setValue(IronBarsBlock.PROPERTY_BY_DIRECTION.get(direction), connects);
        }
        // Checks whether any of the four arms was set by the neighbor pass.
        boolean anyArm = false;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            anyArm |= state.getValue(IronBarsBlock.PROPERTY_BY_DIRECTION.get(direction));
        }
        // Lone pane: connect along the block entity's pane axis.
        if (!anyArm && level.getBlockEntity(pos) instanceof GlassInStairEntity entity) {
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                // Sets both directions on the stored axis. For example, axis X turns on EAST and
                // WEST, which gives a straight pane.
                if (direction.getAxis() == entity.paneAxis()) {
                    state = state.setValue(IronBarsBlock.PROPERTY_BY_DIRECTION.get(direction), true);
                }
            }
        }
        return state;
    }

    // The shape of the underlying block; fences get their post and bars built here.
    public static VoxelShape stairShape(BlockState state, BlockGetter level, BlockPos pos) {
        BlockState shaped = state.getBlock() instanceof GlazedBlock g ? CyraNex.copyStructure(state, g.originalBlock()) : state;
        // Any host other than a fence keeps the original block's own shape.
        if (!(shaped.getBlock() instanceof FenceBlock)) return shaped.getShape(level, pos);
        // The fence post spans 6 to 10 px on X and Z and runs the full height.
        VoxelShape shape = Block.box(6, 0, 6, 10, 16, 10);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (!shaped.getValue(FenceBlock.PROPERTY_BY_DIRECTION.get(direction))) continue;
            // Each connected side gets two bars, at 6 to 9 px and at 12 to 15 px.
            for (int bottom : new int[] { 6, 12 }) {
                VoxelShape bar = switch (direction) {
                    // Each bar runs from the block edge past the centre to 9 px, or from 7 px for
                    // the positive sides, so it overlaps the post and the union stays one piece.
                    case NORTH -> Block.box(7, bottom, 0, 9, bottom + 3, 9);
                    case SOUTH -> Block.box(7, bottom, 7, 9, bottom + 3, 16);
                    case WEST -> Block.box(0, bottom, 7, 9, bottom + 3, 9);
                    case EAST -> Block.box(7, bottom, 7, 16, bottom + 3, 9);
                    default -> Shapes.empty();
                };
                shape = Shapes.or(shape, bar);
            }
        }
        return shape;
    }

    // The glass shape: a full block for solid glass or the connected pane shape.
    public static VoxelShape glassShape(BlockState state, Block glass, BlockGetter level, BlockPos pos) {
        // Non-glass yields an empty shape, so faces and visibleFaces produce no patches.
        if (!CyraNex.isGlass(glass)) return Shapes.empty();
        VoxelShape shape = CyraNex.isPane(glass) ? paneState(glass, level, pos).getShape(level, pos) : Shapes.block();
        // Keep only the part outside the underlying block (e.g. stairs)
        return Shapes.join(shape, stairShape(state, level, pos), BooleanOp.ONLY_FIRST);
    }

    /**
     * plane is the coordinate along the normal's axis. a0 to a1 and b0 to b1 are the patch's
     * extent on the other two axes, ordered as in point.
     */
    public record Face(Direction normal, double plane, double a0, double a1, double b0, double b1) {}

    // The block's own stair shape plus every neighbor's solid shape moved into this
    // block's coordinates.
    public static VoxelShape borderSolid(BlockState state, BlockGetter level, BlockPos pos) {
        // Starts from the host shape only; the glass itself is not included.
        VoxelShape shape = stairShape(state, level, pos);
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            BlockState neighborState = level.getBlockState(neighbor);
            // Wrapped neighbors contribute only their host shape, other occluding blocks
            // contribute their occlusion shape, and non-occluding blocks contribute nothing.
            VoxelShape neighborShape = neighborState.getBlock() instanceof GlazedBlock ? stairShape(neighborState, level, neighbor)
                    : neighborState.canOcclude() ? neighborState.getOcclusionShape() : Shapes.empty();
            // Shifts each neighbor by one block. For example, the block above then occupies y from
            // 1 to 2 in this block's coordinates.
            shape = Shapes.or(shape, neighborShape.move(direction.getStepX(), direction.getStepY(), direction.getStepZ()));
        }
        return shape;
    }

    // True when both glasses have the same registry path, ignoring a "_pane" suffix
    public static boolean sameGlassFamily(Block a, Block b) {
        // A block that is not glass is never in a family.
        if (!CyraNex.isGlass(a) || !CyraNex.isGlass(b)) return false;
        String aPath = BuiltInRegistries.BLOCK.getKey(a).getPath();
        String bPath = BuiltInRegistries.BLOCK.getKey(b).getPath();
        // Strips the five-character suffix, so "white_stained_glass_pane" compares equal to
        // "white_stained_glass". The namespace is not compared.
        if (aPath.endsWith("_pane")) aPath = aPath.substring(0, aPath.length() - 5);
        if (bPath.endsWith("_pane")) bPath = bPath.substring(0, bPath.length() - 5);
        return aPath.equals(bPath);
    }

    // The visible faces of the glass: faces inside the block are always kept, faces on the
    // block boundary only where the neighbor doesn't cover them.
    public static List<Face> visibleFaces(BlockState state, Block glass, BlockGetter level, BlockPos pos) {
        VoxelShape stair = stairShape(state, level, pos);
        // Passing the host shape as the occluder drops the patches pressed against the stair or
        // fence.
        List<Face> candidates = faces(glassShape(state, glass, level, pos), stair);
        List<Face> result = new ArrayList<>();
        for (Face face : candidates) {
            // Only patches on the block boundary depend on a neighbor. The exact comparison works
            // because planes come straight from box edges.
            if (face.plane() == 0.0 || face.plane() == 1.0) {
                BlockPos neighbor = pos.relative(face.normal());
                BlockState neighborState = level.getBlockState(neighbor);
                // A filled neighbor is judged by the glass it holds, and any other neighbor by its
                // own block.
                Block neighborGlass = level.getBlockEntity(neighbor) instanceof GlassInStairEntity filledNeighbor
                        ? filledNeighbor.glass() : neighborState.getBlock();
                // A pane neighbor of the same family is not skipped here; it still goes through
                // the coverage test below.
                if (!CyraNex.isPane(neighborGlass) && sameGlassFamily(glass, neighborGlass)) {
                    // Glass meets full glass of its family: no face between them.
                    continue;
                }
                VoxelShape neighborShape = neighborState.getBlock() instanceof GlazedBlock
                        ? stairShape(neighborState, level, neighbor)
                        : neighborState.canOcclude() ? neighborState.getOcclusionShape() : Shapes.empty();
                // This branch is reached only when glass is a pane, because a same-block
                // full-glass neighbor was already skipped above. The neighbor pane's connected
                // shape then counts as cover.
                if (neighborState.is(glass)) {
                    neighborShape = Shapes.or(neighborShape, paneState(glass, level, neighbor).getShape(level, neighbor));
                } else if (level.getBlockEntity(neighbor) instanceof GlassInStairEntity neighborEntity && neighborEntity.glass() == glass) {
                    neighborShape = Shapes.or(neighborShape, glassShape(neighborState, glass, level, neighbor));
                }
                // Split the face along the edges of the neighbor's boxes that touch it and keep
                // only the pieces the neighbor doesn't cover.
                double offset = face.plane() == 0.0 ? 0.99999 : 1e-5;
                TreeSet<Double> aCuts = new TreeSet<>(List.of(face.a0(), face.a1()));
                TreeSet<Double> bCuts = new TreeSet<>(List.of(face.b0(), face.b1()));
                List<AABB> neighborBoxes = neighborShape.toAabbs();
                for (AABB box : neighborBoxes) {
                    // Reorders the box corners into (depth, a, b), the same layout as the face.
                    double[] lo = pointCoordinates(face.normal().getAxis(), box.minX, box.minY, box.minZ);
                    double[] hi = pointCoordinates(face.normal().getAxis(), box.maxX, box.maxY, box.maxZ);
                    // Ignores neighbor boxes that do not reach the probe depth, because they don't
                    // touch this face.
                    if (offset < lo[0] || offset >= hi[0]) continue;
                    // Only edges strictly inside the face add cuts. Edges beyond it would only
                    // create cells outside the face.
                    for (double v : new double[] { lo[1], hi[1] }) if (v > face.a0() && v < face.a1()) aCuts.add(v);
                    for (double v : new double[] { lo[2], hi[2] }) if (v > face.b0() && v < face.b1()) bCuts.add(v);
                }
                double[] a = aCuts.stream().mapToDouble(Double::doubleValue).toArray();
                double[] b = bCuts.stream().mapToDouble(Double::doubleValue).toArray();
                // Each grid cell is tested at its centre. For example, a face spanning 0 to 1 on
                // both axes, against a neighbor box covering b from 0 to 0.5, gets bCuts {0, 0.5,
                // 1}; the lower cell's centre at b = 0.25 is covered, so only the piece from 0.5
                // to 1 on b is kept.
                for (int i = 0; i < a.length - 1; i++) {
                    for (int j = 0; j < b.length - 1; j++) {
                        double centerA = (a[i] + a[i + 1]) / 2;
                        double centerB = (b[j] + b[j + 1]) / 2;
                        if (contains(neighborBoxes, point(face.normal().getAxis(), offset, centerA, centerB))) continue;
                        result.add(new Face(face.normal(), face.plane(), a[i], a[i + 1], b[j], b[j + 1]));
                    }
                }
                continue;
            }
            // Interior patches are kept whole, whatever the neighbors are.
            result.add(face);
        }
        return List.copyOf(result);
    }

    // The outer faces of a shape, split on the grid of its box edges: a patch is kept where
    // the shape lies behind it and neither the shape nor the occluding shape lies in front.
    public static List<Face> faces(VoxelShape shape, VoxelShape occluder) {
        List<AABB> solids = shape.toAabbs();
        List<AABB> covered = occluder.toAabbs();
        // A single set of cut values is shared by all three axes, so some patches are split more
        // finely than needed; merging them is left to callers.
        TreeSet<Double> cuts = new TreeSet<>();
        cuts.add(0.0);
        cuts.add(1.0);
        for (AABB box : shape.toAabbs()) {
            cuts.add(box.minX);
            cuts.add(box.maxX);
            cuts.add(box.minY);
            cuts.add(box.maxY);
            cuts.add(box.minZ);
            cuts.add(box.maxZ);
        }
        double[] values = cuts.stream().mapToDouble(Double::doubleValue).toArray();
        List<Face> result = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            // Every cut value is tried as a plane for each of the six directions.
            for (double plane : values) {
                int sign = direction.getAxisDirection() == Direction.AxisDirection.POSITIVE ? 1 : -1;
                for (int i = 0; i < values.length - 1; i++) {
                    for (int j = 0; j < values.length - 1; j++) {
                        double a = (values[i] + values[i + 1]) / 2;
                        double b = (values[j] + values[j + 1]) / 2;
                        // Probes 1e-5 on each side of the plane. For a full block, direction UP
                        // and plane 1, the point behind at 0.99999 is solid and the point in front
                        // at 1.00001 is not, so the patch is kept. At plane 0.5 the point in front
                        // is solid, so no face is made.
                        double[] behind = point(direction.getAxis(), plane - sign * 1e-5, a, b);
                        double[] front = point(direction.getAxis(), plane + sign * 1e-5, a, b);
                        if (!contains(solids, behind) || contains(solids, front) || contains(covered, front)) continue;
                        result.add(new Face(direction, plane, values[i], values[i + 1], values[j], values[j + 1]));
                    }
                }
            }
        }
        return List.copyOf(result);
    }

    // Reorders (x, y, z) into (coordinate along the axis, first other axis, second other axis).
    private static double[] pointCoordinates(Direction.Axis axis, double x, double y, double z) {
        return switch (axis) {
            case X -> new double[] { x, y, z };
            case Y -> new double[] { y, x, z };
            case Z -> new double[] { z, x, y };
        };
    }

    /**
     * The inverse of pointCoordinates: it places plane on the given axis and a and b on the other
     * two axes.
     */
    public static double[] point(Direction.Axis axis, double plane, double a, double b) {
        return switch (axis) {
            case X -> new double[] { plane, a, b };
            case Y -> new double[] { a, plane, b };
            case Z -> new double[] { a, b, plane };
        };
    }

    public static boolean contains(VoxelShape shape, double[] point) {
        return contains(shape.toAabbs(), point);
    }

    /**
     * Boxes are half-open, with min inclusive and max exclusive. A point lying exactly on a face
     * is therefore ambiguous, which is why callers probe at small offsets.
     */
    public static boolean contains(List<AABB> boxes, double[] point) {
        for (AABB box : boxes) {
            if (point[0] >= box.minX && point[0] < box.maxX
                    && point[1] >= box.minY && point[1] < box.maxY
                    && point[2] >= box.minZ && point[2] < box.maxZ) {
                return true;
            }
        }
        return false;
    }
}
