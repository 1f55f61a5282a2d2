package Levels;

import Game.StupidGame;

/**
 * Level 32: its content is not in this program.
 */
public class Level32 {

    public Level32(StupidGame game) {
    }
}
