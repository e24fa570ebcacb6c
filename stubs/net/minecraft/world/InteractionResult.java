// Stand-in for Minecraft's interaction results (not the real game).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, SUCCESS_NO_ITEM_USED, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

    public boolean consumesAction() {
        return this != PASS && this != FAIL;
    }
}
