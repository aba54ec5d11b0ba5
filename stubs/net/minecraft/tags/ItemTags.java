// Stand-in for Minecraft (net.minecraft), not the real library: vanilla item tags, and the lookup that ItemStack.is(TagKey) uses.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> FLOWERS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("flowers"));

    private static final Map<TagKey<Item>, Set<Item>> CONTENTS = new HashMap<>();

    private ItemTags() {
    }

    public static synchronized Set<Item> contents(TagKey<Item> tag) {
        if (tag.equals(FLOWERS)) {
            // Six fixed items stand for the flowers tag, while Minecraft's tag, built from its
            // data, holds more.
            return Set.of(Items.ALLIUM, Items.PEONY, Items.PINK_TULIP, Items.LILY_OF_THE_VALLEY, Items.PINK_PETALS, Items.FLOWERING_AZALEA);
        }
        return CONTENTS.computeIfAbsent(tag, ItemTags::load);
    }

    private static Set<Item> load(TagKey<Item> tag) {
        String path = "/data/" + tag.location().getNamespace() + "/tags/item/" + tag.location().getPath() + ".json";
        Set<Item> items = new HashSet<>();
        try (InputStream in = ItemTags.class.getResourceAsStream(path)) {
            if (in != null) {
                for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                    String[] id = value.getAsString().split(":", 2);
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(id[0], id[1]));
                    // Unknown ids are skipped silently, while Minecraft reports a tag whose
                    // required entry is missing.
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        return items;
    }
}
