package Levels;

import Game.StupidGame;

/**
 * Level 6: its content is not in this program.
 */
public class Level06 {

    public Level06(StupidGame game) {
    }
}
