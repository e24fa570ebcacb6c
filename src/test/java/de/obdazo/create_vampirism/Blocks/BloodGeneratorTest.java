/*
 * Tests the blood generator block, its tile entity, menu and screen. The generator helper places
 * the block at POS facing north and returns the tile entity; a human heart in its single slot is
 * turned into blood in a tank over ticks, following config values for the amount per step, the
 * step interval and the limit. Using the block sends an open-screen payload whose extra data is
 * the block position, from which the client menu finds the tile entity again. Other tests cover
 * saving, client sync, menu data refresh, drops, capabilities, the screen's tank bar and tooltip,
 * and shift-click transfer.
 */
package de.ObdaZo.create_vampirism.Blocks;

import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorMenu;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorScreen;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorTileEntity;
import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.Blocks;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.network.payload.AdvancedOpenScreenPayload;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BloodGeneratorTest extends GameTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private static BloodGeneratorTileEntity generator(ServerLevel level) {
        return (BloodGeneratorTileEntity) level.getBlockEntity(place(level, Blocks.BLOOD_GENERATOR.get(), Direction.NORTH));
    }

    private static ItemStack heart(int count) {
        return new ItemStack(ModItems.HUMAN_HEART.get(), count);
    }

    @Test
    void placingFacesThePlayer() {
        ServerLevel level = newLevel();
        // Standing south of POS at z 5.5 with yaw 180, the player looks north, toward the block.
        ServerPlayer player = newPlayer(level, 0.5, 65, 5.5);
        player.setYRot(180);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BLOOD_GENERATOR_BLOCK.get()));

        InteractionResult result = player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false)));

        assertEquals(InteractionResult.SUCCESS, result);
        // The block faces SOUTH, back toward the player, and carries a BloodGeneratorTileEntity.
        assertEquals(Direction.SOUTH, level.getBlockState(POS).getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertInstanceOf(BloodGeneratorTileEntity.class, level.getBlockEntity(POS));
    }

    @Test
    void usingItOpensTheMenuThatTheClientBuildsFromThePosition() {
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);
        ServerPlayer player = newPlayer(level, 0, 65, 2);

        InteractionResult result = level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));

        assertEquals(InteractionResult.SUCCESS, result);
        // On the server the opened menu holds the same tile entity.
        assertSame(generator, ((BloodGeneratorMenu) player.containerMenu).getTileEntity());
        // The open-screen payload is the last thing sent over the player's connection.
        AdvancedOpenScreenPayload opened = (AdvancedOpenScreenPayload) player.connection.sent.get(player.connection.sent.size() - 1);
        assertEquals("Blood Generator", opened.name().getString());
        // Rebuilding the menu from the payload's extra data, as the client does, resolves the
        // position back to the same tile entity.
        BloodGeneratorMenu clientMenu = (BloodGeneratorMenu) opened.menuType().create(opened.windowId(), player.getInventory(), opened.additionalData());
        assertSame(generator, clientMenu.getTileEntity());
        // A position without a generator, one block above, makes the menu factory return null
        // instead of a menu.
        assertNull(opened.menuType().create(1, player.getInventory(), new RegistryFriendlyByteBuf().writeBlockPos(POS.above())));
    }

    @Test
    void theSlotTakesOneHeartAndNothingElse() {
        BloodGeneratorTileEntity generator = generator(newLevel());

        // A blood bottle is refused whole.
        assertEquals(1, generator.getItemHandler().insertItem(0, new ItemStack(ModItems.BLOOD_BOTTLE.get()), false).getCount());
        // Of three hearts only one is taken, so the slot holds at most one.
        assertEquals(2, generator.getItemHandler().insertItem(0, heart(3), false).getCount());
        assertEquals(1, generator.getItemHandler().getStackInSlot(0).getCount());
    }

    @Test
    void aHeartMakesBloodPerConfigUntilTheTankIsFull() {
        // Capacity 1000, 100 per step and a step every 10 ticks.
        ModConfig.MAX_FILL_AMOUNT.set(1000);
        ModConfig.FILL_AMOUNT.set(100);
        ModConfig.FILL_RATE.set(10);
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);
        // Without a heart the tank stays empty however long it ticks.
        for (int i = 0; i < 30; i++) level.tick();
        assertEquals(0, generator.getTank().getFluidAmount());

        generator.getItemHandler().insertItem(0, heart(1), false);
        // 11 ticks after inserting the heart give exactly one step of 100, so the step lands on
        // the tick after the interval is reached.
        for (int i = 0; i < 11; i++) level.tick();
        assertEquals(100, generator.getTank().getFluidAmount());
        assertSame(ModFluids.BLOOD.get(), generator.getTank().getFluid().getFluid());
        for (int i = 0; i < 200; i++) level.tick();
        // 211 ticks at this rate would give far more than 1000, so the tank stops at
        // MAX_FILL_AMOUNT.
        assertEquals(1000, generator.getTank().getFluidAmount());
    }

    @Test
    void savingAndLoadingKeepHeartTankAndCounterAndClientsGetThem() {
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);
        generator.getItemHandler().insertItem(0, heart(1), false);
        // Under the default config 50 ticks leave 5 blood and a counter of 9, consistent with one
        // step of 5 on the 41st tick as in the menu refresh test.
        for (int i = 0; i < 50; i++) level.tick();

        CompoundTag saved = generator.saveWithoutMetadata(HolderLookup.Provider.BUILT_IN);
        BloodGeneratorTileEntity loaded = new BloodGeneratorTileEntity(POS, generator.getBlockState());
        loaded.loadWithComponents(saved, HolderLookup.Provider.BUILT_IN);
        assertTrue(loaded.getInventory().getStackInSlot(0).is(ModItems.HUMAN_HEART.get()));
        assertEquals(5, loaded.getTank().getFluidAmount());
        // The counter is read back by saving the loaded entity again.
        assertEquals(9, loaded.saveWithoutMetadata(HolderLookup.Provider.BUILT_IN).getInt("tickCounter"));

        ClientboundBlockEntityDataPacket packet = generator.getUpdatePacket();
        BloodGeneratorTileEntity client = new BloodGeneratorTileEntity(POS, generator.getBlockState());
        client.onDataPacket(null, packet, HolderLookup.Provider.BUILT_IN);
        assertEquals(5, client.getTank().getFluidAmount());
        // The update tag equals the saved tag, so clients receive the whole saved state.
        assertEquals(saved, generator.getUpdateTag(HolderLookup.Provider.BUILT_IN));
    }

    @Test
    void openMenusAreRefreshedWhileItWorks() {
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);
        ServerPlayer player = newPlayer(level, 0, 65, 2);
        // The menu is opened before the heart goes in, so any refresh has to come from ticking.
        player.openMenu(generator, POS);
        generator.getItemHandler().insertItem(0, heart(1), false);

        for (int i = 0; i < 41; i++) level.tick();

        // Synced value 0 holds the tank amount, 5 after one step, and value 1 the capacity of
        // 8000.
        assertEquals(5, player.containerMenu.getSyncedData(0));
        assertEquals(8000, player.containerMenu.getSyncedData(1));
        // While it works, the generator also sends block entity data packets to the watching
        // player.
        assertTrue(player.connection.sent.stream().anyMatch(p -> p instanceof ClientboundBlockEntityDataPacket));
    }

    @Test
    void breakingItDropsTheHeart() {
        ServerLevel level = newLevel();
        generator(level).getItemHandler().insertItem(0, heart(1), false);

        level.removeBlock(POS, false);

        // The block entity goes with the block and the heart drops as an item entity.
        assertNull(level.getBlockEntity(POS));
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.HUMAN_HEART.get())));
    }

    @Test
    void capabilitiesGiveTheTankAndTheInventory() {
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);

        // The tank is returned for the UP side and the inventory for no side.
        IFluidHandler fluids = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, Direction.UP);
        assertSame(generator.getTank(), fluids);
        assertSame(generator.getInventory(), level.getCapability(Capabilities.ItemHandler.BLOCK, POS, null));
    }

    @Test
    void theScreenDrawsTheTankBarAndItsTooltip() {
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);
        // The tank is half full, 4000 of 8000.
        generator.getTank().fill(new FluidStack(ModFluids.BLOOD.get(), 4000), IFluidHandler.FluidAction.EXECUTE);
        ServerPlayer player = newPlayer(level, 0, 65, 2);
        BloodGeneratorMenu menu = new BloodGeneratorMenu(1, player.getInventory(), generator);
        BloodGeneratorScreen screen = new BloodGeneratorScreen(menu, player.getInventory(), Component.translatable("block.create_vampirism.blood_generator.displayname"));
        screen.init(176, 166);

        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 120, 30, 0);

        // The bar is drawn from texture column 176, 23 pixels high, with its bottom edge at 12 +
        // 52.
        assertTrue(graphics.blits.stream().anyMatch(b -> b.u() == 176 && b.height() == 23 && b.y() == 12 + 52 - 23));
        // With the mouse at (120, 30), the last tooltip line shows the amount against the
        // capacity.
        assertEquals("Blood: 4000 / 8000 mB", graphics.tooltips.get(graphics.tooltips.size() - 1).get(0).getString());
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("Blood Generator")));

        GuiGraphics away = new GuiGraphics();
        // At (5, 150) no tooltip is drawn.
        screen.render(away, 5, 150, 0);
        assertTrue(away.tooltips.isEmpty());
    }

    @Test
    void shiftClickMovesAHeartBetweenTheSlotAndTheInventory() {
        ServerLevel level = newLevel();
        BloodGeneratorTileEntity generator = generator(level);
        ServerPlayer player = newPlayer(level, 0, 65, 2);
        player.getInventory().items.set(0, heart(2));
        BloodGeneratorMenu menu = new BloodGeneratorMenu(1, player.getInventory(), generator);
        // Menu slot 0 is the generator's slot and the next 27 are the main inventory, so inventory
        // index 0, the first hotbar slot, is menu slot 28.
        int hotbarFirst = 1 + 27;

        // Shift-clicking the two hearts moves only one, the slot's limit.
        menu.quickMoveStack(player, hotbarFirst);
        assertEquals(1, generator.getInventory().getStackInSlot(0).getCount());
        assertEquals(1, player.getInventory().items.get(0).getCount());

        // Shift-clicking slot 0 sends the heart back, leaving two in the inventory.
        menu.quickMoveStack(player, 0);
        assertTrue(generator.getInventory().getStackInSlot(0).isEmpty());
        assertEquals(2, player.getInventory().countItem(ModItems.HUMAN_HEART.get()));
    }
}
