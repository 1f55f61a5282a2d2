package Levels;

import Game.StupidGame;

/**
 * Level 26: its content is not in this program.
 */
public class Level26 {

    public Level26(StupidGame game) {
    }
}
