// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

@SuppressWarnings("unchecked")
public final class ItemStack implements DataComponentGetter {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::save, ItemStack::load);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * An empty stack gives null here, unlike Minecraft, which gives the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    /**
     * Always 64 in this stub, unlike Minecraft, where the stack's max-stack-size component sets
     * it.
     */
    public int getMaxStackSize() { return 64; }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        shrink(part.count);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @Override
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
    public <T> T set(Supplier<? extends DataComponentType<T>> type, T value) { return set(type.get(), value); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    private Object save() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (isEmpty()) return map;
        map.put("id", Registry.of(Registries.ITEM).getKey(item).toString());
        map.put("count", count);
        Map<String, Object> saved = new LinkedHashMap<>();
        components.forEach((type, value) -> {
            if (type.codec() != null)
                saved.put(Registry.of(Registries.DATA_COMPONENT_TYPE).getKey(type).toString(), ((Codec<Object>) type.codec()).encode(value));
        });
        map.put("components", saved);
        return map;
    }

    private static ItemStack load(Object in) {
        Map<String, Object> map = (Map<String, Object>) in;
        if (!map.containsKey("id")) return EMPTY;
        ItemStack stack = new ItemStack(Objects.requireNonNull(Registry.of(Registries.ITEM).getValue(Identifier.parse((String) map.get("id")))), ((Number) map.get("count")).intValue());
        ((Map<String, Object>) map.get("components")).forEach((id, value) -> {
            DataComponentType<?> type = Registry.of(Registries.DATA_COMPONENT_TYPE).getValue(Identifier.parse(id));
            stack.components.put(type, type.codec().decode(value));
        });
        return stack;
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
