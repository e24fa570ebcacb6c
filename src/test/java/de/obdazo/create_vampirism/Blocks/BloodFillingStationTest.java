/*
 * Tests the blood filling station block, its block entity and its renderer on a server level. The
 * station helper places the block at POS with a chosen facing and returns its block entity, which
 * tests drive directly, through the NeoForge fluid and item capabilities, or by ticking the level.
 * Blood goes into a single tank and a glass bottle into a single slot; after the processing time
 * the bottle becomes a blood bottle holding a configured amount taken from the tank. Further tests
 * cover saving and loading, the client update packet, the drop on removal and where the renderer
 * draws the bottle.
 */
package de.ObdaZo.create_vampirism.Blocks;

import com.mojang.blaze3d.vertex.PoseStack;

import de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock.BloodFillingStationBlockEntity;
import de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock.BloodFillingStationRenderer;
import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.Blocks;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;
import de.teamlapen.vampirism.fluids.BloodHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BloodFillingStationTest extends GameTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Short alias so that fills and drains below are carried out, not simulated.
     */
    private static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;

    private static BloodFillingStationBlockEntity station(ServerLevel level, Direction facing) {
        // The cast relies on place returning the position where the station's block entity now
        // sits.
        return (BloodFillingStationBlockEntity) level.getBlockEntity(place(level, Blocks.BLOOD_FILLING_STATION.get(), facing));
    }

    private static FluidStack blood(int amount) {
        return new FluidStack(ModFluids.BLOOD.get(), amount);
    }

    @Test
    void placingFacesThePlayer() {
        ServerLevel level = newLevel();
        // Standing east of POS at x 5.5 with yaw 90, the player looks west, toward the block.
        ServerPlayer player = newPlayer(level, 5.5, 65, 0.5);
        player.setYRot(90);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(de.ObdaZo.create_vampirism.Inits.Items.BLOOD_FILLING_STATION_BLOCK.get()));

        player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false)));

        // The station faces EAST, back toward the player, opposite the look direction.
        assertEquals(Direction.EAST, level.getBlockState(POS).getValue(BlockStateProperties.HORIZONTAL_FACING));
    }

    @Test
    void itTakesOnlyBloodAndOnlyBottles() {
        ServerLevel level = newLevel();
        BloodFillingStationBlockEntity station = station(level, Direction.NORTH);
        IFluidHandler fluids = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, null);
        IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, null);
        // The capability lookups return the station itself as fluid handler and its inventory as
        // item handler, so both paths reach the same tank and slot.
        assertSame(station, fluids);
        assertSame(station.getInventory(), items);

        // Water is refused entirely.
        assertEquals(0, fluids.fill(new FluidStack(Fluids.WATER, 500), EXECUTE));
        // Of 1500 only 1000 fits into the empty tank.
        assertEquals(1000, fluids.fill(blood(1500), EXECUTE));
        assertEquals(300, fluids.drain(blood(300), EXECUTE).getAmount());
        // Draining a different fluid yields an empty stack and leaves the 700 untouched.
        assertTrue(fluids.drain(new FluidStack(Fluids.WATER, 300), EXECUTE).isEmpty());
        assertEquals(700, fluids.getFluidInTank(0).getAmount());

        // insertItem returns what did not fit, so a count of 1 means the heart was refused whole.
        assertEquals(1, items.insertItem(0, new ItemStack(ModItems.HUMAN_HEART.get()), false).getCount());
        // Of two bottles one is taken, so the slot holds a single bottle.
        assertEquals(1, items.insertItem(0, new ItemStack(Items.GLASS_BOTTLE, 2), false).getCount());
        assertTrue(items.getStackInSlot(0).is(Items.GLASS_BOTTLE));
        // A blood bottle is also valid for the slot.
        assertTrue(items.isItemValid(0, new ItemStack(ModItems.BLOOD_BOTTLE.get())));
    }

    @Test
    void aGlassBottleIsFilledWithBloodAfterTheProcessingTime() {
        // A processing time of 20 and 600 per bottle make the timing and the drop in the tank
        // exact.
        ModConfig.PROCESSING_TIME.set(20);
        ModConfig.BLOOD_AMOUNT_PER_BOTTLE.set(600);
        ServerLevel level = newLevel();
        BloodFillingStationBlockEntity station = station(level, Direction.NORTH);
        station.fill(blood(1000), EXECUTE);
        station.getInventory().insertItem(0, new ItemStack(Items.GLASS_BOTTLE), false);

        // After 20 ticks the bottle is still empty; the conversion happens on the 21st.
        for (int i = 0; i < 20; i++) level.tick();
        assertTrue(station.getItemInSlot().is(Items.GLASS_BOTTLE));
        level.tick();

        assertTrue(station.getItemInSlot().is(ModItems.BLOOD_BOTTLE.get()));
        assertEquals(600, BloodHelper.getBlood(station.getItemInSlot()));
        // The tank goes from 1000 to 400, exactly one bottle's 600.
        assertEquals(400, station.getFluidInTank(0).getAmount());
    }

    @Test
    void takingTheBottleOutStartsTheProcessOver() {
        ServerLevel level = newLevel();
        BloodFillingStationBlockEntity station = station(level, Direction.NORTH);
        station.fill(blood(1000), EXECUTE);
        station.getInventory().insertItem(0, new ItemStack(Items.GLASS_BOTTLE), false);
        for (int i = 0; i < 30; i++) level.tick();

        // After 30 ticks under the default processing time, the bottle is taken out for one tick.
        ItemStack bottle = station.getInventory().extractItem(0, 1, false);
        level.tick();
        station.getInventory().insertItem(0, bottle, false);
        // After reinsertion the bottle fills only on the 41st tick; had the 30 earlier ticks been
        // kept it would have filled within 11, so taking the bottle out restarts the count.
        for (int i = 0; i < 40; i++) level.tick();

        assertTrue(station.getItemInSlot().is(Items.GLASS_BOTTLE));
        level.tick();
        assertTrue(station.getItemInSlot().is(ModItems.BLOOD_BOTTLE.get()));
    }

    @Test
    void tooLittleBloodFillsNothing() {
        ServerLevel level = newLevel();
        BloodFillingStationBlockEntity station = station(level, Direction.NORTH);
        // 899 is below what one bottle needs here, so 100 ticks change neither the slot nor the
        // tank.
        station.fill(blood(899), EXECUTE);
        station.getInventory().insertItem(0, new ItemStack(Items.GLASS_BOTTLE), false);

        for (int i = 0; i < 100; i++) level.tick();

        assertTrue(station.getItemInSlot().is(Items.GLASS_BOTTLE));
        assertEquals(899, station.getFluidInTank(0).getAmount());
    }

    @Test
    void savingAndLoadingKeepSlotTankAndCounterAndClientsGetThem() {
        ServerLevel level = newLevel();
        BloodFillingStationBlockEntity station = station(level, Direction.NORTH);
        station.fill(blood(950), EXECUTE);
        station.getInventory().insertItem(0, new ItemStack(Items.GLASS_BOTTLE), false);
        // 10 ticks give a tickCounter of 10 that the saved tag has to carry.
        for (int i = 0; i < 10; i++) level.tick();

        CompoundTag saved = station.saveWithoutMetadata(HolderLookup.Provider.BUILT_IN);
        BloodFillingStationBlockEntity loaded = new BloodFillingStationBlockEntity(POS, station.getBlockState());
        loaded.loadWithComponents(saved, HolderLookup.Provider.BUILT_IN);
        assertTrue(loaded.getItemInSlot().is(Items.GLASS_BOTTLE));
        assertEquals(950, loaded.getFluidInTank(0).getAmount());
        // The counter is read back by saving the loaded entity again and reading its tickCounter
        // entry.
        assertEquals(10, loaded.saveWithoutMetadata(HolderLookup.Provider.BUILT_IN).getInt("tickCounter"));

        BloodFillingStationBlockEntity client = new BloodFillingStationBlockEntity(POS, station.getBlockState());
        // The update packet is applied to a fresh entity as a client would, with no connection,
        // and must bring slot and tank across.
        client.onDataPacket(null, (net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket) station.getUpdatePacket(), HolderLookup.Provider.BUILT_IN);
        assertTrue(client.getItemInSlot().is(Items.GLASS_BOTTLE));
        assertEquals(950, client.getFluidInTank(0).getAmount());
    }

    @Test
    void breakingItDropsTheBottle() {
        ServerLevel level = newLevel();
        station(level, Direction.NORTH).getInventory().insertItem(0, new ItemStack(Items.GLASS_BOTTLE), false);

        // Removing the block must drop the slot's bottle as an item entity.
        level.removeBlock(POS, false);

        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.GLASS_BOTTLE)));
    }

    @Test
    void theRendererDrawsTheBottleTurnedByTheFacing() {
        ServerLevel level = newLevel();
        BloodFillingStationBlockEntity station = station(level, Direction.EAST);
        BloodFillingStationRenderer renderer = new BloodFillingStationRenderer(new BlockEntityRendererProvider.Context());
        ItemRenderer items = Minecraft.getInstance().getItemRenderer();
        // The item renderer's rendered list is read before and after to tell whether a draw
        // happened.
        int before = items.rendered.size();

        renderer.render(station, 0, new PoseStack(), MultiBufferSource.immediate(), 15, 0);
        // With an empty slot nothing is drawn.
        assertEquals(before, items.rendered.size());

        station.getInventory().insertItem(0, new ItemStack(Items.GLASS_BOTTLE), false);
        renderer.render(station, 0, new PoseStack(), MultiBufferSource.immediate(), 15, 0);
        ItemRenderer.Rendered drawn = items.rendered.get(items.rendered.size() - 1);
        assertTrue(drawn.stack().is(Items.GLASS_BOTTLE));
        // For an EAST station the pose maps the model origin to x 0.564 and z 0.482 in block
        // space.
        Vector3f origin = drawn.pose().transformPosition(new Vector3f());
        assertEquals(0.564f, origin.x(), 1e-5);
        assertEquals(0.482f, origin.z(), 1e-5);
        Vector3f forward = drawn.pose().transformDirection(new Vector3f(0, 0, 1));
        // The model's +z axis picks up an x component of 0.5, the turn and any scale applied for
        // EAST.
        assertEquals(0.5f, forward.x(), 1e-5);
    }
}
