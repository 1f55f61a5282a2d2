package Levels;

import Game.StupidGame;

/**
 * Level 20: its content is not in this program.
 */
public class Level20 {

    public Level20(StupidGame game) {
    }
}
