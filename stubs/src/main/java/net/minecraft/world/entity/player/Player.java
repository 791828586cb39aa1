// Stand-in for Minecraft's Player: opening a menu opens it on the client from bytes.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    private boolean creative;
    private int containerCounter;

    public Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    public OptionalInt openMenu(MenuProvider provider) { return openMenu(provider, null); }

    /**
     * Works on any player and never closes the previous menu, where Minecraft opens menus only for
     * a server player and first closes the open one.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        int id = ++containerCounter;
        containerMenu = provider.createMenu(id, inventory, this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        if (extraData != null) extraData.accept(buf);
        else provider.writeClientSideData(containerMenu, buf);
        Minecraft.getInstance().openMenu(containerMenu.getType(), id, provider.getDisplayName(), buf.copyOut());
        return OptionalInt.of(id);
    }
}
