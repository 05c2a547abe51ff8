// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final RandomSource random;

    /**
     * Takes its random from the caller; the game's level makes its own.
     */
    public ServerLevel(RandomSource random) { super(false); this.random = random; }
    public RandomSource m_213780_() { return random; }
}
