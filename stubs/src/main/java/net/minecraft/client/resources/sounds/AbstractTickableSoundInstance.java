// Stand-in for Minecraft's AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

import java.util.Locale;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected float volume = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected boolean relative;
    protected Attenuation attenuation = Attenuation.LINEAR;
    private boolean stopped;

    /**
     * The source and random are ignored here, where Minecraft keeps them on the instance.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { this.sound = sound; }

    public abstract void tick();

    public final boolean isStopped() { return stopped; }
    protected final void stop() { stopped = true; }
    public float getVolume() { return volume; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public boolean isRelative() { return relative; }
    public Attenuation getAttenuation() { return attenuation; }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s volume %.2f at (%.1f, %.1f, %.1f)%s attenuation %s", sound.location(), volume, x, y, z, relative ? " relative" : "", attenuation);
    }
}
