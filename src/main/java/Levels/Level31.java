package Levels;

import Game.StupidGame;

/**
 * Level 31: its content is not in this program.
 */
public class Level31 {

    public Level31(StupidGame game) {
    }
}
