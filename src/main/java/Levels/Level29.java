package Levels;

import Game.StupidGame;

/**
 * Level 29: its content is not in this program.
 */
public class Level29 {

    public Level29(StupidGame game) {
    }
}
