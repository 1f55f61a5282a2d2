package Levels;

import Game.StupidGame;

/**
 * Level 28: its content is not in this program.
 */
public class Level28 {

    public Level28(StupidGame game) {
    }
}
