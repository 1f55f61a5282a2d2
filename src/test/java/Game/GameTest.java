/*
 * Base class for the game tests: before each test it replaces libGDX's globals with headless fakes
 * and starts a fresh game. Its helpers advance frames, send touches to the current input processor
 * and read private fields by reflection. Tests drive the game only through render calls and these
 * touches, so time is counted in frames of 1/60 s.
 */
package Game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;

/**
 * Runs the game headless on the test thread: mock GL and audio, a 900 x 600 window at 60 frames a
 * second, and an input that keeps its processor and answers the tilt a test sets. Taps take layout
 * points (y up) and go through the input processor the game made current.
 */
public abstract class GameTest {

    protected StupidGame game;
    /**
     * Every newMusic call returns this one mock, so a test can verify that the game stopped its
     * music.
     */
    protected Music music = mock(Music.class);
    /**
     * The input fake reads these on each call, so a change takes effect on the next rendered
     * frame.
     */
    protected float tiltX, tiltY;
    /**
     * Read by the graphics fake; startGame(int) sets it before the game is built.
     */
    protected int width = 900;

    @Before
    public void startGame() {
        // Loads libGDX's native code before any graphics object is made.
        GdxNativesLoader.load();
        Gdx.app = mock(Application.class, withSettings().stubOnly());
        Gdx.files = new HeadlessFiles();
        Audio audio = mock(Audio.class);
        // Each call gets a fresh mock.
        when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
        when(audio.newMusic(any())).thenReturn(music);
        Gdx.audio = audio;
        // Shader compile and link status queries get 1 written into their result buffer, so
        // shaders look built. Calls returning an int get 1, a non-zero handle; calls returning a
        // String get an empty one; all others get null.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(call -> {
            String name = call.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) call.getArgument(2)).put(0, 1);
            }
            Class<?> type = call.getMethod().getReturnType();
            return type == int.class ? 1 : type == String.class ? "" : null;
        }));
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return 600;
            }

            @Override
            public float getDeltaTime() {
                return 1 / 60f;
            }
        };
        Gdx.input = new MockInput() {
            InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }

            @Override
            public float getAccelerometerX() {
                return tiltX;
            }

            @Override
            public float getAccelerometerY() {
                return tiltY;
            }
        };
        startGame(900);
    }

    /** Starts a new game in a window of the given width: the levels read it once, when built. */
    protected void startGame(int width) {
        this.width = width;
        // The game is built after the width is set, because the levels read the window width when
        // they are built.
        game = new StupidGame();
        game.create();
    }

    protected void seconds(float seconds) {
        // seconds(1) renders 60 frames, and seconds(0.5f) renders 30.
        for (int frame = 0; frame < seconds * 60; frame++) {
            game.render();
        }
    }

    protected void touchDown(float x, float y) {
        // Layout y counts up from the bottom and touch y counts down from the top: tap(450, 420)
        // arrives at screen y 180.
        Gdx.input.getInputProcessor().touchDown((int) x, (int) (600 - y), 0, 0);
    }

    protected void touchDragged(float x, float y) {
        Gdx.input.getInputProcessor().touchDragged((int) x, (int) (600 - y), 0);
    }

    protected void touchUp(float x, float y) {
        Gdx.input.getInputProcessor().touchUp((int) x, (int) (600 - y), 0, 0);
    }

    protected void tap(float x, float y) {
        touchDown(x, y);
        touchUp(x, y);
    }

    /** Taps the middle of an actor of the screen being shown, found by its field name. */
    protected void tap(String actor) {
        Actor shown = actor(actor);
        // Aims at the actor's centre in layout units: bounds at (400, 250) with size 100 by 90
        // give a tap at (450, 295).
        tap(shown.getX() + shown.getWidth() / 2, shown.getY() + shown.getHeight() / 2);
    }

    protected Actor actor(String name) {
        return (Actor) field(game.getScreen(), name);
    }

    protected static Object field(Object owner, String name) {
        // getDeclaredField sees only the fields a class declares itself, so the search climbs the
        // superclasses until one declares the name, and throws if none does.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
