package Game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Starts the game in a 900 x 600 desktop window, the size the levels' layout is drawn for. The
 * arrow keys stand in for the phone's tilt (see TiltInput in stubs/).
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("StupidGame");
        config.setWindowedMode(900, 600);
        new Lwjgl3Application(new StupidGame(), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new TiltInput(window);
            }
        };
    }
}
