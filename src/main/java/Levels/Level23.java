package Levels;

import Game.StupidGame;

/**
 * Level 23: its content is not in this program.
 */
public class Level23 {

    public Level23(StupidGame game) {
    }
}
