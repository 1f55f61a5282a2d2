package Levels;

import Game.StupidGame;

/**
 * Level 8: its content is not in this program.
 */
public class Level08 {

    public Level08(StupidGame game) {
    }
}
