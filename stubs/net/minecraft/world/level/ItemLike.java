// Stand-in for the game's ItemLike: an Item here.
package net.minecraft.world.level;

public interface ItemLike {}
