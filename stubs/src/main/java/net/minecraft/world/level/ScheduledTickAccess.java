// Stand-in for the host (Minecraft): where ticks are scheduled; this stand-in schedules none.
package net.minecraft.world.level;

public interface ScheduledTickAccess {}
