import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the outside JSR-75 image loading library: decodes an image file from the
 * phone's storage.
 */
public class Lib_imloadjsr75
{
    /**
     * Returns the image at path, or a 1x1 image when the file can't be read or decoded.
     */
    public static Image loadimage(final String path)
    {
        try {
            final FileConnection file = (FileConnection) Connector.open("file://" + path, Connector.READ);
            try {
                final InputStream in = file.openInputStream();
                try {
                    return Image.createImage(in);
                }
                finally {
                    in.close();
                }
            }
            finally {
                file.close();
            }
        }
        catch (Exception ex) {
            return Image.createImage(1, 1);
        }
    }
}
