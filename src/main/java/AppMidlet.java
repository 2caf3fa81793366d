import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppMidlet extends MIDlet
{
    public static AppMidlet instance;

    public AppMidlet()
    {
        AppMidlet.instance = this;
    }

    /**
     * Hands the canvas its off-screen image and Graphics, shows it and starts its thread, which
     * draws through them. The screens recurse on every frame, so the stack comes from -Xss.
     */
    public void startApp()
    {
        final FileBrowserCanvas canvas = new FileBrowserCanvas();
        FileBrowserCanvas.gameCanvas = canvas;
        FileBrowserCanvas.image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        FileBrowserCanvas.graphics = FileBrowserCanvas.image.getGraphics();
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    public void pauseApp()
    {
    }

    public void destroyApp(final boolean unconditional)
    {
        this.notifyDestroyed();
    }
}
