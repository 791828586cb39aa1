/*
 * At data-generation time, gives the advanced player block a model that has only a particle
 * texture, taken from oak planks. That texture shows when the block breaks, and the visible shape
 * comes from the block entity renderer.
 */
package com.milevel.netmusicadvancedplayer.data;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Blocks;

import org.jspecify.annotations.NonNull;

public class AdvancedPlayerBlockStateProvider extends ModelProvider {

    public AdvancedPlayerBlockStateProvider(PackOutput output) {
        super(output, "netmusicadvancedplayer");
    }

    @Override
    protected void registerModels(@NonNull BlockModelGenerators blockModels, @NonNull ItemModelGenerators itemModels) {
        // 生成仅粒子纹理的方块模型
        blockModels.createParticleOnlyBlock(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get(), Blocks.OAK_PLANKS);
    }
}
