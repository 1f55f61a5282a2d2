package Game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Stand-in for the phone's tilt sensor, which a desktop does not have: the arrow keys held down
 * give the readings. Up/Down give X = +12/-12, Right/Left give Y = +12/-12, nothing held gives 0;
 * Z is always 0. 12 clears every threshold the levels use.
 */
public class TiltInput extends DefaultLwjgl3Input {

    public TiltInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        return tilt(Keys.UP, Keys.DOWN);
    }

    @Override
    public float getAccelerometerY() {
        return tilt(Keys.RIGHT, Keys.LEFT);
    }

    @Override
    public float getAccelerometerZ() {
        return 0;
    }

    private float tilt(int positive, int negative) {
        return isKeyPressed(positive) ? 12 : isKeyPressed(negative) ? -12 : 0;
    }
}
