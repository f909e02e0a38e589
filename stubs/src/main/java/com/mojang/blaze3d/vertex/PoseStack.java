// Stand-in for the host (Minecraft): a stack of poses, here a translation only.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private Pose pose = new Pose(0, 0, 0);

    public Pose last() { return pose; }

    public void translate(double x, double y, double z) { pose = new Pose(pose.x() + x, pose.y() + y, pose.z() + z); }

    public record Pose(double x, double y, double z) {}
}
