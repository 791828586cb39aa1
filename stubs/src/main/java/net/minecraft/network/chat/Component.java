// Stand-in for Minecraft's Component: literal or translated text.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;

public class Component {
    private final String text;
    private final Object[] args;
    private final boolean literal;

    private Component(String text, Object[] args, boolean literal) {
        this.text = text;
        this.args = args;
        this.literal = literal;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, false); }
    public static Component literal(String text) { return new Component(text, new Object[0], true); }
    public static Component empty() { return literal(""); }

    public String getString() {
        return literal ? text : I18n.get(text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    /**
     * The format is ignored here; Minecraft applies it to the component's style.
     */
    public Component withStyle(ChatFormatting format) { return this; }
    public String getVisualOrderText() { return getString(); }
}
