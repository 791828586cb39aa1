// Stand-in for Minecraft's Util: the background executor.
package net.minecraft.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class Util {
    public static Executor backgroundExecutor() { return ForkJoinPool.commonPool(); }
}
