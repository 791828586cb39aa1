// Stand-in for Minecraft's ClientTooltipComponent: one line of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipComponent {
    String text();

    static ClientTooltipComponent create(String text) { return () -> text; }
}
