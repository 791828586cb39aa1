// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public static final Codec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
    private static final Direction[] BY_ROTATION = {SOUTH, WEST, NORTH, EAST};
    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public Direction getClockWise() { return fromYRot(toYRot() + 90); }
    public Direction getCounterClockWise() { return fromYRot(toYRot() - 90); }

    public float toYRot() {
        for (int i = 0; i < 4; i++) if (BY_ROTATION[i] == this) return i * 90;
        // Up and down throw here; Minecraft returns 270 for them.
        throw new IllegalStateException("No y rotation for " + this);
    }

    public static Direction fromYRot(double yRot) { return BY_ROTATION[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }

    @Override
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
