package Levels;

import Game.StupidGame;

/**
 * Level 33: its content is not in this program.
 */
public class Level33 {

    public Level33(StupidGame game) {
    }
}
