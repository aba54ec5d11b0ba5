package dravifen;

import dravifen.entity.BakuEntity;
import dravifen.entity.FlatEntity;
import dravifen.entity.KuromiEntity;
import dravifen.entity.MelodyEntity;
import dravifen.entity.SweetPianoEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Every entity type is registered in a static field initializer, so the spawn eggs in ModItems can
 * read these fields before register() runs.
 */
public class ModEntities {
    /**
     * Width and height are in blocks, here 0.6 wide and 1.0 tall. Every type is in
     * MobCategory.CREATURE.
     */
    public static final EntityType<MelodyEntity> MELODY = registerEntity("melody", MelodyEntity::new, 0.6F, 1.0F);
    public static final EntityType<KuromiEntity> KUROMI = registerEntity("kuromi", KuromiEntity::new, 0.6F, 1.0F);
    /**
     * Flat is the smallest of the five.
     */
    public static final EntityType<FlatEntity> FLAT = registerEntity("flat", FlatEntity::new, 0.4F, 0.6F);
    public static final EntityType<BakuEntity> BAKU = registerEntity("baku", BakuEntity::new, 0.7F, 1.0F);
    public static final EntityType<SweetPianoEntity> SWEET_PIANO = registerEntity("sweet_piano", SweetPianoEntity::new, 0.6F, 1.0F);

    /**
     * The name becomes the path under the "dravifen" namespace, used for both the registry id and
     * the type's key.
     */
    private static <T extends Entity> EntityType<T> registerEntity(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        Identifier id = Identifier.fromNamespaceAndPath(DraviFen.MOD_ID, name);
        // Both the registry id and the builder's key come from the same id, so they cannot
        // disagree. For example, "melody" becomes dravifen:melody for both.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, EntityType.Builder.of(factory, MobCategory.CREATURE)
                .sized(width, height)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
    }

    /**
     * Registers each type's default attributes; spawning an entity fails without them.
     */
    public static void register() {
        // The types were already registered when the class loaded, so only attributes are added
        // here.
        DraviFen.LOGGER.info("Registering Mod Entities for " + DraviFen.MOD_ID);
        // Each createAttributes result must be paired with its own type. A type left out here
        // cannot be spawned.
        FabricDefaultAttributeRegistry.register(MELODY, MelodyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(KUROMI, KuromiEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FLAT, FlatEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BAKU, BakuEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SWEET_PIANO, SweetPianoEntity.createAttributes());
    }
}
