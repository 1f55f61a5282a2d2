package Levels;

import Game.StupidGame;

/**
 * Level 15: its content is not in this program.
 */
public class Level15 {

    public Level15(StupidGame game) {
    }
}
