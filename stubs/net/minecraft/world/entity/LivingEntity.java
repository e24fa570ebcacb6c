// Stand-in for Minecraft's living entity (not the real game): health, effects, death and its loot table's drops.
package net.minecraft.world.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.CommonHooks;

/**
 * Base maximum health is fixed at 20 rather than read from attributes as in the game; hurt ignores
 * armor and resistance effects, which in the game reduce damage; and addEffect replaces an
 * existing effect of the same kind, where the game merges the two, keeping the longer or stronger
 * one.
 */
public abstract class LivingEntity extends Entity {
    private float health;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private DamageSource lastDamageSource;
    private float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public float getMaxHealth() {
        return 20.0F;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    /** A hit makes the entity immune for 20 ticks; in the first 10 a later hit only deals what it has beyond the last. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || health <= 0) return false;
        float dealt = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            invulnerableTime = 20;
        }
        lastHurt = amount;
        lastDamageSource = source;
        setHealth(health - dealt);
        if (health <= 0) die(source);
        return true;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    public ResourceLocation getLootTable() {
        return getType().getDefaultLootTable();
    }

    /** Dies: the loot table (vanilla tables are empty in the stand-in) and the global loot modifiers decide the drops. */
    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) {
            LootContext context = new LootContext(getLootTable(), serverLevel.getRandom(), this);
            ObjectArrayList<ItemStack> loot = CommonHooks.modifyLoot(getLootTable(), new ObjectArrayList<>(), context);
            for (ItemStack stack : loot) {
                level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
            }
        }
        discard();
    }
}
