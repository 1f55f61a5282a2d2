package Others;

import Game.StupidGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The sounds every level shares and the game's music, which starts looping as soon as the
 * manager is built.
 */
public class managerAsset {

    String pathSonidos = "Sonidos/";

    // 0 time is up, 1 right answer, 2 wrong answer, 3 checkpoint reached.
    Sound[] sonidos;
    Music musica;

    public managerAsset(StupidGame game) {
        sonidos = new Sound[] {
                Gdx.audio.newSound(Gdx.files.internal(pathSonidos + "tiempo.wav")),
                Gdx.audio.newSound(Gdx.files.internal(pathSonidos + "correcto.wav")),
                Gdx.audio.newSound(Gdx.files.internal(pathSonidos + "error.wav")),
                Gdx.audio.newSound(Gdx.files.internal(pathSonidos + "checkPoint.wav")) };
        musica = Gdx.audio.newMusic(Gdx.files.internal(pathSonidos + "musica.wav"));
        musica.setLooping(true);
        musica.play();
    }

    public void playSound(int sonido) {
        sonidos[sonido].play();
    }

    public void stopMusic() {
        musica.stop();
    }
}
