package Levels;

import Game.StupidGame;

/**
 * Level 39: its content is not in this program.
 */
public class Level39 {

    public Level39(StupidGame game) {
    }
}
