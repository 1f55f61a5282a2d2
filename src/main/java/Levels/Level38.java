package Levels;

import Game.StupidGame;

/**
 * Level 38: its content is not in this program.
 */
public class Level38 {

    public Level38(StupidGame game) {
    }
}
