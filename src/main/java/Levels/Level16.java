package Levels;

import Game.StupidGame;

/**
 * Level 16: its content is not in this program.
 */
public class Level16 {

    public Level16(StupidGame game) {
    }
}
