package Levels;

import Game.StupidGame;

/**
 * Level 17: its content is not in this program.
 */
public class Level17 {

    public Level17(StupidGame game) {
    }
}
