package Levels;

import Game.StupidGame;

/**
 * Level 18: its content is not in this program.
 */
public class Level18 {

    public Level18(StupidGame game) {
    }
}
