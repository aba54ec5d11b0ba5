// Stand-in for Minecraft (net.minecraft), not the real library: an egg that, used, spawns its entity kind next to the player.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Spawns beside the player, 1.5 blocks along x, wherever aimed; Minecraft spawns at the targeted
 * block or fluid.
 */
public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack egg = player.getItemInHand(hand);
        if (level instanceof ServerLevel) {
            Entity entity = egg.get(DataComponents.ENTITY_DATA).type().create(level);
            entity.setPos(player.getX() + 1.5, player.getY(), player.getZ());
            level.addFreshEntity(entity);
            if (!player.getAbilities().instabuild) {
                egg.shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
