package Others;

/**
 * The base of every level: its main scene and whether it is paused.
 */
public class MyLevel {

    public Escena scenePrincipal;
    public boolean estadoPausa;

    public void init() {
    }

    public void cargarTexturas() {
    }

    public void loadScenes() {
    }
}
