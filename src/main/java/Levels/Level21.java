package Levels;

import Game.StupidGame;

/**
 * Level 21: its content is not in this program.
 */
public class Level21 {

    public Level21(StupidGame game) {
    }
}
