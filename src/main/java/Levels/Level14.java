package Levels;

import Game.StupidGame;

/**
 * Level 14: its content is not in this program.
 */
public class Level14 {

    public Level14(StupidGame game) {
    }
}
