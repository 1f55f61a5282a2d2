package Levels;

import Game.StupidGame;

/**
 * Level 30: its content is not in this program.
 */
public class Level30 {

    public Level30(StupidGame game) {
    }
}
