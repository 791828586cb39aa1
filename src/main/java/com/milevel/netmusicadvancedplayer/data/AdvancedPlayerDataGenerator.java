/*
 * Registers the block-state, block-tag and recipe data providers when the client data-gathering
 * event fires.
 */
package com.milevel.netmusicadvancedplayer.data;

import net.neoforged.neoforge.data.event.GatherDataEvent;

public class AdvancedPlayerDataGenerator {
    public static void gatherDataClient(GatherDataEvent.Client event) {
        event.createProvider(AdvancedPlayerBlockStateProvider::new);
        event.createProvider(AdvancedPlayerBlockTagsProvider::new);
        event.createProvider(AdvancedPlayerRecipeProvider.Runner::new);
    }
}
