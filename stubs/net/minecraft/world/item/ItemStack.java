// Stand-in for Minecraft (net.minecraft), not the real library: a count of one item kind, with its enchantments; empty (AIR) at a count of 0.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/**
 * Counts one item kind and carries its own enchantments.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }

    /**
     * Empty stacks are copied too; Minecraft returns EMPTY for them.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return ItemTags.contents(tag).contains(getItem());
    }

    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        // Reads the item's defaults; stacks carry no components of their own here.
        return getItem().getComponent(type);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Holder<Enchantment>, Integer> getEnchantments() {
        return Map.copyOf(enchantments);
    }

    /**
     * Compares item and enchantments only, not the whole component map as Minecraft does.
     */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && Objects.equals(first.enchantments, second.enchantments);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
