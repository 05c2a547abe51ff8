// Stand-in for the game's Player; its inventory, abilities and cooldowns are the player itself here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Player {
    public ItemStack mainHand = ItemStack.f_41583_;
    public boolean f_35937_;
    public final List<ItemStack> inventory = new ArrayList<>();
    public final Map<Item, Integer> cooldowns = new HashMap<>();
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public ItemStack m_21120_(InteractionHand hand) { return mainHand; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public Player m_150109_() { return this; }
    /**
     * Holds at most 36 stacks and never merges; the game's inventory stacks matching items into
     * free room first.
     */
    public boolean m_36054_(ItemStack stack) { return inventory.size() < 36 && inventory.add(stack); }
    public void m_36176_(ItemStack stack, boolean withThrower) { dropped.add(stack); }
    public Player m_150110_() { return this; }
    public Player m_36335_() { return this; }
    public void m_41524_(Item item, int ticks) { cooldowns.put(item, ticks); }
    /**
     * The position is fixed at 0, 64, 0.
     */
    public double m_20185_() { return 0; }
    public double m_20186_() { return 64; }
    public double m_20189_() { return 0; }
}
