package dev.cyranex;

import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class PaneBorders {
    // does a face look toward the camera, judged against the block position
    public static boolean facesCamera(GlassGeometry.Face f, BlockPos pos, Vec3 eye) {
        double axisEye = switch (f.normal().getAxis()) {
            case X -> eye.x - pos.getX();
            case Y -> eye.y - pos.getY();
            case Z -> eye.z - pos.getZ();
        };
        // Signed distance of the eye past the plane, along the normal. For an east face at 0.5625
        // with the eye 2 blocks in, (2 - 0.5625) * 1 = 1.4375, which counts as facing. An eye on
        // the plane does not.
        return (axisEye - f.plane()) * f.normal().getAxisDirection().getStep() > 1e-5;
    }

    // one-pixel border strips along the edges of vertical panes where the side just outside
    // the edge lies outside the clip shape but inside the full pane shape
    public static List<GlassGeometry.Face> make(List<GlassGeometry.Face> pane, VoxelShape clipColumn,
            VoxelShape fullPaneShape) {
        // Insertion-ordered, and repeated faces collapse by equals.
        var outlines = new LinkedHashSet<GlassGeometry.Face>();
        double inset = 1.0 / 16.0; // a border ring one pixel wide
        var clip = clipColumn.toAabbs();
        var raw = fullPaneShape.toAabbs();
        for (GlassGeometry.Face f : pane) {
            if (f.normal().getAxis() == Direction.Axis.Y) {
                continue;
            }
            // 7/16 and 9/16 are exact in binary, so == matches them reliably.
            if (f.plane() == 0.4375 || f.plane() == 0.5625) {
                double midA = (f.a0() + f.a1()) / 2;
                double midB = (f.b0() + f.b1()) / 2;
                // sample points sit just behind the face plane
                double air = f.plane() - f.normal().getAxisDirection().getStep() * 1e-5;
                for (int edge = 0; edge < 4; edge++) {
                    double sa = edge == 0 ? f.a0() - 1e-5 : edge == 1 ? f.a1() + 1e-5 : midA;
                    double sb = edge == 2 ? f.b0() - 1e-5 : edge == 3 ? f.b1() + 1e-5 : midB;
                    double[] s = GlassGeometry.point(f.normal().getAxis(), air, sa, sb);
                    if (!GlassGeometry.contains(clip, s) && GlassGeometry.contains(raw, s)) {
                        double ia0 = f.a0();
                        double ia1 = f.a1();
                        double ib0 = f.b0();
                        double ib1 = f.b1();
                        // The strip is clamped to the face. A face from 0 to 1 on edge 0 gives a
                        // strip from 0 to 0.0625.
                        if (edge == 0) ia1 = Math.min(ia1, ia0 + inset);
                        if (edge == 1) ia0 = Math.max(ia0, ia1 - inset);
                        if (edge == 2) ib1 = Math.min(ib1, ib0 + inset);
                        if (edge == 3) ib0 = Math.max(ib0, ib1 - inset);
                        // Offsetting by 1e-4 along the normal keeps the strip off the face's own
                        // plane.
                        outlines.add(new GlassGeometry.Face(
                                f.normal(), f.plane() + f.normal().getAxisDirection().getStep() * 1e-4,
                                ia0, ia1, ib0, ib1));
                    }
                }
            }
        }
        return List.copyOf(outlines);
    }
}
