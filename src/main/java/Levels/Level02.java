package Levels;

import Game.StupidGame;

/**
 * Level 2: its content is not in this program.
 */
public class Level02 {

    public Level02(StupidGame game) {
    }
}
