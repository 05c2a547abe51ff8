// Stand-in for the game's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    RED, GRAY, DARK_GRAY, ITALIC, GREEN, BLUE, DARK_PURPLE, GOLD, DARK_AQUA, LIGHT_PURPLE, DARK_RED, YELLOW, WHITE
}
