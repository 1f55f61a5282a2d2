package Levels;

import Game.StupidGame;

/**
 * Level 13: its content is not in this program.
 */
public class Level13 {

    public Level13(StupidGame game) {
    }
}
