// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private int id = ++nextId;
    protected final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;

    protected Entity(Level level) { this.level = level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    /**
     * Alive here means the level maps this id to this object; Minecraft checks a removal flag
     * instead.
     */
    public boolean isAlive() { return level.getEntity(id) == this; }
    public void tick() { }
}
