// Stand-in for Minecraft's Checkbox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private final Font font;
    private final OnValueChange onValueChange;
    private boolean selected;

    private Checkbox(Builder builder) {
        super(builder.x, builder.y, 21 + builder.font.width(builder.message), 17, builder.message);
        this.font = builder.font;
        this.onValueChange = builder.onValueChange;
        this.selected = builder.selected;
    }

    public static Builder builder(Component message, Font font) { return new Builder(message, font); }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        selected = !selected;
        if (onValueChange != null) onValueChange.onValueChange(this, selected);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The state is drawn as [x] or [ ] text before the label, where Minecraft draws a checkbox
        // sprite.
        graphics.text(font, (selected ? "[x] " : "[ ] ") + getMessage().getString(), getX(), getY() + 4, color, false);
    }

    public interface OnValueChange {
        void onValueChange(Checkbox checkbox, boolean value);
    }

    public static class Builder {
        private final Component message;
        private final Font font;
        private int x;
        private int y;
        private boolean selected;
        private OnValueChange onValueChange;

        Builder(Component message, Font font) {
            this.message = message;
            this.font = font;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder onValueChange(OnValueChange onValueChange) {
            this.onValueChange = onValueChange;
            return this;
        }

        public Checkbox build() { return new Checkbox(this); }
    }
}
