package Levels;

import Game.StupidGame;

/**
 * Level 7: its content is not in this program.
 */
public class Level07 {

    public Level07(StupidGame game) {
    }
}
