/*
 * Registers the advanced player's block, block item, block entity type, menu type and item data
 * component through deferred registers, which the constructor attaches to the mod event bus. The
 * constructor also adds a data generation listener, and it runs Create registration only when the
 * "create" mod is loaded. Static holders resolve lazily, so a supplier can call another holder's
 * get(), as the block entity type does with the block. A nested subscriber places the item right
 * after the NetMusic music player in the NetMusic creative tab.
 */
package com.milevel.netmusicadvancedplayer;

import com.github.tartaricacid.netmusic.init.InitItems;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlock;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.create.CreateRegistry;
import com.milevel.netmusicadvancedplayer.data.AdvancedPlayerDataGenerator;
import com.milevel.netmusicadvancedplayer.item.AdvancedPlayerItem;
import com.milevel.netmusicadvancedplayer.menu.AdvancedPlayerMenu;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerDataComponent;
import com.mojang.logging.LogUtils;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(NetMusicAdvancedPlayer.MODID)
public class NetMusicAdvancedPlayer {
    public static final String MODID = "netmusicadvancedplayer";
    /**
     * Static initialisation finishes before this runs, so every register below already exists;
     * each one must be attached here, or its entries are never created.
     */
    public NetMusicAdvancedPlayer(IEventBus modEventBus) {

        ITEMS.register(modEventBus);
        BLOCKS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        MENUS.register(modEventBus);
        DATA_COMPONENT_TYPES.register(modEventBus);
        modEventBus.addListener(AdvancedPlayerDataGenerator::gatherDataClient);
        // The check keeps CreateRegistry from being called at all when Create is absent.
        if (hasCreate()) CreateRegistry.registry(modEventBus);
    }

    /**
     * Java runs static initialisers in text order, so these registers must stay above the holders
     * that call register() on them, or class loading fails with a null register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
    /**
     * Runs inside the block's deferred supplier, so Create receives the same instance that ends up
     * in the block registry.
     */
    public static AdvancedPlayerBlock createAdvancedPlayerBlock(BlockBehaviour.Properties properties) {
        AdvancedPlayerBlock block = new AdvancedPlayerBlock(properties);
        if (hasCreate()) CreateRegistry.registryAdvancedPlayerBlock(block);
        return block;
    }
    /**
     * Wood sound, hardness 0.5 and noOcclusion; setId stamps the registry key built from the
     * identifier the register passes in, and the Properties need it before the block can be
     * constructed.
     */
    public static final DeferredHolder<Block, AdvancedPlayerBlock> ADVANCED_PLAYER_BLOCK = BLOCKS.register("advanced_player", (identifier) -> createAdvancedPlayerBlock(
            BlockBehaviour.Properties
                    .of()
                    .sound(SoundType.WOOD)
                    .strength(0.5F)
                    .noOcclusion()
                    .setId(ResourceKey.create(Registries.BLOCK, identifier))
    ));

    /**
     * The holder is typed as BlockItem, so AdvancedPlayerItem has to be a BlockItem subtype for
     * this to compile.
     */
    public static final DeferredHolder<Item, BlockItem> ADVANCED_PLAYER_BLOCK_ITEM = ITEMS.register("advanced_player", (identifier) -> new AdvancedPlayerItem(
            new Item.Properties().setId(ResourceKey.create(Registries.ITEM, identifier))
    ));
    /**
     * ADVANCED_PLAYER_BLOCK.get() only runs when the supplier is invoked, so the block must
     * already be registered by then; it is the only block this entity type accepts.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedPlayerBlockEntity>> ADVANCED_PLAYER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("advanced_player", () -> new BlockEntityType(AdvancedPlayerBlockEntity::new, ADVANCED_PLAYER_BLOCK.get()));
    public static final DeferredHolder<MenuType<?>, MenuType<AdvancedPlayerMenu>> ADVANCED_PLAYER_MENU = MENUS.register("advanced_player", () -> IMenuTypeExtension.create(AdvancedPlayerMenu::new));
    /**
     * persistent(CODEC) makes the component save with item stacks, which the block relies on to
     * carry player settings through drops and pick-block.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AdvancedPlayerDataComponent>> ADVANCED_PLAYER_DATA_COMPONENT = DATA_COMPONENT_TYPES.register("advanced_player_data", () -> DataComponentType.<AdvancedPlayerDataComponent>builder().persistent(AdvancedPlayerDataComponent.CODEC).build());
    public static final Logger LOGGER = LogUtils.getLogger();

    @EventBusSubscriber
    public static class EventHandler {
        @SubscribeEvent
        public static void onCreativeModeTabBuildContents(BuildCreativeModeTabContentsEvent event) {
            // Every tab fires this event, so all tabs except NetMusic's return here untouched.
            if (!event.getTab().equals(InitItems.NET_MUSIC_TAB.get())) {
                return;
            }
            // The item shows both in the NetMusic tab and in creative search.
            event.insertAfter(InitItems.MUSIC_PLAYER.get().getDefaultInstance(), NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get().getDefaultInstance(), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    /**
     * Reports whether a mod with the id "net_music_list" is loaded.
     */
    public static boolean hasPlayList() {
        return ModList.get().isLoaded("net_music_list");
    }

    public static boolean hasCreate() {
        return ModList.get().isLoaded("create");
    }
}
