package Others;

import com.badlogic.gdx.Screen;

/**
 * A screen of the game. Each level builds one as an anonymous class and overrides the steps it
 * needs; every step here does nothing.
 */
public class Escena implements Screen {

    public void declarate() {
    }

    public void loadTextures() {
    }

    public void loadActors() {
    }

    public void loadEvents() {
    }

    public void loadStage() {
    }

    public void myError(int cantiError) {
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
