package Levels;

import Game.StupidGame;

/**
 * Level 4: its content is not in this program.
 */
public class Level04 {

    public Level04(StupidGame game) {
    }
}
