/*
 * Registers two projectile entity types in the create_vampirism namespace. Each is built from its
 * class's constructor in the MISC category with a 0.25 by 0.25 block hitbox. The holders resolve
 * only after ENTITIES has been registered on the mod event bus.
 */
package de.ObdaZo.create_vampirism.Inits;

import de.ObdaZo.create_vampirism.BlasterItem.Hunter.HolyProjectileEntity;
import de.ObdaZo.create_vampirism.BlasterItem.Vampire.VampireProjectileEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Entities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "create_vampirism");

    public static final DeferredHolder<EntityType<?>, EntityType<VampireProjectileEntity>> VAMPIRE_PROJECTILE = ENTITIES.register("vampire_projectile",
            () -> EntityType.Builder.<VampireProjectileEntity>of(VampireProjectileEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build("vampire_projectile"));
    /**
     * Matches the vampire projectile in size and category; only the constructor and id differ.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HolyProjectileEntity>> HOLY_PROJECTILE = ENTITIES.register("holy_projectile",
            () -> EntityType.Builder.<HolyProjectileEntity>of(HolyProjectileEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build("holy_projectile"));
}
