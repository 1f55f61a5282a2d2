package Levels;

import Game.StupidGame;

/**
 * Level 9: its content is not in this program.
 */
public class Level09 {

    public Level09(StupidGame game) {
    }
}
