// Stand-in for the host (Minecraft): making and joining shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape empty() { return new VoxelShape(List.of()); }
    public static VoxelShape block() { return box(0, 0, 0, 1, 1, 1); }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /**
     * The boxes are only put into one list, overlaps included; Minecraft merges them, so toAabbs
     * here can give more boxes.
     */
    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.toAabbs());
        boxes.addAll(b.toAabbs());
        return new VoxelShape(boxes);
    }

    // Both shapes are cut on the grid of all their box edges; each cell is kept when op holds for it.
    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        double[][] cuts = new double[3][];
        for (int axis = 0; axis < 3; axis++) {
            TreeSet<Double> set = new TreeSet<>();
            for (VoxelShape shape : List.of(a, b)) {
                for (AABB box : shape.toAabbs()) {
                    set.add(axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ);
                    set.add(axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ);
                }
            }
            cuts[axis] = set.stream().mapToDouble(Double::doubleValue).toArray();
        }
        List<AABB> cells = new ArrayList<>();
        for (int i = 0; i < cuts[0].length - 1; i++) {
            for (int j = 0; j < cuts[1].length - 1; j++) {
                for (int k = 0; k < cuts[2].length - 1; k++) {
                    double x = (cuts[0][i] + cuts[0][i + 1]) / 2, y = (cuts[1][j] + cuts[1][j + 1]) / 2, z = (cuts[2][k] + cuts[2][k + 1]) / 2;
                    if (op.apply(contains(a, x, y, z), contains(b, x, y, z))) {
                        cells.add(new AABB(cuts[0][i], cuts[1][j], cuts[2][k], cuts[0][i + 1], cuts[1][j + 1], cuts[2][k + 1]));
                    }
                }
            }
        }
        // The grid cells come back unmerged, while Minecraft's join optimises the result into
        // fewer boxes.
        return new VoxelShape(cells);
    }

    private static boolean contains(VoxelShape shape, double x, double y, double z) {
        for (AABB box : shape.toAabbs()) {
            if (x > box.minX && x < box.maxX && y > box.minY && y < box.maxY && z > box.minZ && z < box.maxZ) return true;
        }
        return false;
    }
}
