// Stand-in for the integrated server of a single-player game, and what its player does.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    public final ServerLevel level;
    public final ServerPlayer player;

    private MinecraftServer(ServerLevel level) {
        this.level = level;
        this.player = new ServerPlayer(level);
        level.addFreshEntity(player);
    }

    /**
     * Minecraft's MinecraftServer has no placeBlock, useBlock, breakBlock or pickBlock; here they
     * act on one level for one player.
     */
    public static MinecraftServer start() {
        MinecraftServer server = new MinecraftServer(new ServerLevel(new Level(true)));
        Player clientPlayer = new Player(server.level.client());
        clientPlayer.setId(server.player.getId());
        server.level.client().addFreshEntity(clientPlayer);
        Minecraft.getInstance().joinWorld(server, server.level.client(), clientPlayer);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }

    public void tick() {
        level.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        Minecraft.getInstance().tick();
    }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) tick(); }

    public boolean placeBlock(BlockPos pos, ItemStack stack) {
        return stack.getItem() instanceof BlockItem item && item.place(new BlockPlaceContext(level, player, stack, pos));
    }

    public InteractionResult useBlock(BlockPos pos) {
        // Uses the block with no item in hand and skips the item-use step that Minecraft tries
        // first.
        return level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
    }

    public void breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        LootParams.Builder loot = new LootParams.Builder().withParameter(LootContextParams.BLOCK_ENTITY, level.getBlockEntity(pos));
        state.getBlock().playerWillDestroy(level, pos, state, player);
        level.removeBlock(pos, false);
        if (player.isCreative()) return;
        for (ItemStack drop : state.getDrops(loot)) Block.popResource(level, pos, drop);
    }

    public ItemStack pickBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.getBlock().getCloneItemStack(level, pos, state, true, player);
    }
}
