// Stand-in for Minecraft (net.minecraft), not the real library: a block kind; its item is the BlockItem made for it.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block extends BlockBehaviour implements ItemLike {
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public Item asItem() {
        return item == null ? Items.AIR : item;
    }
}
